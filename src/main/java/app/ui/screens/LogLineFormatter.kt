/*
 * Lambdas for rendering log entries: an id key, a content type that is always null, and a one-line
 * text form.
 */
package app.ui.screens

import app.data.LogEntry
import app.data.LogLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object LogLineFormatter {
    /**
     * Uses the entry's id as its key, so entries with equal ids collide.
     */
    val logKey: (LogEntry) -> Any = { it.id }

    val noContentType: (Any?) -> Any? = { null }

    // Formats a log entry as "time [LEVEL] message".
    val logFormatter: (LogEntry) -> CharSequence = { log ->
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date(log.time))
        val level = when (log.level) {
            // The when must stay exhaustive, so a new LogLevel needs a branch. A WARN entry
            // renders like "09:05:03.042 [WARN] disk low" in the device's default time zone.
            LogLevel.DEBUG -> "DEBUG"
            LogLevel.INFO -> "INFO"
            LogLevel.WARN -> "WARN"
            LogLevel.ERROR -> "ERROR"
        }
        "$time [$level] " + log.message
    }
}
