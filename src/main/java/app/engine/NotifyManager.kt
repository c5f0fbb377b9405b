package app.engine

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.data.ConnectionState
import app.data.LogEntry
import app.data.LogLevel
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.NotifyConfig
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The engine's notifications: a link's status change (input or output) and the engine's start and
 * stop, each posted as a system notification while the settings' switch for its source is on. The
 * entries posted are kept in logBuffer, which the input form lists.
 */
class NotifyManager(private val context: Context) {
    val configFlow = MutableStateFlow(NotifyConfig(false, false, false))
    val logBuffer = MutableStateFlow<List<LogEntry>>(emptyList())
    private val ids = AtomicInteger(2000)

    /** Whether notifications for [source] are on. */
    fun isEnabled(source: ErrorSource): Boolean {
        val config = configFlow.value
        return when (source) {
            ErrorSource.ENGINE -> config.engineEnabled
            ErrorSource.INPUT -> config.inputEnabled
            ErrorSource.OUTPUT -> config.outputEnabled
        }
    }

    /** The link [name] of [source] changed to [state] (with its error code, 0 for none). */
    fun report(source: ErrorSource, name: String, state: ConnectionState, code: Int) {
        if (!isEnabled(source)) return
        val text = context.getString(
            when (state) {
                ConnectionState.IDLE -> R.string.status_idle
                ConnectionState.CONNECTING -> R.string.status_connecting
                ConnectionState.CONNECTED -> R.string.status_connected
                ConnectionState.LISTENING -> R.string.status_listening
                ConnectionState.ERROR -> R.string.status_error
                ConnectionState.RECONNECTING -> R.string.status_reconnecting
            }
        )
        val level = when (state) {
            ConnectionState.ERROR -> LogLevel.ERROR
            ConnectionState.RECONNECTING -> LogLevel.WARN
            else -> LogLevel.INFO
        }
        post(level, if (code != 0) "$name: $text ($code)" else "$name: $text")
    }

    /** The engine [name] started (kind 1) or stopped (kind 0). */
    fun send(kind: Int, code: Int, name: String) {
        val text = context.getString(if (kind == 1) R.string.monitor_status_running else R.string.monitor_status_stopped)
        post(LogLevel.INFO, if (code != 0) "$name: $text ($code)" else "$name: $text")
    }

    private fun post(level: LogLevel, text: String) {
        val id = ids.getAndIncrement()
        val entry = LogEntry(id.toString(), System.currentTimeMillis(), level, text)
        logBuffer.update { (it + entry).takeLast(MAX_ENTRIES) }
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        val notification = Notification.Builder(context, CHANNEL)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setSmallIcon(if (level == LogLevel.ERROR) android.R.drawable.stat_notify_error else android.R.drawable.stat_notify_sync)
            .setAutoCancel(true)
            .build()
        try {
            manager.notify(id, notification)
        } catch (e: SecurityException) {
            // Without the notification permission the entry stays in logBuffer only.
        }
    }

    companion object {
        private const val CHANNEL = "gateway_notify"
        private const val MAX_ENTRIES = 50
    }
}
