/*
 * Saves an output list, then mirrors it into the engine state and re-reads sensors. The three
 * steps run in sequence, and a failed save skips the other two.
 */
package app.gateway2

import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Persists the provided output list, then updates local state and refreshes.
 */
suspend fun GatewayViewModel.SaveListAndRefresh(items: List<OutputConfig>) {
    withContext(Dispatchers.IO) {
        app.settings.SaveOutputList(this@SaveListAndRefresh.configRepository, items).save()
    }
    // This runs after the IO block on the caller's context. Only the outputs field changes, and
    // the rest of the state is copied forward.
    engineState.value = engineState.value.copy(outputs = items)
    // This runs only once the save and the state update have finished.
    this@SaveListAndRefresh.refreshSensors()
}
