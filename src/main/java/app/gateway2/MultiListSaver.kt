/*
 * Saves, in order, a quick-command list, a string list and a name to the view model's config
 * repository.
 */
package app.gateway2

import app.settings.SaveQuickCommandsJob
import app.settings.SaveStringListJob
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 多设备列表保存器（设备列表 + 字符串列表 + 名称）
 */
suspend fun MultiListSaver(viewModel: GatewayViewModel, list: List<QuickCommand>, items: List<String>, name: String) {
    val repository = viewModel.configRepository
    SaveQuickCommandsJob(repository, list).run()
    withContext(Dispatchers.IO) { SaveStringListJob(repository, items).run() }
    // Runs only after both list saves return, so if either throws, the name is not saved.
    repository.saveKey(name)
}
