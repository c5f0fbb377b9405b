/*
 * Persists the reload flag on the IO dispatcher; the caller resumes only after the save returns.
 */
package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reload(viewModel: GatewayViewModel, enabled: Boolean) {
    val repository = viewModel.configRepository
    withContext(Dispatchers.IO) {
        repository.saveReloadEnabled(enabled)
    }
}
