/*
 * Saves a QR config by passing the view model's config repository and the config to saveQrConfig.
 */
package app.gateway2

import app.settings.saveQrConfig
import com.torsavo.zaltavel.data.model.QrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * QR配置保存器
 */
suspend fun QrConfigSaver(viewModel: GatewayViewModel, config: QrConfig) {
    val repository = viewModel.configRepository
    saveQrConfig(repository, config)
}
