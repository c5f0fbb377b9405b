package app.gateway2

/** Direction of the data appended to the stream log: received or sent. */
enum class LineSeparator { RECV, SEND }
