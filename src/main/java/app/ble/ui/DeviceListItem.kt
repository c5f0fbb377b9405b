/*
 * Supplies the content for one lazy-list row by reading the element at the given index and casting
 * the three untyped slots according to kind. Kind 0 treats them as connection state, selected
 * address and a click handler for BLE scan results. Any other kind treats them as a click handler,
 * a download launcher and a pending-file holder for share entries. Both branches pass the resolved
 * values to GatewayScreens, which draws the row.
 */
package app.ble.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ble.BleScanItem
import app.ble.ConnectionState
import app.ui.gateway.GatewayScreens
import app.screens.FtpEntry

/** Lazy list item content; [kind] selects between BLE scan results and file share entries. */
class DeviceListItem(
    val items: List<*>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        renderItem(scope, index)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun renderItem(
        scope: LazyItemScope,
        index: Int,
    ) {
        // These casts check only the raw type, such as State or a function interface. A slot
        // holding the wrong type argument fails later, where the value is used, rather than here.
        when (kind) {
            0 -> {    // BLE device list
                val device = items[index] as BleScanItem
                val connectionState = first as State<ConnectionState>
                val selectedAddress = second as State<String>
                val onDeviceClick = third as (String, String?) -> Unit
                // A device is marked connected or connecting only when its mac equals the selected
                // address. Other rows show neither state, even while some connection is active.
                val isConn = connectionState.value == ConnectionState.CONNECTED &&
                        device.mac == selectedAddress.value
                val isConnecting = connectionState.value == ConnectionState.CONNECTING &&
                        device.mac == selectedAddress.value
                GatewayScreens.actionCard(
                    entry = device,
                    isConnected = isConn,
                    isConnecting = isConnecting,
                    onClick = { onDeviceClick(device.mac, device.name) },
                )
            }

            else -> {    // FileShare listing
                val file = items[index] as FtpEntry
                val onFileClick = first as (FtpEntry) -> Unit
                val launcher = second as ActivityResultLauncher<String>
                val pendingFile = third as MutableState<FtpEntry?>
                // Keying remember on both the file and the handler keeps the same click lambda
                // across recompositions until either one changes.
                val onClick = remember(file, onFileClick) { { onFileClick(file) } }
                GatewayScreens.fileListItem(
                    entry = file,
                    onClick = onClick,
                    onDownload = if (file.isDirectory) null else {
                        {
                            pendingFile.value = file
                            launcher.launch(file.name)
                        }
                    }
                )
            }

        }
    }
}
