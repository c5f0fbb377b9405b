/*
 * Each of the eight output config kinds gets a full copy and a one-argument overload. In the full
 * copy, every parameter defaults to the receiver's own field, and all of them go back to that
 * kind's constructor in its argument order. The overload takes only isEnabled and forwards to the
 * full copy with enabled replaced. A bare copy() picks the full form, since the short one has no
 * default, while copy(isEnabled = x) picks the short one. Each field must appear both as a
 * parameter and in the constructor call, in the constructor's order.
 */
package com.torsavo.zaltavel.data.model

// copy(...) of the output configs for Kotlin callers that pass named arguments, as a data class gives.

fun OutputConfig.Ble.copy(id: String = this.id, name: String = this.name, enabled: Boolean = this.enabled) =
    OutputConfig.Ble(id, name, enabled)

/**
 * Same shape as the Ble copy: only id, name and enabled.
 */
fun OutputConfig.Sensor.copy(id: String = this.id, name: String = this.name, enabled: Boolean = this.enabled) =
    OutputConfig.Sensor(id, name, enabled)

/**
 * The constructor takes enabled before maxFileSizeBytes, so the call keeps that order.
 */
fun OutputConfig.File.copy(
    id: String = this.id, name: String = this.name, filename: String = this.filename, enabled: Boolean = this.enabled,
    maxFileSizeBytes: Long = this.maxFileSizeBytes,
) = OutputConfig.File(id, name, filename, enabled, maxFileSizeBytes)

/**
 * The qos and port values pass through here without any range check.
 */
fun OutputConfig.Mqtt.copy(
    id: String = this.id, name: String = this.name, host: String = this.host, port: Int = this.port,
    clientId: String = this.clientId, username: String = this.username, password: String = this.password,
    topic: String = this.topic, qos: Int = this.qos, enabled: Boolean = this.enabled,
) = OutputConfig.Mqtt(id, name, host, port, clientId, username, password, topic, qos, enabled)

fun OutputConfig.Serial.copy(
    id: String = this.id, name: String = this.name, deviceName: String = this.deviceName, baudRate: Int = this.baudRate,
    dataBits: Int = this.dataBits, stopBits: Int = this.stopBits, parity: Int = this.parity, enabled: Boolean = this.enabled,
) = OutputConfig.Serial(id, name, deviceName, baudRate, dataBits, stopBits, parity, enabled)

/**
 * The preSendHex flag is passed as given, and preSend is not converted to match it.
 */
fun OutputConfig.TcpClient.copy(
    id: String = this.id, name: String = this.name, host: String = this.host, port: Int = this.port,
    enabled: Boolean = this.enabled, autoReconnect: Boolean = this.autoReconnect, preSend: String = this.preSend,
    preSendEnabled: Boolean = this.preSendEnabled, preSendHex: Boolean = this.preSendHex,
) = OutputConfig.TcpClient(id, name, host, port, enabled, autoReconnect, preSend, preSendEnabled, preSendHex)

fun OutputConfig.TcpServer.copy(id: String = this.id, name: String = this.name, port: Int = this.port, enabled: Boolean = this.enabled) =
    OutputConfig.TcpServer(id, name, port, enabled)

/**
 * Unlike the others, port comes first, both here and in the Udp constructor, so a positional call
 * must start with the port.
 */
fun OutputConfig.Udp.copy(
    port: Int = this.port, id: String = this.id, name: String = this.name, host: String = this.host, enabled: Boolean = this.enabled,
) = OutputConfig.Udp(port, id, name, host, enabled)

// The same copy under the name the licence cap passes the flag as (StartEngineCoroutine).
fun OutputConfig.Ble.copy(isEnabled: Boolean) = copy(enabled = isEnabled)
fun OutputConfig.Sensor.copy(isEnabled: Boolean) = copy(enabled = isEnabled)
fun OutputConfig.File.copy(isEnabled: Boolean) = copy(enabled = isEnabled)
fun OutputConfig.Mqtt.copy(isEnabled: Boolean) = copy(enabled = isEnabled)
fun OutputConfig.Serial.copy(isEnabled: Boolean) = copy(enabled = isEnabled)
fun OutputConfig.TcpClient.copy(isEnabled: Boolean) = copy(enabled = isEnabled)
fun OutputConfig.TcpServer.copy(isEnabled: Boolean) = copy(enabled = isEnabled)
fun OutputConfig.Udp.copy(isEnabled: Boolean) = copy(enabled = isEnabled)
