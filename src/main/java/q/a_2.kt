package q

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.ble.BleScanItem
import app.ble.ConnectionState
import app.ble.ui.DeviceCard

/**
 * The BLE page's device list ([kind] 7): a card per device, opening it with [onDeviceClick]; the one
 * at [selectedAddress] is marked connecting or connected as [connectionState] says.
 */
class a_2(
    private val devices: List<*>,
    private val connectionState: State<*>,
    private val selectedAddress: State<*>,
    private val onDeviceClick: (String, String) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(devices.filterIsInstance<BleScanItem>(), key = { it.mac }) { device ->
            val selected = device.mac == selectedAddress.value
            DeviceCard(
                { onDeviceClick(device.mac, device.name) },
                device,
                selected && connectionState.value == ConnectionState.CONNECTING,
                selected && connectionState.value == ConnectionState.CONNECTED,
            )
        }
    }
}
