package q

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.ble.BleScanItem
import app.ble.ui.DeviceListItem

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
        val items = devices.filterIsInstance<BleScanItem>()
        scope.items(items.size, key = { items[it].mac }) { index ->
            DeviceListItem(items, connectionState, selectedAddress, onDeviceClick, 0)(this, index)
        }
    }
}
