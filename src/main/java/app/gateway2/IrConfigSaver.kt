/*
 * Saves an IR config through the saveIrConfig extension on the view model's config repository, in
 * the caller's context.
 */
package app.gateway2

import app.settings.saveIrConfig
import com.torsavo.zaltavel.data.model.IrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * IR配置保存器
 */
suspend fun IrConfigSaver(viewModel: GatewayViewModel, config: IrConfig) {
    val repository = viewModel.configRepository
    repository.saveIrConfig(config)
}
