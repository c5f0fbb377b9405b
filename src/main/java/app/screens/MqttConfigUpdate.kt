/*
 * Shows the editable MQTT test settings as a lazy column of text fields followed by a publish
 * section. Each edit builds a new MqttTestConfig by copying the passed config with one field
 * changed and writes it to configState. So config has to be the current value of configState, or a
 * second edit made before recomposition would overwrite the first.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.data.model.copy

@Composable
internal fun MqttTestConfigPanel(
    padding: PaddingValues,
    config: MqttTestConfig,
    configState: MutableState<MqttTestConfig>
) {
    // The passed PaddingValues are applied first, then 8 dp more around the fields, which sit 4 dp
    // apart.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        item {
            // Host is stored exactly as typed, unlike client id, username and topic.
            TextField(
                content = config.host,
                onContentChange = { configState.value = config.copy(host = it) },
                hint = stringResource(R.string.mqtt_host),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
        }
        item {
            // For example, "18a83" becomes 1883 and "1234567" becomes 12345. Clearing the field
            // stores 1883, which the field then shows again.
            TextField(
                content = config.port.toString(),
                // Digits only, at most 5 of them; anything unparsable falls back to 1883
                onContentChange = { configState.value = config.copy(port = it.filter(Char::isDigit).take(5).toIntOrNull() ?: 1883) },
                hint = stringResource(R.string.mqtt_port),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
        }
        item {
            // Client id, username and topic are trimmed on every keystroke, so a space typed at
            // the end is dropped at once: typing "a", a space and then "b" yields "ab".
            TextField(
                content = config.clientId,
                onContentChange = { configState.value = config.copy(clientId = it.trim()) },
                hint = "clientId",
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
        }
        item {
            TextField(
                content = config.username,
                onContentChange = { configState.value = config.copy(username = it.trim()) },
                hint = stringResource(R.string.mqtt_username),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
        }
        item {
            // Password and payload are kept as typed, without trimming, and the password is masked
            // on screen only.
            TextField(
                content = config.password,
                onContentChange = { configState.value = config.copy(password = it) },
                hint = stringResource(R.string.mqtt_password),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                visualTransformation = PasswordVisualTransformation()
            )
        }
        item {
            TextField(
                content = config.topic,
                onContentChange = { configState.value = config.copy(topic = it.trim()) },
                hint = stringResource(R.string.mqtt_topic),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
        }
        item {
            TextField(
                content = config.payload,
                onContentChange = { configState.value = config.copy(payload = it) },
                hint = "payload",
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
        }
        item {
            // Picking a slot replaces topic, payload and qos in one copy, so retain and the
            // connection fields keep their values.
            MqttTestPublishSection(
                qos = config.qos,
                retain = config.retain,
                onQosChange = { configState.value = config.copy(qos = it) },
                onRetainChange = { configState.value = config.copy(retain = it) },
                onSlotSelected = { slot ->
                    configState.value = config.copy(
                        topic = slot.topic,
                        payload = slot.payload,
                        qos = slot.qos
                    )
                }
            )
        }
    }
}
