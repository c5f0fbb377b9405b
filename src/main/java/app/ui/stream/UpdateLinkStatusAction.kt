/*
 * Writes into the Modbus slave manager's coils or discrete inputs when the connection count is at
 * most 1. Otherwise it records the channel as the error code and the mode, as text, as the error
 * text.
 */
package app.ui.stream

import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class UpdateLinkStatusAction(
    private val viewModel: GatewayViewModel,
    private val channel: Int,
    private val mode: Int,
    private val connectionCount: MutableState<Int>,
    private val errorCode: MutableState<Int>,
    private val errorText: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        if (connectionCount.value <= 1) {
            val conn = connectionCount.value
            // Mode 0 writes 1 and any other mode writes 0, with the write done under the manager
            // lock. A negative count passes the check but matches neither table, so nothing is
            // written.
            val table = if (mode == 0) 1 else 0
            val mgr = viewModel.modbusSlaveManager
            synchronized(mgr.lock) { when (conn) {
                0 -> mgr.coils.value = ConnectionStateHolder.setRegister(channel, table, mgr.coils.value)
                1 -> mgr.discreteInputs.value = ConnectionStateHolder.setRegister(channel, table, mgr.discreteInputs.value)
            } }
        } else {
            errorCode.value = channel
            errorText.value = mode.toString()
        }
    }
}
