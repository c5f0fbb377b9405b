/*
 * Sends one byte buffer to every mapping in the list. Peripheral mappings go out as a notification
 * through AppGlobals. The others are written to a characteristic that the view model looks up by
 * service and characteristic UUID. A mapping whose characteristic is not found is skipped, and a
 * write failure is swallowed so the loop moves on to the next mapping.
 */
package app.gateway2

import app.ble.AppGlobals
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class BytesForwardHandler(
    private val items: List<BleCharMapping>,
    private val viewModel: GatewayViewModel,
    private val mode: Int
) {
    fun forwardBytes(bs: ByteArray) {
        when (mode) {
            0 -> {
                for (m in items) {
                    if (m.peripheral) {
                        try {
                            AppGlobals.notifyPeripheral(bs)
                        } catch (_: Exception) {}
                    } else {
                        val ch = viewModel.findCharacteristic(m.serviceUuid, m.charUuid)
                        if (ch != null) {
                            try {
                                // The last argument is the negation of writeWithResponse, so a
                                // mapping with writeWithResponse false is written without a
                                // response.
                                AppGlobals.writeCharacteristic(ch.gatt, bs, !m.writeWithResponse)
                            } catch (_: Exception) {}
                        }
                    }
                }
            }
            else -> {
                for (m in items) {
                    if (m.peripheral) {
                        // Unlike mode 0, a notification exception is not caught here, so it leaves
                        // forwardBytes and the later mappings are never processed.
                        AppGlobals.notifyPeripheral(bs)
                    } else {
                        val ch = viewModel.findCharacteristic(m.serviceUuid, m.charUuid)
                        if (ch != null) {
                            try {
                                AppGlobals.writeCharacteristic(ch.gatt, bs, !m.writeWithResponse)
                            } catch (_: Exception) {}
                        }
                    }
                }
            }
        }
    }
}
