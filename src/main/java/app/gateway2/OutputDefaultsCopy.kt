package app.gateway2

/** copy(...) of the output form's remembered defaults for Kotlin callers (filePath is the filename field). */
fun OutputDefaults.copy(
    tcpClientHost: String = this.tcpClientHost, tcpClientPort: Int = this.tcpClientPort, tcpServerPort: Int = this.tcpServerPort,
    filePath: String = this.filename, fileMaxSizeBytes: Long = this.fileMaxSizeBytes, mqttHost: String = this.mqttHost,
    mqttPort: Int = this.mqttPort, mqttClientId: String = this.mqttClientId, mqttUsername: String = this.mqttUsername,
    mqttPassword: String = this.mqttPassword, mqttTopic: String = this.mqttTopic, mqttQos: Int = this.mqttQos,
    udpHost: String = this.udpHost, udpPort: Int = this.udpPort,
): OutputDefaults = OutputDefaults(
    tcpClientHost, tcpClientPort, tcpServerPort, filePath, fileMaxSizeBytes, mqttHost, mqttPort, mqttClientId,
    mqttUsername, mqttPassword, mqttTopic, mqttQos, udpHost, udpPort,
)
