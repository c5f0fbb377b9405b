/*
 * Saves an MQTT test configuration on the IO dispatcher through a settings helper built from the
 * repository and config.
 */
package app.gateway2

import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves MQTT test configuration in one call.
 */
suspend fun GatewayViewModel.SaveMqttTestConfig(config: MqttTestConfig) = withContext(Dispatchers.IO) {
    // The helper's save result is what this suspend function returns.
    app.settings.SaveMqttTestConfig(this@SaveMqttTestConfig.configRepository, config).save()
}
