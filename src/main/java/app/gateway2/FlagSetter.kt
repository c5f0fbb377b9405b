/*
 * Writes a boolean flag through FlagPreferenceWriter on the view model's config repository,
 * switching to the IO dispatcher for the write call.
 */
package app.gateway2

import app.settings.FlagPreferenceWriter
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 通用标志位设置器（保存标志位）
 */
suspend fun FlagSetter(viewModel: GatewayViewModel, flag: Boolean) {
    val repository = viewModel.configRepository
    withContext(Dispatchers.IO) { FlagPreferenceWriter(repository, flag).write() }
}
