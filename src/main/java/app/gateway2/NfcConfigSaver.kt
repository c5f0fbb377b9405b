/*
 * Saves an NFC config by calling save on a SaveNfcConfig built from the view model's config
 * repository and the config.
 */
package app.gateway2

import app.settings.SaveNfcConfig
import com.torsavo.zaltavel.data.model.NfcConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * NFC配置保存器
 */
suspend fun NfcConfigSaver(viewModel: GatewayViewModel, config: NfcConfig) {
    val repository = viewModel.configRepository
    SaveNfcConfig(repository, config).save()
}
