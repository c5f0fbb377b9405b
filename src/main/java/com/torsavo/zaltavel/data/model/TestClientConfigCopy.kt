/*
 * Jt808Config and MqttTestConfig each get a full copy in which every parameter defaults to the
 * receiver's field. All of them are handed back positionally in the constructor's order, so any
 * change to the call must keep that order.
 */
package com.torsavo.zaltavel.data.model

// copy(...) of the network test clients' configs for Kotlin callers that pass named arguments, as a
// data class gives.

fun Jt808Config.copy(
    host: String = this.host, port: Int = this.port, phoneNumber: String = this.phoneNumber,
    protocolVersion: Int = this.protocolVersion, provinceId: Int = this.provinceId, cityId: Int = this.cityId,
    manufacturerId: String = this.manufacturerId, model: String = this.model, terminalId: String = this.terminalId,
    plateColor: Int = this.plateColor, plate: String = this.plate, authCode: String = this.authCode,
    autoRegister: Boolean = this.autoRegister, heartbeatEnabled: Boolean = this.heartbeatEnabled,
    heartbeatSec: Int = this.heartbeatSec, content: String = this.content, customMsgId: String = this.customMsgId,
    customBody: String = this.customBody, controlEnabled: Boolean = this.controlEnabled,
) = Jt808Config(
    host, port, phoneNumber, protocolVersion, provinceId, cityId, manufacturerId, model, terminalId, plateColor, plate,
    authCode, autoRegister, heartbeatEnabled, heartbeatSec, content, customMsgId, customBody, controlEnabled,
)

/**
 * The defaults cast subscriptions and slots to typed lists. These casts are unchecked, so an
 * element of another type is not caught here, only later where it is read as a String or an
 * MqttPublishSlot.
 */
@Suppress("UNCHECKED_CAST")
fun MqttTestConfig.copy(
    host: String = this.host, port: Int = this.port, clientId: String = this.clientId, username: String = this.username,
    password: String = this.password, topic: String = this.topic, payload: String = this.payload, qos: Int = this.qos,
    controlEnabled: Boolean = this.controlEnabled, subscriptions: List<String> = this.subscriptions as List<String>,
    slots: List<MqttPublishSlot> = this.slots as List<MqttPublishSlot>, retain: Boolean = this.retain,
) = MqttTestConfig(host, port, clientId, username, password, topic, payload, qos, controlEnabled, subscriptions, slots, retain)
