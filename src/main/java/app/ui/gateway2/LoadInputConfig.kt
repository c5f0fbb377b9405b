package app.ui.gateway2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.engine.BleMappingDirection
import app.gateway2.RefreshStateTask
import app.screens.labeledTextField
import app.ui.theme.GwTextPrimary
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The input channel form: the type, the fields of the chosen type and Save, which stores the
 * input config of the fields and goes back. While forwarding runs, the fields are locked.
 */
@Composable
fun LoadInputConfig(
    model: GatewayViewModel,
    isRunning: Boolean,
    inputMode: InputConfigMode,
    onInputModeChange: (InputConfigMode) -> Unit,
    tcpServerPort: String,
    onTcpServerPortChange: (String) -> Unit,
    scope: CoroutineScope,
    refreshLocalIp: suspend () -> Unit,
    ipLoading: Boolean,
    localIp: String,
    tcpClientHost: String,
    onTcpClientHostChange: (String) -> Unit,
    tcpClientPort: String,
    onTcpClientPortChange: (String) -> Unit,
    tcpClientLocalPort: String,
    onTcpClientLocalPortChange: (String) -> Unit,
    tcpClientAutoReconnect: Boolean,
    onTcpClientAutoReconnectChange: (Boolean) -> Unit,
    tcpClientKeepAlive: Boolean,
    onTcpClientKeepAliveChange: (Boolean) -> Unit,
    tcpClientUseTls: Boolean,
    onTcpClientUseTlsChange: (Boolean) -> Unit,
    telnetHost: String,
    onTelnetHostChange: (String) -> Unit,
    telnetPort: String,
    onTelnetPortChange: (String) -> Unit,
    telnetAutoReconnect: Boolean,
    onTelnetAutoReconnectChange: (Boolean) -> Unit,
    sshHost: String,
    onSshHostChange: (String) -> Unit,
    sshPort: String,
    onSshPortChange: (String) -> Unit,
    sshUsername: String,
    onSshUsernameChange: (String) -> Unit,
    sshPassword: String,
    onSshPasswordChange: (String) -> Unit,
    sshAutoReconnect: Boolean,
    onSshAutoReconnectChange: (Boolean) -> Unit,
    serialDeviceName: String,
    onSerialDeviceNameChange: (String) -> Unit,
    refreshSerialDevices: suspend () -> Unit,
    serialScanning: Boolean,
    serialDevices: List<String>,
    baudRate: Int,
    onBaudRateChange: (Int) -> Unit,
    dataBits: Int,
    dataBitsOptions: List<Int>,
    onDataBitsChange: (Int) -> Unit,
    stopBits: Int,
    stopBitsOptions: List<Int>,
    onStopBitsChange: (Int) -> Unit,
    parity: Int,
    parityOptions: List<Pair<Int, Int>>,
    onParityChange: (Int) -> Unit,
    mqttBrokerHost: String,
    onMqttBrokerHostChange: (String) -> Unit,
    mqttBrokerPort: String,
    onMqttBrokerPortChange: (String) -> Unit,
    mqttClientId: String,
    onMqttClientIdChange: (String) -> Unit,
    mqttSubscribeTopic: String,
    onMqttSubscribeTopicChange: (String) -> Unit,
    mqttSendTopic: String,
    onMqttSendTopicChange: (String) -> Unit,
    mqttUsername: String,
    onMqttUsernameChange: (String) -> Unit,
    mqttPassword: String,
    onMqttPasswordChange: (String) -> Unit,
    udpPort: String,
    onUdpPortChange: (String) -> Unit,
    logBuffer: List<Any?>,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val editable = !isRunning
    val number = KeyboardType.Number
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (isRunning) {
            Text(stringResource(R.string.input_config_running_hint), color = GwTextPrimary)
        }
        Text(stringResource(R.string.input_config_type_label), color = GwTextPrimary, style = MaterialTheme.typography.labelLarge)
        InputConfigMode.entries.forEach { mode ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable(enabled = editable) { onInputModeChange(mode) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = mode == inputMode, onClick = { onInputModeChange(mode) }, enabled = editable)
                Text(stringResource(mode.labelRes), color = GwTextPrimary)
            }
        }
        when (inputMode) {
            InputConfigMode.TCP_SERVER, InputConfigMode.UDP -> {
                Text(stringResource(R.string.input_config_tcp_server_params), color = GwTextPrimary, style = MaterialTheme.typography.titleSmall)
                if (inputMode == InputConfigMode.TCP_SERVER) {
                    labeledTextField(stringResource(R.string.input_config_tcp_server_listen_port), tcpServerPort, onTcpServerPortChange, keyboardType = number, enabled = editable)
                } else {
                    labeledTextField(stringResource(R.string.input_config_tcp_server_listen_port), udpPort, onUdpPortChange, keyboardType = number, enabled = editable)
                }
                Text(stringResource(R.string.input_config_tcp_server_port_desc), color = GwTextPrimary, style = MaterialTheme.typography.bodySmall)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.input_config_tcp_server_local_ip) + ": " + localIp, color = GwTextPrimary, modifier = Modifier.weight(1f))
                    Button(onClick = { scope.launch { refreshLocalIp() } }, enabled = !ipLoading) {
                        Text(stringResource(R.string.common_refresh))
                    }
                }
            }
            InputConfigMode.TCP_CLIENT -> {
                Text(stringResource(R.string.input_config_tcp_client_params), color = GwTextPrimary, style = MaterialTheme.typography.titleSmall)
                labeledTextField(stringResource(R.string.input_config_tcp_client_host), tcpClientHost, onTcpClientHostChange,
                    placeholder = stringResource(R.string.input_config_tcp_client_host_placeholder), enabled = editable)
                labeledTextField(stringResource(R.string.input_config_tcp_client_port), tcpClientPort, onTcpClientPortChange, keyboardType = number, enabled = editable)
                SwitchRow(stringResource(R.string.input_config_tcp_client_auto_reconnect), tcpClientAutoReconnect, onTcpClientAutoReconnectChange, editable)
            }
            InputConfigMode.TELNET -> {
                Text(stringResource(R.string.input_config_telnet_params), color = GwTextPrimary, style = MaterialTheme.typography.titleSmall)
                labeledTextField(stringResource(R.string.input_config_tcp_client_host), telnetHost, onTelnetHostChange, enabled = editable)
                labeledTextField(stringResource(R.string.input_config_telnet_port), telnetPort, onTelnetPortChange, keyboardType = number, enabled = editable)
                SwitchRow(stringResource(R.string.input_config_tcp_client_auto_reconnect), telnetAutoReconnect, onTelnetAutoReconnectChange, editable)
            }
            InputConfigMode.SSH -> {
                Text(stringResource(R.string.input_config_ssh_params), color = GwTextPrimary, style = MaterialTheme.typography.titleSmall)
                labeledTextField(stringResource(R.string.input_config_tcp_client_host), sshHost, onSshHostChange, enabled = editable)
                labeledTextField(stringResource(R.string.input_config_ssh_port), sshPort, onSshPortChange, keyboardType = number, enabled = editable)
                labeledTextField(stringResource(R.string.input_config_ssh_username), sshUsername, onSshUsernameChange, enabled = editable)
                labeledTextField(stringResource(R.string.input_config_ssh_password), sshPassword, onSshPasswordChange, keyboardType = KeyboardType.Password, enabled = editable)
                SwitchRow(stringResource(R.string.input_config_tcp_client_auto_reconnect), sshAutoReconnect, onSshAutoReconnectChange, editable)
            }
            InputConfigMode.SERIAL -> {
                Text(stringResource(R.string.input_config_serial_params), color = GwTextPrimary, style = MaterialTheme.typography.titleSmall)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.input_config_serial_device) + ": " +
                        serialDeviceName.ifEmpty { stringResource(R.string.input_config_serial_device_placeholder) },
                        color = GwTextPrimary, modifier = Modifier.weight(1f))
                    Button(onClick = { scope.launch { refreshSerialDevices() } }, enabled = !serialScanning) {
                        Text(stringResource(R.string.common_refresh))
                    }
                }
                if (serialDevices.isEmpty()) {
                    Text(stringResource(R.string.input_config_serial_no_device), color = GwTextPrimary, style = MaterialTheme.typography.bodySmall)
                }
                serialDevices.forEach { device -> OptionRow(device, device == serialDeviceName, editable) { onSerialDeviceNameChange(device) } }
                Text(stringResource(R.string.input_config_serial_baud_rate), color = GwTextPrimary, style = MaterialTheme.typography.labelLarge)
                baudRates.forEach { rate -> OptionRow(rate.toString(), rate == baudRate, editable) { onBaudRateChange(rate) } }
                Text(stringResource(R.string.input_config_serial_data_bits), color = GwTextPrimary, style = MaterialTheme.typography.labelLarge)
                dataBitsOptions.forEach { bits -> OptionRow(bits.toString(), bits == dataBits, editable) { onDataBitsChange(bits) } }
                Text(stringResource(R.string.input_config_serial_stop_bits), color = GwTextPrimary, style = MaterialTheme.typography.labelLarge)
                stopBitsOptions.forEach { bits -> OptionRow(bits.toString(), bits == stopBits, editable) { onStopBitsChange(bits) } }
                Text(stringResource(R.string.input_config_serial_parity), color = GwTextPrimary, style = MaterialTheme.typography.labelLarge)
                parityOptions.forEach { (value, label) -> OptionRow(stringResource(label), value == parity, editable) { onParityChange(value) } }
            }
            InputConfigMode.MQTT -> {
                Text(stringResource(R.string.input_config_mqtt_params), color = GwTextPrimary, style = MaterialTheme.typography.titleSmall)
                labeledTextField(stringResource(R.string.input_config_mqtt_host), mqttBrokerHost, onMqttBrokerHostChange,
                    placeholder = stringResource(R.string.input_config_mqtt_host_placeholder), enabled = editable)
                labeledTextField(stringResource(R.string.input_config_mqtt_port), mqttBrokerPort, onMqttBrokerPortChange, keyboardType = number, enabled = editable)
                labeledTextField(stringResource(R.string.input_config_mqtt_client_id), mqttClientId, onMqttClientIdChange, enabled = editable)
                labeledTextField(stringResource(R.string.input_config_mqtt_topic), mqttSubscribeTopic, onMqttSubscribeTopicChange, enabled = editable)
                Text(stringResource(R.string.input_config_mqtt_topic_desc), color = GwTextPrimary, style = MaterialTheme.typography.bodySmall)
                labeledTextField(stringResource(R.string.input_config_mqtt_send_topic), mqttSendTopic, onMqttSendTopicChange, enabled = editable)
                Text(stringResource(R.string.input_config_mqtt_send_topic_desc), color = GwTextPrimary, style = MaterialTheme.typography.bodySmall)
                labeledTextField(stringResource(R.string.input_config_mqtt_username), mqttUsername, onMqttUsernameChange, enabled = editable)
                labeledTextField(stringResource(R.string.input_config_mqtt_password), mqttPassword, onMqttPasswordChange, keyboardType = KeyboardType.Password, enabled = editable)
            }
            InputConfigMode.BLE -> {
                Text(stringResource(R.string.input_config_ble_hint), color = GwTextPrimary)
                BleMappingCard(BleMappingDirection.INPUT, model.channelMappings.collectAsState().value, enabled = editable)
            }
        }
        Button(
            onClick = {
                val config = when (inputMode) {
                    InputConfigMode.TCP_SERVER -> InputConfig.TcpServer(tcpServerPort.toIntOrNull() ?: 8080)
                    InputConfigMode.UDP -> InputConfig.Udp(udpPort.toIntOrNull() ?: 8080)
                    InputConfigMode.TCP_CLIENT -> InputConfig.TcpClient(tcpClientPort.toIntOrNull() ?: 8080, tcpClientHost, "", tcpClientAutoReconnect, false, false)
                    InputConfigMode.TELNET -> InputConfig.Telnet(telnetHost, telnetPort.toIntOrNull() ?: 23, telnetAutoReconnect)
                    InputConfigMode.SSH -> InputConfig.Ssh(sshPort.toIntOrNull() ?: 22, sshHost, sshUsername, sshPassword, sshAutoReconnect)
                    InputConfigMode.SERIAL -> InputConfig.Serial(serialDeviceName, baudRate, dataBits, stopBits, parity)
                    InputConfigMode.MQTT -> InputConfig.Mqtt(mqttBrokerHost, mqttBrokerPort.toIntOrNull() ?: 1883,
                        mqttClientId.ifBlank { "gw-in-${System.currentTimeMillis()}" }, mqttUsername, mqttPassword, mqttSubscribeTopic, mqttSendTopic)
                    InputConfigMode.BLE -> InputConfig.Ble()
                }
                scope.launch {
                    RefreshStateTask(model, config).run()
                    onBack()
                }
            },
            enabled = editable,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.input_config_save))
        }
        logBuffer.forEach { entry -> Text(entry.toString(), color = GwTextPrimary, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit, enabled: Boolean) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = GwTextPrimary, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange, enabled = enabled)
    }
}

@Composable
private fun OptionRow(label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick, enabled = enabled)
        Text(label, color = GwTextPrimary)
    }
}
