package app.data

/** Level of a line in the gateway's status log. */
enum class LogLevel { DEBUG, INFO, WARN, ERROR }
