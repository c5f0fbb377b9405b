package app.jt808

/** Link state of the MQTT, JT/T 808 and NTRIP test clients. */
enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED }
