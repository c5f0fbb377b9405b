/*
 * Saves a JT/T 808 configuration on the IO dispatcher, suspending the caller until the repository
 * call returns.
 */
package app.gateway2

import app.settings.saveJt808Config
import com.torsavo.zaltavel.data.model.Jt808Config
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the JT/T 808 configuration in one call.
 */
suspend fun GatewayViewModel.SaveJt808Config(config: Jt808Config) = withContext(Dispatchers.IO) {
    // The expression body makes the function return whatever this extension call returns.
    this@SaveJt808Config.configRepository.saveJt808Config(config)
}
