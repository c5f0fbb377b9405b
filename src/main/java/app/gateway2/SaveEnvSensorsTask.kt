/*
 * Passes the repository and the sensor parameters to saveEnvSensorsParams on the IO dispatcher,
 * suspending the caller until the call returns.
 */
package app.gateway2

import app.settings.saveEnvSensorsParams
import com.torsavo.zaltavel.data.model.EnvSensorsParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveEnvSensorsTask(
    private val viewModel: GatewayViewModel,
    private val params: EnvSensorsParams
) {
    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            saveEnvSensorsParams(repo, params)
        }
    }
}
