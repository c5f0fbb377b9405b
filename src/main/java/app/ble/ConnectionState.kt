package app.ble

/** State of the BLE central's link; the screens pick colours and texts by this order. */
enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED, ERROR }
