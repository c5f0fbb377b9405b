/*
 * Saves GNSS parameters by passing the view model's config repository and the params to
 * SaveGnssParams, called on the IO dispatcher.
 */
package app.gateway2

import app.settings.SaveGnssParams
import com.torsavo.zaltavel.data.model.GnssParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存Gnss相关参数
 */
suspend fun GnssConfigSaver(viewModel: GatewayViewModel, params: GnssParams) {
    val repository = viewModel.configRepository
    withContext(Dispatchers.IO) { SaveGnssParams(repository, params) }
}
