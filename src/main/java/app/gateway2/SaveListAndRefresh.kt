package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Persists the provided output list, then updates local state and refreshes.
 */
suspend fun GatewayViewModel.SaveListAndRefresh(items: List<OutputItem>) {
    // Persist first; if the save throws, state stays unchanged and no refresh runs.
    withContext(Dispatchers.IO) {
        app.settings.SaveOutputList(this@SaveListAndRefresh.configRepository, items)
    }
    engineState.value = engineState.value.copy(outputRows = items)
    this@SaveListAndRefresh.refreshSensors()
}
