/*
 * Saves an NFC config through SaveNfcConfig on the view model's config repository, on the caller's
 * dispatcher.
 */
package app.gateway2

import app.settings.SaveNfcConfig
import com.torsavo.zaltavel.data.model.NfcConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

private suspend fun saveNfcConfig(viewModel: GatewayViewModel, config: NfcConfig) {
    SaveNfcConfig(viewModel.configRepository, config).save()
}
