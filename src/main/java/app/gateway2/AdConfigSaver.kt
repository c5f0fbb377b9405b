/*
 * Saves an ad config by passing the view model's config repository and the config to SaveAdConfig
 * on the IO dispatcher.
 */
package app.gateway2

import app.settings.SaveAdConfig
import com.torsavo.zaltavel.data.model.AdConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存Ad配置
 */
suspend fun AdConfigSaver(viewModel: GatewayViewModel, config: AdConfig) {
    val repository = viewModel.configRepository
    withContext(Dispatchers.IO) { SaveAdConfig(repository, config) }
}
