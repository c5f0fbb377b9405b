/*
 * Runs one of three gateway actions chosen by the integer kind, using the view model's state and
 * one input state. Kind 0 clears every channel mapping, kind 1 checks a license code taken from
 * the input, and any other kind starts receiving a file with the protocol named in the input. Each
 * action reads the input state when the callback runs. Kinds 0 and 1 also reset that state
 * afterwards.
 */
package app.ble.ui

import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ble.AppGlobals
import app.data.LogLevel
import app.gateway2.ApplyLicenseCodeAction
import app.gateway2.BleCharKind
import app.gateway2.FileTransferState
import app.gateway2.ReceivedFileHandler
import app.gateway2.copy
import app.license.LicenseVerifier
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.launch

class GatewayActions(
    private val viewModel: GatewayViewModel,
    private val inputState: MutableState<Any?>,
    private val kind: Int
) : Function0<Unit> {
    private fun runAction() {
        when (kind) {
            // Nothing changes when the list is already empty, except that the input flag is reset
            // below.
            0 -> {
                val size = viewModel.channelMappings.value.size
                if (size != 0) {
                    // The short toast reporting the cleared count appears only when
                    // AppGlobals.toastEnabled is set.
                    if (AppGlobals.toastEnabled) {
                        Toast.makeText(
                            viewModel.appContext,
                            "\u5df2\u6e05\u7a7a $size \u4e2a\u901a\u9053\u6620\u5c04\uff0c\u84dd\u7259\u901a\u9053\u6570\u636e\u5c06\u505c\u6b62\u6d41\u8f6c",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Turn off notifications of the RX characteristics that are still subscribed
                    val rxMappings = viewModel.channelMappings.value.filter { it.kind == BleCharKind.RX && !it.disabled }
                    // Notifications are switched off while the mappings still exist, because the
                    // list is emptied just after. A mapping is skipped if it is disabled, if its
                    // device and characteristic can't be found, or if it is not subscribed.
                    for (mapping in rxMappings) {
                        val detail = GatewayViewModel.findDevice(mapping.deviceId, mapping.characteristicId)
                        if (detail != null && detail.isSubscribed()) {
                            AppGlobals.setCharacteristicNotification(detail.characteristic, false, false)
                        }
                    }
                    // The empty list is stored first, then saved and applied, so both calls see
                    // the cleared list.
                    viewModel.channelMappings.value = emptyList()
                    viewModel.saveChannelMappings()
                    viewModel.applyChannelMappings()
                    viewModel.log(
                        LogLevel.INFO,
                        "\u5df2\u6e05\u7a7a\u5168\u90e8 $size \u4e2a\u84dd\u7259\u901a\u9053\u6620\u5c04"
                    )
                }
                // Resets the input flag whether or not anything was cleared.
                inputState.value = false
            }
            1 -> {
                // The code must be a String. It is trimmed before any check, so " ABC " is checked
                // as "ABC".
                val code = inputState.value as String
                val trimmed = code.trim()
                val flow = viewModel.licenseState
                // A blank code and a code that fails verification against this device's machine
                // code each stop the activation and set a different error message. Only a code
                // that passes is applied, in a coroutine launched in the view model's scope.
                if (trimmed.isBlank()) {
                    flow.value = flow.value.copy(
                        activating = false,
                        activationError = "\u8bf7\u8f93\u5165\u6388\u6743\u7801"
                    )
                } else if (!LicenseVerifier.verify(trimmed, LicenseVerifier.machineCode(viewModel.appContext))) {
                    flow.value = flow.value.copy(
                        activating = false,
                        activationError = "\u6388\u6743\u7801\u65e0\u6548\uff1a\u8bf7\u786e\u8ba4\u673a\u5668\u7801\u4e0e\u6388\u6743\u7801\u5339\u914d"
                    )
                } else {
                    viewModel.viewModelScope.launch(block = ApplyLicenseCodeAction(viewModel, trimmed, null))
                }
                // The input is cleared on every branch, including after an error.
                inputState.value = ""
            }
            else -> {
                // The input holds the protocol name as a String.
                val protocol = inputState.value as String
                val flow = viewModel.fileTransfer
                // A request made while a transfer is active is ignored. When the gateway is not
                // running, only a warning is logged.
                if (!flow.value.active) {
                    if (!viewModel.gatewayState.value.running) {
                        viewModel.log(LogLevel.WARN, "\u5f15\u64ce\u672a\u8fd0\u884c\uff0c\u65e0\u6cd5\u63a5\u6536\u6587\u4ef6")
                    } else {
                        // Marks the transfer active before the coroutine starts, so a second
                        // request made right away is ignored. The coroutine's Job is kept in
                        // fileReceiveJob.
                        flow.value = FileTransferState(true, protocol, null, 0, true)
                        viewModel.fileReceiveJob =
                            viewModel.viewModelScope.launch { ReceivedFileHandler(viewModel, protocol) }
                    }
                }
            }
        }
    }

    override fun invoke() {
        runAction()
    }
}
