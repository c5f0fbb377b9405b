package app.gateway2

import app.settings.SaveFilterGroupsJob
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun applyDeviceList(viewModel: GatewayViewModel, groups: List<FilterGroup>) {
    // Groups are saved before engineState changes. If the save throws, the state keeps the old
    // groups.
    withContext(Dispatchers.IO) { SaveFilterGroupsJob(viewModel.configRepository, groups).run() }
    viewModel.engineState.value = viewModel.engineState.value.copy(filterGroups = groups)
}

/** The job that saves and shows the receive filter's edited groups, in the form it is launched in. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ApplyDeviceListAction(viewModel: GatewayViewModel, groups: List<*>, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { applyDeviceList(viewModel, groups as List<FilterGroup>) }
