/*
 * Saves an IrConfig through the repository's saveIrConfig extension, called in the caller's own
 * coroutine context without switching dispatcher.
 */
package app.gateway2

import app.settings.saveIrConfig
import com.torsavo.zaltavel.data.model.IrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class SaveIrConfigTask(
    private val viewModel: GatewayViewModel,
    private val config: IrConfig
) {
    suspend fun run() {
        val repo = viewModel.configRepository
        repo.saveIrConfig(config)
    }
}
