/*
 * Collects app-wide events, filling the raw capture list from network results and refreshing
 * version state on service confirmation; other events are ignored.
 */
package app.gateway2

import app.ble.AppGlobals
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

internal suspend fun collectSharedFlow(viewModel: GatewayViewModel): Unit = AppGlobals.let {
    AppGlobals.events.collect { event ->when(event) {
        is AppEvent.NetworkResults -> {
            // Adds only what fits: with a cap of 100 and 98 held, two packets are taken, then
            // capture switches off below.
            viewModel.rawCapturePackets.addAll(event.results.take(MAX_CAPTURE_PACKETS - viewModel.rawCapturePackets.size))
            if (viewModel.rawCapturePackets.size >= MAX_CAPTURE_PACKETS) viewModel.rawCaptureEnabled = false
        }
        is AppEvent.ServiceConfirmed -> {
            viewModel.refreshVersionState()
        }

        else -> null
    } }
}
