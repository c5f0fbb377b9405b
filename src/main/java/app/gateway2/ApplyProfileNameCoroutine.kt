package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** ApplyProfileNameJob in its coroutine form, as a launch block. */
fun ApplyProfileNameJob(viewModel: GatewayViewModel, name: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { ApplyProfileNameJob(viewModel, name).run() }

/** The state with [profileName] as the quick commands' current group (what ApplyProfileNameJob saves). */
fun GatewayUiState.copy(profileName: String): GatewayUiState = copy(quickCurrentGroup = profileName)
