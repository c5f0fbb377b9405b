package app.jt808

/** Kind of a line in a test client's log: a status line, or data received or sent. */
enum class LogLevel { INFO, ERROR, RX, TX }
