package app.engine

import app.data.LogEntry
import kotlinx.coroutines.flow.MutableStateFlow

/** The engine's notifications: the recent entries the input form lists. */
class NotifyManager {
    val logBuffer = MutableStateFlow<List<LogEntry>>(emptyList())
}
