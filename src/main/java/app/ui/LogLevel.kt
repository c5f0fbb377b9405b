package app.ui

/** The status log's level (app.data.LogLevel) as the UI's pieces name it. */
typealias LogLevel = app.data.LogLevel

/** The level as a log line names it (LogLineFormatter): DEBUG, INFO, WARN or ERROR. */
fun LogLevel.describe(): String = name
