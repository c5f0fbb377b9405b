/*
 * Persists a boolean off the main thread by wrapping the view model's config repository in a
 * writer and calling write.
 */
package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves a boolean flag.
 */
suspend fun GatewayViewModel.SaveBooleanFlag(enabled: Boolean) = withContext(Dispatchers.IO) {
    app.settings.BooleanPrefWriter(this@SaveBooleanFlag.configRepository, enabled).write()
}
