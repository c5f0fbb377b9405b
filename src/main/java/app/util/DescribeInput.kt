package app.util

import app.ui.util.getInputTypeName
import com.torsavo.zaltavel.data.model.InputConfig

/** The input's type name and where it listens or connects, as the engine's log shows it. */
fun describeInput(config: InputConfig): String {
    val where = when (config) {
        is InputConfig.TcpServer -> ":${config.port}"
        is InputConfig.Udp -> ":${config.port}"
        is InputConfig.TcpClient -> "${config.host}:${config.port}"
        is InputConfig.Telnet -> "${config.host}:${config.port}"
        is InputConfig.Ssh -> "${config.username}@${config.host}:${config.port}"
        is InputConfig.Serial -> "${config.deviceName} ${config.baudRate}"
        is InputConfig.Mqtt -> "${config.host}:${config.port} ${config.topic}"
        is InputConfig.Ble -> ""
    }
    return "${getInputTypeName(config)} $where".trim()
}
