/*
 * Saves gamepad parameters by handing the view model's config repository and the params to
 * SaveGamepadParams, called on the IO dispatcher.
 */
package app.gateway2

import app.settings.SaveGamepadParams
import com.torsavo.zaltavel.data.model.GamepadParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存Gamepad参数
 */
suspend fun GamepadConfigSaver(viewModel: GatewayViewModel, params: GamepadParams) {
    val repository = viewModel.configRepository
    withContext(Dispatchers.IO) { SaveGamepadParams(repository, params) }
}
