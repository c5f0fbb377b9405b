package app.gateway2

import com.torsavo.zaltavel.data.model.NfcConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Runs on the caller's dispatcher. There is no IO switch here.
 */
private suspend fun saveNfcConfig(viewModel: GatewayViewModel, config: NfcConfig) {
    viewModel.configRepository.saveNfcConfig(config)
}
