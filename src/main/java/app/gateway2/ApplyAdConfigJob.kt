/*
 * Persists an AdConfig by building an AdConfigSaver around the view model's configRepository and
 * calling save on the IO dispatcher.
 */
package app.gateway2

import app.settings.AdConfigSaver
import com.torsavo.zaltavel.data.model.AdConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyAdConfigJob(private val viewModel: GatewayViewModel, private val config: AdConfig) {

    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            AdConfigSaver(repo, config).save()
        }
    }
}
