/*
 * Saves the list as quick commands, then copies the current UI state with that list as
 * quickCommands.
 */
package app.gateway2

import app.settings.SaveQuickCommandsJob
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class UpdateDeviceListJob(private val viewModel: GatewayViewModel, private val list: List<Any?>) {

    suspend fun run() {
        val repo = viewModel.configRepository
        @Suppress("UNCHECKED_CAST") val commands = list as List<QuickCommand>
        SaveQuickCommandsJob(repo, commands).run()
        // Runs only after SaveQuickCommandsJob.run has returned.
        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(quickCommands = commands)
    }
}
