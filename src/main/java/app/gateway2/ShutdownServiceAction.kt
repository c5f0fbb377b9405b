/*
 * Stops the forwarding engine on the IO dispatcher, resets engine state to idle, empties the
 * screen simulator buffer under its lock and stops ForwardService.
 */
package app.gateway2

import android.content.Intent
import app.data.ConnectionState
import com.torsavo.zaltavel.service.ForwardService
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun shutdownService(viewModel: GatewayViewModel) {
    val ctx = viewModel.appContext
    try {
        withContext(Dispatchers.IO) { stopEngine(viewModel) }
        // One IDLE status per configured output, so three outputs give a three-entry list.
        viewModel.engineState.update { it.copy(running = false, inputStatus = ConnectionState.IDLE, outputStatuses = List(it.outputs.size) { ConnectionState.IDLE }) }
        synchronized(viewModel.screenSimulator.lock) { viewModel.screenSimulator.buffer.reset() }
        ctx.stopService(Intent(ctx, ForwardService::class.java))
    } finally {
        // In finally, so cleared returns to false even if a step throws or the coroutine is
        // cancelled.
        viewModel.cleared.set(false)
    }
}
