/*
 * Hands the QrConfig with the view model's configRepository to saveQrConfig, without changing
 * dispatcher.
 */
package app.gateway2

import app.settings.saveQrConfig
import com.torsavo.zaltavel.data.model.QrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class UpdateQrConfigJob(private val viewModel: GatewayViewModel, private val config: QrConfig) {

    suspend fun run() {
        saveQrConfig(viewModel.configRepository, config)
    }
}
