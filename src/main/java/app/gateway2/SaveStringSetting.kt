/*
 * Saves a string on the IO dispatcher through a repository extension and returns that call's
 * result to the caller.
 */
package app.gateway2

import app.settings.saveStringSetting
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves a string setting.
 */
suspend fun GatewayViewModel.SaveStringSetting(value: String) = withContext(Dispatchers.IO) {
    this@SaveStringSetting.configRepository.saveStringSetting(value)
}
