/*
 * Saves motion parameters on the IO dispatcher through a saver built from the config repository
 * and the parameters.
 */
package app.gateway2

import com.torsavo.zaltavel.data.model.MotionParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves motion parameters.
 */
suspend fun GatewayViewModel.SaveMotionParams(params: MotionParams) = withContext(Dispatchers.IO) {
    // The call's result becomes the function's return value.
    app.settings.MotionParamsSaver(this@SaveMotionParams.configRepository, params).save()
}
