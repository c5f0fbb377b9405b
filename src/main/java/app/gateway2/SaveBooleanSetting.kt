/*
 * Persists a boolean on the IO dispatcher through a settings helper given the view model's config
 * repository and the value.
 */
package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves a boolean setting.
 */
suspend fun GatewayViewModel.SaveBooleanSetting(enabled: Boolean) = withContext(Dispatchers.IO) {
    app.settings.saveSecondBooleanPref(this@SaveBooleanSetting.configRepository, enabled)
}
