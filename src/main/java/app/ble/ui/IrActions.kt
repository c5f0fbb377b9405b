/*
 * Bundles three unrelated UI actions into one no-argument callback, and the kind code set by the
 * constructor used picks which one runs. Each public constructor puts its arguments into the same
 * six generic slots, and invoke casts them back to the types that kind expects. Kind 0 removes a
 * BLE characteristic mapping and clears its dialog. Kind 1 closes the active session and resets a
 * group of form states. Any other kind imports or exports the IR configuration as clipboard text,
 * then clears the picker state.
 */
package app.ble.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ble.BleGattCharacteristic
import app.ble.BleGattService
import app.data.IrConfigCodec
import app.settings.saveIrConfig
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.ui.gateway.GatewayScreens
import kotlinx.coroutines.launch
import app.gateway2.BleCharMapping
import sensor.SensorAction
import sensor.SensorStatus
import session.ActiveSession

/**
 * The slot names fit only some kinds, because each constructor fills the slots in its own way.
 * errorState always holds the first MutableState a public constructor receives.
 */
internal class IrActions private constructor(
    private val kind: Int,
    private val errorState: MutableState<Any?>,
    private val viewModel: Any?,
    private val payload: Any?,
    private val source: Any?,
    private val target: Any?,
    private val done: Any?
) : Function0<Unit> {

    /**
     * For kind 0, label goes to payload, service to source, characteristic to target and mapping
     * to done, and dialogState becomes errorState.
     */
    constructor(
        viewModel: GatewayViewModel,
        label: String,
        service: BleGattService,
        characteristic: BleGattCharacteristic,
        mapping: BleCharMapping,
        dialogState: MutableState<Any?>
    ) : this(0, dialogState, viewModel, label, service, characteristic, mapping)

    /**
     * For kind 1, every slot holds a state: sessionState fills errorState, and the other five fill
     * viewModel, payload, source, target and done in that order.
     */
    constructor(
        sessionState: MutableState<Any?>,
        hasFineLocation: MutableState<Any?>,
        canScanBle: MutableState<Any?>,
        showPairDialog: MutableState<Any?>,
        pairingDeviceAddress: MutableState<Any?>,
        showBondConfirm: MutableState<Any?>
    ) : this(1, sessionState, hasFineLocation, canScanBle, showPairDialog, pairingDeviceAddress, showBondConfirm)

    /**
     * For kind 2, action goes to payload, context to source, statusState to target and pickerState
     * to done, and messageState becomes errorState.
     */
    constructor(
        action: SensorAction,
        context: Context,
        viewModel: GatewayViewModel,
        messageState: MutableState<Any?>,
        statusState: MutableState<Any?>,
        pickerState: MutableState<Any?>
    ) : this(2, messageState, viewModel, action, context, statusState, pickerState)

    /**
     * Each cast below must match what the chosen constructor stored; a slot holding some other
     * type throws ClassCastException.
     */
    override fun invoke() {
        // Only the third constructor sets kind 2, and any value other than 0 or 1 falls through to
        // the clipboard branch.
        when (kind) {
            // Removes the mapping and closes its dialog.
            0 -> {
                val vm = viewModel as GatewayViewModel
                // The mapping argument supplies only its kind, and the label and both uuids come
                // from the other slots.
                vm.removeMapping(
                    payload as String,
                    (source as BleGattService).uuid,
                    (target as BleGattCharacteristic).uuid,
                    (done as BleCharMapping).kind
                )
                errorState.value = null
            }

            // Closes the running session and resets the related form states.
            1 -> {
                // A null session skips close, but every state below is still reset.
                val isBluetoothEnabled = errorState.value as ActiveSession?
                isBluetoothEnabled?.close()
                errorState.value = null
                val hasFineLocation = viewModel as MutableState<Any?>
                hasFineLocation.value = false
                val canScanBle = payload as MutableState<Any?>
                canScanBle.value = ""
                val showPairDialog = source as MutableState<Any?>
                showPairDialog.value = ""
                val pairingDeviceAddress = target as MutableState<Any?>
                pairingDeviceAddress.value = false
                val showBondConfirm = done as MutableState<Any?>
                showBondConfirm.value = false
            }

            // Imports or exports the IR configuration through the clipboard.
            else -> {
                // Any action other than IMPORT is treated as an export.
                if ((payload as SensorAction) == SensorAction.IMPORT) {
                    val vm = viewModel as GatewayViewModel
                    val context = source as Context
                    val status = target as MutableState<Any?>
                    val clipboard = (context.getSystemService("clipboard") as ClipboardManager).primaryClip
                    // A clip with no items is treated like a missing clip, so both reach the
                    // empty-clipboard warning.
                    val clip = clipboard?.takeIf { it.itemCount > 0 }
                    val raw = clip?.getItemAt(0)?.text?.toString()
                    // Text that is only whitespace also counts as empty.
                    if (raw == null || raw.isBlank()) {
                        GatewayScreens.setStatusMessage(
                            context,
                            errorState,
                            status,
                            R.string.sensor_ir_clipboard_empty,
                            SensorStatus.WARN
                        )
                    } else {
                        // A null result from decodeConfig is reported as a format error.
                        val cfg = IrConfigCodec.decodeConfig(raw)
                        // null means the import succeeded; otherwise it holds the error text.
                        val message = if (cfg == null) {
                            vm.appContext.getString(R.string.config_format_error)
                        } else {
                            // Saving and applying run on their own in the view model scope. The OK
                            // status can show before they have finished.
                            vm.viewModelScope.launch {
                                vm.configRepository.saveIrConfig(cfg)
                                vm.applyIrConfig(cfg)
                            }
                            null
                        }
                        if (message == null) {
                            GatewayScreens.setStatusMessage(
                                context,
                                errorState,
                                status,
                                R.string.sensor_ir_imported,
                                SensorStatus.OK
                            )
                        } else {
                            // The error text is written straight to errorState with WARN, without
                            // going through setStatusMessage.
                            errorState.value = message
                            status.value = SensorStatus.WARN
                        }
                    }
                } else {
                    val vm = viewModel as GatewayViewModel
                    val context = source as Context
                    val status = target as MutableState<Any?>
                    // Exports whatever config the IR emitter holds right now. The clip label comes
                    // from the IR title resource.
                    val json = IrConfigCodec.encodeConfig(vm.irManager.config.value)
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            context.getString(R.string.sensor_ir_title),
                            json
                        )
                    )
                    GatewayScreens.setStatusMessage(
                        context,
                        errorState,
                        status,
                        R.string.sensor_ir_exported,
                        SensorStatus.OK
                    )
                }
                // This runs after both import and export, on success or failure, and clears the
                // state held in the done slot.
                val showPickMessage = done as MutableState<Any?>
                showPickMessage.value = null
            }
        }
    }
}
