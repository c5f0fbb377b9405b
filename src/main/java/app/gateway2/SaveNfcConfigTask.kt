/*
 * Saves an NfcConfig by building SaveNfcConfig with the configuration repository and calling save,
 * without switching dispatcher.
 */
package app.gateway2

import app.settings.SaveNfcConfig
import com.torsavo.zaltavel.data.model.NfcConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class SaveNfcConfigTask(
    private val viewModel: GatewayViewModel,
    private val config: NfcConfig
) {
    suspend fun run() {
        val repo = viewModel.configRepository
        SaveNfcConfig(repo, config).save()
    }
}
