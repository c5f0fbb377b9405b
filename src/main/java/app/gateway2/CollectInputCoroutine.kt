/*
 * Passes each global BLE connection state to the view model, suspending for as long as collection
 * runs.
 */
package app.gateway2

import app.ble.AppGlobals
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

internal suspend fun collectInput(viewModel: GatewayViewModel) {
    AppGlobals.connectionState.collect { state ->
        viewModel.onBleConnectionChanged(state)
    }
}
