/*
 * Invokes a SaveDataConfig on the IO dispatcher to persist the InputConfig, then replaces
 * engineState with a copy holding that config. A save that throws leaves the state unchanged.
 */
package app.gateway2

import app.settings.SaveDataConfig
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshStateTask(
    private val viewModel: GatewayViewModel,
    private val info: InputConfig
) {
    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            SaveDataConfig(repo, info)()
        }
        val y = viewModel.engineState
        y.value = y.value.copy(inputConfig = info)
    }
}
