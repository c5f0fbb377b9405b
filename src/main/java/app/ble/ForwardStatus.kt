package app.ble

import app.data.ConnectionState

/** The forwarding as the Modbus sheets read it: whether the engine runs ([active]) and the input link's [state]. */
class ForwardStatus(val active: Boolean, val state: ConnectionState) {
    /** The master sheet's names of the two. */
    val running: Boolean get() = active
    val connectionState: ConnectionState get() = state
}
