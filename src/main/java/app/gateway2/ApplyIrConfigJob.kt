/*
 * Saves an IrConfig through saveIrConfig on the view model's configRepository, on the caller's own
 * dispatcher.
 */
package app.gateway2

import app.settings.saveIrConfig
import com.torsavo.zaltavel.data.model.IrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class ApplyIrConfigJob(private val viewModel: GatewayViewModel, private val config: IrConfig) {

    suspend fun run() {
        viewModel.configRepository.saveIrConfig(config)
    }
}
