/*
 * Saves the notification configuration on the IO dispatcher by building a settings helper and
 * calling its save.
 */
package app.gateway2

import com.torsavo.zaltavel.data.model.NotifyConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the notification configuration in one call.
 */
suspend fun GatewayViewModel.SaveNotifyConfig(config: NotifyConfig) = withContext(Dispatchers.IO) {
    // The caller stays suspended until save returns, and its result is returned.
    app.settings.SaveNotifyConfig(this@SaveNotifyConfig.configRepository, config).save()
}
