/*
 * Draws one lazy-list item that shows the BLE link state. On each composition it reads
 * connectionState and the global services list, then picks one of BleDetailContent's four status
 * contents.
 */
package app.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ble.AppGlobals
import app.ble.BleScanItem
import app.ble.ConnectionState
import app.ble.ui.BleDetailContent
import host.Lowered

/**
 * The BLE device page's link status ([kind] 1): connecting, failed, connected and discovering its
 * services, or connected; nothing while the device is not connected to.
 */
class DetailListLambda(
    private val isConnected: Boolean,
    private val device: BleScanItem,
    private val address: String,
    private val name: String,
    private val connectionState: State<ConnectionState>,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        Lowered.compose(composer) {
            // An empty services list while connected means discovery has not finished. For
            // example, CONNECTED with no services shows discovering, and once a service arrives
            // the same state shows connected.
            val services = AppGlobals.services.value
            when (connectionState.value) {
                ConnectionState.CONNECTING -> BleDetailContent.connectingStatus._drawContent()
                ConnectionState.ERROR -> BleDetailContent.failedStatus._drawContent()
                ConnectionState.CONNECTED ->
                    if (services.isEmpty()) BleDetailContent.discoveringStatus._drawContent() else BleDetailContent.connectedStatus._drawContent()
                else -> Unit
            }
        }
    }
}
