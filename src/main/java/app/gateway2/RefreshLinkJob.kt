/*
 * Writes an empty string through configRepository.writeString on the IO dispatcher, taking the
 * repository from the view model first.
 */
package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshLinkJob(private val viewModel: GatewayViewModel) {

    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            repo.writeString("")
        }
    }
}
