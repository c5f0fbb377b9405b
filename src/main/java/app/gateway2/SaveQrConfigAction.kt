/*
 * Calls the imported saveQrConfig overload, which takes the repository rather than the view model,
 * so it does not recurse.
 */
package app.gateway2

import app.settings.saveQrConfig
import com.torsavo.zaltavel.data.model.QrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

private suspend fun saveQrConfig(viewModel: GatewayViewModel, config: QrConfig) {
    saveQrConfig(viewModel.configRepository, config)
}
