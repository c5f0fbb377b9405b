package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Persists a string value via the config repository.
 */
suspend fun GatewayViewModel.SaveStringValue(value: String) = withContext(Dispatchers.IO) {
    // The write happens on the IO dispatcher; a failure throws to the caller.
    app.settings.StringPrefWriter(this@SaveStringValue.configRepository, value).write()
}
