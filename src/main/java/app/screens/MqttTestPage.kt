package app.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.jt808.ConnectionState
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * The MQTT test client page: the broker settings, connect and disconnect, publishing the topic and
 * payload, the subscribed topics (MqttSubscribeDialog adds one), the messages received and the log.
 */
@Composable
fun MqttTestPage() {
    val vm: GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    val mqtt = vm.mqttTestManager
    val config = vm.mqttTestConfigState.collectAsState().value
    val edit = { changed: com.torsavo.zaltavel.data.model.MqttTestConfig -> vm.mqttTestConfigState.value = changed }
    val link = mqtt.connectionState.collectAsState().value
    val sent = mqtt.messageCount.collectAsState().value
    val messages = mqtt.messages.collectAsState().value
    val logs = mqtt.logs.collectAsState().value
    val dialogTopic = remember { mutableStateOf<String?>(null) }
    val pendingTopic = remember { mutableStateOf("") }
    // Leaving the page ends the test unless the device may control it (GatewayViewModelDisposable 1).
    DisposableEffect(mqtt) { onDispose { mqtt.setActive(false) } }

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        statusLabel(
            link,
            NetStatusLabels(
                stringResource(R.string.net_ftp_disconnected), stringResource(R.string.net_ftp_connecting),
                stringResource(R.string.net_ftp_connected)
            ),
            stringResource(R.string.net_mqtt_sent, sent),
        )
        labeledTextField(stringResource(R.string.mqtt_host), config.host, { edit(config.copy(host = it.trim())) },
            placeholder = stringResource(R.string.net_host_placeholder))
        labeledTextField(stringResource(R.string.mqtt_port), config.port.toString(),
            { edit(config.copy(port = it.filter(Char::isDigit).take(5).toIntOrNull() ?: 1883)) }, keyboardType = KeyboardType.Number)
        labeledTextField(stringResource(R.string.net_mqtt_client_id), config.clientId, { edit(config.copy(clientId = it.trim())) })
        labeledTextField(stringResource(R.string.mqtt_username), config.username, { edit(config.copy(username = it.trim())) })
        labeledTextField(stringResource(R.string.mqtt_password), config.password, { edit(config.copy(password = it)) },
            keyboardType = KeyboardType.Password)
        labeledCheckbox(stringResource(R.string.net_mqtt_control_enable), config.controlEnabled, { edit(config.copy(controlEnabled = it)) })
        Button(
            onClick = { if (link == ConnectionState.DISCONNECTED) vm.startMqttTest(config) else mqtt.disconnect(true) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(if (link == ConnectionState.DISCONNECTED) R.string.btn_connect else R.string.btn_disconnect))
        }

        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            labeledTextField(stringResource(R.string.net_mqtt_topic), config.topic, { edit(config.copy(topic = it.trim())) })
            labeledTextField(stringResource(R.string.net_mqtt_payload), config.payload, { edit(config.copy(payload = it)) })
            common.OptionSelector(listOf(0 to "QoS 0", 1 to "QoS 1", 2 to "QoS 2"), config.qos, { edit(config.copy(qos = it)) })
            Button(onClick = { vm.publishMqttTest(config) }, modifier = Modifier.fillMaxWidth()) {
                with(NetToolButtonContent.mqttPublishButton) { render() }
            }
        }

        Column {
            TextButton(onClick = { dialogTopic.value = "" }) { with(NetToolButtonContent.mqttSubscribeButton) { render() } }
            @Suppress("UNCHECKED_CAST")
            for (topic in config.subscriptions as List<String>) {
                Text(topic)
            }
            for (message in messages) Text("${message.time} ${message.topic} ← ${message.payload}")
        }
        if (dialogTopic.value != null) MqttSubscribeDialog(config, mqtt, vm, dialogTopic, pendingTopic)

        logPanel(
            logs.map { "${it.time} ${it.dir} ${it.text}" },
            stringResource(R.string.net_test_log), stringResource(R.string.net_test_log_empty), stringResource(R.string.net_test_clear),
            {
                mqtt.logs.value = emptyList()
                mqtt.messages.value = emptyList()
                mqtt.lastMessage.value = ""
                mqtt.messageCount.value = 0
            },
        )
    }
}
