/*
 * Fetches gateways on the IO dispatcher into caller-owned state, keeping isLoading true during the
 * fetch and preselecting the first gateway's name only while no name is chosen.
 */
package app.ui.gateway2

import androidx.compose.runtime.MutableState
import app.model.Gateway
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun loadGateways(
    viewModel: GatewayViewModel,
    isLoading: MutableState<Boolean>,
    gateways: MutableState<List<Gateway>>,
    selectedName: MutableState<String>
) {
    isLoading.value = true
    try {
        val engine = viewModel.forwardingEngine
        val list = withContext(Dispatchers.IO) { engine.listDevices() }
        gateways.value = list
        if (list.isNotEmpty() && selectedName.value.isBlank()) selectedName.value = list.first().name
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates instead of being swallowed by
        // the generic catch below.
        throw e
    } catch (_: Exception) {
        // a failed load keeps the previous list
    } finally { isLoading.value = false }
}
