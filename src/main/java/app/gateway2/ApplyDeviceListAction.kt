package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun applyDeviceList(viewModel: GatewayViewModel, groups: List<FilterGroup>) {
    // Groups are saved before engineState changes. If the save throws, the state keeps the old
    // groups.
    withContext(Dispatchers.IO) { saveFilterGroupsJob(viewModel.configRepository, groups) }
    viewModel.engineState.value = viewModel.engineState.value.copy(filterGroups = groups)
}
