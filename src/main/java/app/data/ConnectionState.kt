package app.data

/** Link state of the gateway's input and of each output. */
enum class ConnectionState { IDLE, CONNECTING, LISTENING, CONNECTED, ERROR, RECONNECTING }
