/*
 * Saves a quick-command list by running SaveQuickCommandsJob on the view model's config
 * repository, in the caller's coroutine context.
 */
package app.gateway2

import app.settings.SaveQuickCommandsJob
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * 设备列表保存器
 */
suspend fun DeviceListSaver(viewModel: GatewayViewModel, list: List<QuickCommand>) {
    val repository = viewModel.configRepository
    SaveQuickCommandsJob(repository, list).run()
}
