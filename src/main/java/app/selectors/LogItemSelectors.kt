package app.selectors

import app.ui.screens.LogLineFormatter

/** A log list's item key (the entry's id) and content type (none), as LogLineFormatter gives them. */
object LogItemSelectors {
    @JvmField val KEY: (app.data.LogEntry) -> Any = LogLineFormatter.logKey
    @JvmField val CONTENT_TYPE: (Any?) -> Any? = LogLineFormatter.noContentType
}
