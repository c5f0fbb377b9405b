/*
 * Builds a SaveNtripConfig from the view model's configRepository and the given NtripConfig, then
 * calls save on the IO dispatcher; run suspends until save returns.
 */
package app.gateway2

import app.settings.SaveNtripConfig
import com.torsavo.zaltavel.data.model.NtripConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectNtripJob(private val viewModel: GatewayViewModel, private val config: NtripConfig) {

    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            SaveNtripConfig(repo, config).save()
        }
    }
}
