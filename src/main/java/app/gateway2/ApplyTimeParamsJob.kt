/*
 * Writes TimeParams through the repository's saveTimeParams; the repository is read from the view
 * model first, then the save runs on the IO dispatcher.
 */
package app.gateway2

import app.settings.saveTimeParams
import com.torsavo.zaltavel.data.model.TimeParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyTimeParamsJob(private val viewModel: GatewayViewModel, private val params: TimeParams) {

    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            repo.saveTimeParams(params)
        }
    }
}
