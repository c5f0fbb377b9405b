/*
 * Hands the camera parameters and the view model's configuration repository to SaveCameraParams on
 * the IO dispatcher, suspending until it returns.
 */
package app.gateway2

import app.settings.SaveCameraParams
import com.torsavo.zaltavel.data.model.CameraParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCameraParamsTask(
    private val viewModel: GatewayViewModel,
    private val params: CameraParams
) {
    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            SaveCameraParams(repo, params)
        }
    }
}
