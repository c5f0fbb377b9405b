package app.serial

import app.data.LogLevel

/** A link's log sink: each line with its level goes to the engine's log. */
class LogCallback(block: (LogLevel, String) -> Unit) : (LogLevel, String) -> Unit by block

/** An output's status sink: true when the link is up, false when it is waiting or failed. */
class StatusCallback(block: (Boolean) -> Unit) : (Boolean) -> Unit by block

/** An MQTT output's connection sink: true on connect, false when the connection is lost. */
class MqttConnectionCallback(block: (Boolean) -> Unit) : (Boolean) -> Unit by block

/** An MQTT output's log sink. */
class MqttLogCallback(block: (LogLevel, String) -> Unit) : (LogLevel, String) -> Unit by block
