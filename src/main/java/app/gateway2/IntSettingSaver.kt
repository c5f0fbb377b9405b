/*
 * Passes an integer setting value and the view model's config repository to SetIntSettingJob
 * inside the IO dispatcher.
 */
package app.gateway2

import app.settings.SetIntSettingJob
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存整数设置值
 */
suspend fun IntSettingSaver(viewModel: GatewayViewModel, value: Int) {
    val repository = viewModel.configRepository
    withContext(Dispatchers.IO) { SetIntSettingJob(repository, value) }
}
