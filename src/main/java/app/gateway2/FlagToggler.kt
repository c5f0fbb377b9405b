/*
 * Hands a boolean flag and the view model's config repository to AltFlagPreferenceWriter, called
 * inside the IO dispatcher.
 */
package app.gateway2

import app.settings.AltFlagPreferenceWriter
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 自定义标志位（AltFlag）设置函数
 */
suspend fun FlagToggler(viewModel: GatewayViewModel, flag: Boolean) {
    val repository = viewModel.configRepository
    withContext(Dispatchers.IO) { AltFlagPreferenceWriter(repository, flag) }
}
