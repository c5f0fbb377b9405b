package app.ble

import app.data.ConnectionState

/** The forwarding as the Modbus slave sheet reads it: whether the engine runs ([active]) and the input link's [state]. */
class ForwardStatus(val active: Boolean, val state: ConnectionState)
