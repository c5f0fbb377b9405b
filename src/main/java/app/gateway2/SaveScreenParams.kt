/*
 * Saves screen parameters on the IO dispatcher through a settings object that is built and then
 * invoked directly.
 */
package app.gateway2

import com.torsavo.zaltavel.data.model.ScreenParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves screen parameters in one call.
 */
suspend fun GatewayViewModel.SaveScreenParams(params: ScreenParams) = withContext(Dispatchers.IO) {
    // The trailing parentheses call the new object's invoke operator.
    app.settings.SaveScreenParams(this@SaveScreenParams.configRepository, params)()
}
