package app.settings.ui

import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.data.model.copy as copyConfig

/** The MQTT section's publish options: whether the broker retains the message. */
internal val MqttTestConfig.options: Boolean get() = retain

/** MqttTestConfig.copy with the fields the MQTT section edits. */
internal fun MqttTestConfig.copy(
    topic: String = this.topic, payload: String = this.payload, qos: Int = this.qos, options: Boolean = this.options,
) = copyConfig(topic = topic, payload = payload, qos = qos, retain = options)
