/*
 * Reads the current values of many Compose form fields and builds the InputConfig variant for the
 * selected InputConfigMode. It passes the result to RefreshStateTask in viewModelScope and then
 * calls onComplete. Numeric text fields are parsed with toIntOrNull, so a blank or non-numeric
 * entry silently becomes the mode's default port. The values are read once per invocation, and
 * later edits to the form do not change a config already submitted.
 */
package app.ui.gateway2

import app.ui.util.viewModelScope
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.launch
import app.gateway2.RefreshStateTask

/** 输入配置构建器：根据表单状态构建 InputConfig 并提交给 viewModel */
class InputConfigBuilder(
    private val viewModel: GatewayViewModel,
    private val onComplete: () -> Unit,
    private val inputType: MutableState<InputConfigMode>,
    private val tcpServerPort: MutableState<String>,
    private val tcpClientHost: MutableState<String>,
    private val tcpClientPort: MutableState<String>,
    private val tcpClientSecure: MutableState<Boolean>,
    private val tcpClientUser: MutableState<String>,
    private val tcpClientKeepAlive: MutableState<Boolean>,
    private val tcpClientVerify: MutableState<Boolean>,
    private val telnetHost: MutableState<String>,
    private val telnetPort: MutableState<String>,
    private val telnetEcho: MutableState<Boolean>,
    private val sshUser: MutableState<String>,
    private val sshPort: MutableState<String>,
    private val sshPassword: MutableState<String>,
    private val sshKeyPath: MutableState<String>,
    private val sshAgentForward: MutableState<Boolean>,
    private val serialPort: MutableState<String>,
    private val serialBaudRate: MutableState<Int>,
    private val serialDataBits: MutableState<Int>,
    private val serialStopBits: MutableState<Int>,
    private val serialParity: MutableState<Int>,
    private val mqttBrokerHost: MutableState<String>,
    private val mqttBrokerPort: MutableState<String>,
    private val mqttClientId: MutableState<String>,
    private val mqttUsername: MutableState<String>,
    private val mqttPassword: MutableState<String>,
    private val mqttTopic: MutableState<String>,
    private val mqttMessageFormat: MutableState<String>,
    private val udpPort: MutableState<String>
) : () -> Unit {
    // The when is an expression without else, so it must cover every InputConfigMode; a new mode
    // will not compile until it gets a branch here.
    override fun invoke() {
        val config = when (inputType.value) {
            // A blank or non-numeric port such as "80a" becomes 8080.
            InputConfigMode.TCP_SERVER -> InputConfig.TcpServer(
                tcpServerPort.value.toIntOrNull() ?: 8080
            )
            // The model's order: port, host, preSend, autoReconnect, preSendEnabled, preSendHex.
            InputConfigMode.TCP_CLIENT -> InputConfig.TcpClient(
                tcpClientPort.value.toIntOrNull() ?: 8080,
                tcpClientHost.value,
                tcpClientUser.value,
                tcpClientSecure.value,
                tcpClientKeepAlive.value,
                tcpClientVerify.value
            )
            // Telnet falls back to port 23; host and echo are passed as entered, without trimming.
            InputConfigMode.TELNET -> InputConfig.Telnet(
                telnetHost.value,
                telnetPort.value.toIntOrNull() ?: 23,
                telnetEcho.value
            )
            // The SSH port defaults to 22; then host, username, password and auto reconnect.
            InputConfigMode.SSH -> InputConfig.Ssh(
                sshPort.value.toIntOrNull() ?: 22,
                sshUser.value, sshPassword.value, sshKeyPath.value, sshAgentForward.value
            )
            // Serial settings are already integers in state, so nothing is parsed and no default
            // applies.
            InputConfigMode.SERIAL -> InputConfig.Serial(
                serialPort.value, serialBaudRate.value, serialDataBits.value,
                serialStopBits.value, serialParity.value
            )
            // BLE ignores every form field and always builds with 0.
            InputConfigMode.BLE -> InputConfig.Ble(0)
            // The port defaults to 1883. A blank client id becomes gw-in- followed by the current
            // epoch milliseconds. Only messageFormat is trimmed.
            // The last field is the send topic.
            InputConfigMode.MQTT -> InputConfig.Mqtt(
                mqttBrokerHost.value,
                mqttBrokerPort.value.toIntOrNull() ?: 1883,
                mqttClientId.value.ifBlank { "gw-in-${System.currentTimeMillis()}" },
                mqttUsername.value,
                mqttPassword.value,
                mqttTopic.value,
                mqttMessageFormat.value.trim()
            )
            // UDP shares the 8080 fallback with the TCP modes.
            InputConfigMode.UDP -> InputConfig.Udp(
                udpPort.value.toIntOrNull() ?: 8080
            )
        }
        // onComplete runs right after the launch, without waiting for RefreshStateTask to finish
        // or succeed.
        viewModel.viewModelScope.launch { RefreshStateTask(viewModel, config).run() }
        onComplete()
    }
}
