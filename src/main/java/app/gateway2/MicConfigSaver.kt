/*
 * Writes mic parameters through MicParamsWriter on the view model's config repository, with the
 * write call moved to the IO dispatcher.
 */
package app.gateway2

import app.settings.MicParamsWriter
import com.torsavo.zaltavel.data.model.MicParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存MicParams
 */
suspend fun MicConfigSaver(viewModel: GatewayViewModel, params: MicParams) {
    val repository = viewModel.configRepository
    withContext(Dispatchers.IO) { MicParamsWriter(repository, params).write() }
}
