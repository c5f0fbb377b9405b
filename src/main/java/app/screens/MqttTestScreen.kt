package app.screens

import android.content.Context
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.jt808.ConnectionState
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.MqttPublishSlot
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import host.Lowered
import kotlinx.coroutines.CoroutineScope

/**
 * The MQTT test client page (route netservice/mqtt): its bar (GatewayContentLambda kind 2: back ends the test unless
 * the device may control it, the settings open the broker dialog, kind 0) over MqttTestContent.
 */
@Composable
fun gatewayScreen(onNavigate: () -> Unit) {
    val vm: GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    val mqtt = vm.mqttTestManager
    val saved = vm.mqttTestConfigState.collectAsMutableState()
    val configState = remember(saved.value) { mutableStateOf(saved.value) }
    val status = mqtt.connectionState.collectAsMutableState()
    val connected = status.value == ConnectionState.CONNECTED
    val dialogTopic = remember { mutableStateOf<String?>(null) }
    val pendingTopic = remember { mutableStateOf("") }
    val showSettings = remember { mutableStateOf(false) }
    // Leaving the page ends the test unless the device may control it (GatewayViewModelDisposable 1).
    DisposableEffect(mqtt) { onDispose { mqtt.setActive(false) } }

    Scaffold(
        topBar = {
            GatewayContentLambda(GatewayActionCallback(vm, onNavigate, 3), rememberCoroutineScope(), showSettings, LocalContext.current).invoke()
        },
        containerColor = AboutColors.background(),
    ) { padding ->
        MqttTestContent(
            connected,
            MessageColors(
                stringResource(R.string.net_ftp_disconnected), stringResource(R.string.net_ftp_connecting),
                stringResource(R.string.net_ftp_connected)
            ),
            status, mqtt.messageCount.collectAsMutableState(), vm, configState.value, configState,
            mqtt.lastMessage.collectAsMutableState(), listOf("QoS 0", "QoS 1", "QoS 2"), connected, dialogTopic, pendingTopic,
        )(padding)
        if (showSettings.value) {
            Dialog(onDismissRequest = { showSettings.value = false }) {
                GatewayContentLambda(configState.value, configState, showSettings, vm).invoke()
            }
        }
    }
}

// GatewayContentLambda's pieces: the page's bar, the broker dialog's save and saving a quick publish slot.

@Composable
internal fun GatewayTopBarTitle() = Lowered.content(NetStatusKeys.statusKey1)

@Composable
internal fun BackNavigationButton(onBack: () -> Unit) = IconButton(onClick = onBack) { Lowered.content(NetStatusKeys.statusKey2) }

/** The bar's settings icon, which opens the broker dialog ([showSettings]). */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun GatewayTopBarActions(scope: CoroutineScope, showSettings: MutableState<*>, context: Context) =
    IconButton(onClick = { (showSettings as MutableState<Boolean>).value = true }) { Lowered.content(NetStatusKeys.statusKey3) }

/** Keeps the config edited ([configState]) and says so ([text]). */
internal fun runGatewayAction(viewModel: GatewayViewModel, text: String, context: Context, configState: MutableState<*>) {
    viewModel.applyMqttTestConfig(configState.value as MqttTestConfig)
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

@Composable
internal fun GatewayActionButtonText() = Text(stringResource(R.string.net_test_save))

@Composable
internal fun ConfirmButtonText() = Text(stringResource(R.string.common_confirm))

/** Runs [action] with what [selected], [first] and [second] hold (a quick publish slot, its topic and payload). */
@Suppress("UNCHECKED_CAST")
internal fun applySelection(action: Function3<*, *, *, *>, selected: MutableState<*>, first: MutableState<*>, second: MutableState<*>) {
    (action as (Any?, Any?, Any?) -> Any?)(selected.value, first.value, second.value)
}

/**
 * Saving a quick publish slot: the slot, the topic and payload it keeps (the edited ones at first), cancel, and
 * confirm (GatewayContentLambda kind 1), which keeps the config with the slot and closes ([show]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun GatewayCardContent(show: MutableState<*>, slot: MutableState<*>, viewModel: GatewayViewModel, configState: MutableState<*>) {
    val config = configState.value as MqttTestConfig
    val slots = config.slots as List<MqttPublishSlot>
    val topic = remember { mutableStateOf(config.topic) }
    val payload = remember { mutableStateOf(config.payload) }
    val save = { index: Int, slotTopic: String, slotPayload: String ->
        val kept = config.copy(slots = slots.toMutableList().also { it[index] = MqttPublishSlot(slotTopic, config.qos, slotPayload) })
        (configState as MutableState<MqttTestConfig>).value = kept
        viewModel.applyMqttTestConfig(kept)
        (show as MutableState<Boolean>).value = false
    }
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(stringResource(R.string.net_mqtt_slot_save), color = AboutColors.textPrimary())
        common.OptionSelector(slots.indices.map { it to "${it + 1}" }, slot.value as Int, { (slot as MutableState<Int>).value = it })
        labeledTextField(stringResource(R.string.net_mqtt_topic), topic.value, { topic.value = it })
        labeledTextField(stringResource(R.string.net_mqtt_payload), payload.value, { payload.value = it })
        Row {
            TextButton(onClick = { (show as MutableState<Boolean>).value = false }, content = { Lowered.content(this, NetStatusKeys.statusKey8) })
            GatewayContentLambda(slot, save, topic, payload).invoke()
        }
    }
}
