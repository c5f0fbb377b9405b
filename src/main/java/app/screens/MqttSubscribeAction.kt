/*
 * Provides the dialog that adds an MQTT subscription topic and the button that saves edited MQTT
 * test settings. Both persist through GatewayViewModel.applyMqttTestConfig. The dialog also calls
 * MqttTestConnectionManager, so a new topic is subscribed at once on a live connection and
 * otherwise only logged as pending.
 */
package app.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.data.model.copy
import app.jt808.ConnectionState
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.jt808.LogLevel
import com.torsavo.zaltavel.ui.viewmodel.MqttTestConnectionManager

/**
 * A topic is added only if it is non-empty after trimming and not already in config.subscriptions. In
 * every case the input is cleared and the dialog closes.
 */
@Composable
internal fun MqttSubscribeDialog(
    config: MqttTestConfig,
    connection: MqttTestConnectionManager,
    viewModel: GatewayViewModel,
    dialogTopic: MutableState<String?>,
    pendingTopicInput: MutableState<String>
) {
    // Dismissing only clears dialogTopic, so the text in pendingTopicInput stays and reappears
    // when the dialog opens again.
    AlertDialog(
        onDismissRequest = { dialogTopic.value = null },
        text = {
            TextField(
                content = pendingTopicInput.value,
                onContentChange = { pendingTopicInput.value = it },
                hint = "topic",
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
        },
        confirmButton = {
            TextButton(onClick = {
                val topic = pendingTopicInput.value.trim()
                if (topic.isNotEmpty() && topic !in config.subscriptions) {
                    // The saved list is the old subscriptions with the new topic appended: [a/b]
                    // plus "c" gives [a/b, c].
                    viewModel.applyMqttTestConfig(config.copy(subscriptions = config.subscriptions as List<String> + topic))
                    val subscribeTopic = topic.trim()
                    if (subscribeTopic.isNotEmpty()) {
                        // Subscribe right away when connected, otherwise it only takes effect on the next connect
                        if (connection.client != null && connection.connectionState.value == ConnectionState.CONNECTED) {
                            // The QoS comes from the manager's own config state, not from the
                            // config passed to this dialog.
                            connection.subscribe(connection.session, connection.config.value.qos, subscribeTopic)
                        } else {
                            connection.addLog(LogLevel.INFO, "已添加订阅 $subscribeTopic，连接后生效")
                        }
                    }
                }
                pendingTopicInput.value = ""
                dialogTopic.value = null
            }) { Text(stringResource(R.string.subscribe_apply)) }
        }
    )
}

/**
 * Saves the given config through the view model, then clears the editing marker and hides the
 * dialog. The save is requested before the dialog state changes.
 */
@Composable
internal fun MqttConfigApplyButton(
    config: MqttTestConfig,
    viewModel: GatewayViewModel,
    editingState: MutableState<String?>,
    dialogVisible: MutableState<Boolean>
) {
    TextButton(onClick = {
        viewModel.applyMqttTestConfig(config)
        editingState.value = null
        dialogVisible.value = false
    }) { Text(stringResource(R.string.btn_save)) }
}
