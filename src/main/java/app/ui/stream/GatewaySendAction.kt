/*
 * Handles two actions chosen by index, reading inputs from three untyped MutableState holders
 * whose meaning depends on the index. Index 0 starts a file upload. It requires that no transfer
 * is active and that the engine is running, marks the transfer active in scanState, launches the
 * upload in the view model scope and keeps the job in scanJob. Any other index writes one value
 * into the Modbus slave manager's input or holding table.
 */
package app.ui.stream

import app.ui.util.viewModelScope
import androidx.compose.runtime.MutableState
import app.data.LogLevel
import app.gateway2.FileTransferState
import app.gateway2.UploadAndUpdateProgressJob
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.launch

class GatewaySendAction(
    private val data: MutableState<Any?>,
    private val viewModel: GatewayViewModel,
    private val protocol: MutableState<Any?>,
    private val fileName: MutableState<Any?>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> { // Send file
                // A null body returns without touching any state. Here protocol and fileName must
                // hold Strings, or the casts throw.
                val body = data.value as ByteArray? ?: return
                val proto = protocol.value as String
                val name = fileName.value as String
                val state = viewModel.scanState
                if (state.value.active) return
                if (!viewModel.engineStateFlow.value.running) {
                    viewModel.appendStatus(LogLevel.WARN, "\u5f15\u64ce\u672a\u8fd0\u884c\uff0c\u65e0\u6cd5\u53d1\u9001\u6587\u4ef6")
                    return
                }
                // The state is marked active before the coroutine starts, so a second tap returns
                // at the active check instead of launching a second upload.
                state.value = FileTransferState(
                    active = true, protocol = proto, fileName = name,
                    total = body.size, success = false
                )
                viewModel.scanJob = viewModel.viewModelScope.launch {
                    UploadAndUpdateProgressJob(viewModel, body, proto, name)
                }
            }
            else -> { // Registers
                val address = (data.value as String).toIntOrNull()
                if (address != null) {
                    val value = protocol.value as Int
                    val type = fileName.value as Int
                    val mgr = viewModel.modbusSlaveManager
                    val safeValue = GatewayScreens.clampInt(address, 0, 65535)
                    // The write happens under the manager lock. Only the slave sheet's regions 2
                    // (input) and 3 (holding) select a table; any other value writes nothing.
                    synchronized(mgr.lock) { when (value) {
                        2 -> mgr.inputRegisters.value = ConnectionStateHolder.setRegister(type, safeValue, mgr.inputRegisters.value)
                        3 -> mgr.holdingRegisters.value = ConnectionStateHolder.setRegister(type, safeValue, mgr.holdingRegisters.value)
                    } }
                }
                // The type selector is reset to -1 even when the address text does not parse. For
                // example, "12a" writes nothing but still clears it.
                fileName.value = -1
            }
        }
    }
}
