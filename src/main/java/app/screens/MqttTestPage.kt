/*
 * Builds the MQTT test page's pieces over the activity-scoped GatewayViewModel and its
 * mqttTestManager. The config is edited in a MutableState and written back to the view model when
 * it is applied, saved or used to connect. Received data lives in the manager's flows, which the
 * subscribe actions clear directly. The publish menu reads the saved config's slots rather than
 * the edited copy. collectAsMutableState lets a flow stand in wherever a MutableState is expected.
 */
package app.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.torsavo.zaltavel.data.model.MqttPublishSlot
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.jt808.ConnectionState
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import common.LabeledTextField
import host.Lowered
import kotlinx.coroutines.flow.MutableStateFlow

// The pieces MqttTestContent and the MQTT settings dialog are made of.

/** The link status's labels (MqttTestContent's StatusIndicator). */
typealias MessageColors = NetStatusLabels

/** The link's dot and label, and [statusText] at the row's end (statusLabel). */
@Composable
fun StatusIndicator(status: ConnectionState, messageColors: MessageColors, statusText: String, modifier: Modifier = Modifier) =
    statusLabel(status, messageColors, statusText, modifier)

/** Connects with the config edited, or disconnects while connected. */
internal fun toggleMqttConnection(viewModel: GatewayViewModel, config: MqttTestConfig, configState: MutableState<MqttTestConfig>, connected: Boolean) {
    // Disconnecting does not touch the config. Connecting first stores the edited config in the
    // state, so the page shows what was started.
    if (connected) {
        viewModel.mqttTestManager.disconnect(true)
    } else {
        configState.value = config
        viewModel.startMqttTest(config)
    }
}

@Composable
internal fun ConnectButtonLabel(connected: Boolean) = Text(stringResource(if (connected) R.string.btn_disconnect else R.string.btn_connect))

/** A card with [title] and its [actions] on the first row, then [content]. */
@Composable
fun SectionCard(
    title: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) = Card(modifier = modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
    // The 16 dp padding is added after the caller's contentModifier.
    Column(modifier = contentModifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weighted title pushes the actions to the row's end.
            Text(title, modifier = Modifier.weight(1f), color = AboutColors.textPrimary(), style = MaterialTheme.typography.titleSmall)
            actions()
        }
        content()
    }
}

/** The subscribe card's actions: a new subscription (its dialog) and clearing what was received. */
@Composable
internal fun RowScope.MqttSubscribeActions(dialogTopic: MutableState<String?>, viewModel: GatewayViewModel) {
    // An empty string opens the subscribe dialog, because the dialog is shown for any non-null
    // value.
    TextButton(onClick = { dialogTopic.value = "" }, content = { Lowered.content(this, NetStatusKeys.statusKey6) })
    // Clears the log, the received messages and the message count together.
    TextButton(onClick = {
        val mqtt = viewModel.mqttTestManager
        mqtt.logs.value = emptyList()
        mqtt.messages.value = emptyList()
        mqtt.messageCount.value = 0
    }, content = { Lowered.content(this, NetStatusKeys.statusKey5) })
}

/** The topics subscribed (each can be dropped), the log of what came and went, and the subscribe dialog. */
@Composable
internal fun MqttSubscribeContent(
    config: MqttTestConfig,
    dialogTopic: MutableState<String?>,
    pendingTopic: MutableState<String>,
    viewModel: GatewayViewModel,
    configState: MutableState<MqttTestConfig>,
) {
    val mqtt = viewModel.mqttTestManager
    @Suppress("UNCHECKED_CAST")
    for (topic in config.subscriptions as List<String>) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(topic, modifier = Modifier.weight(1f), color = AboutColors.textPrimary())
            // `subscriptions - topic` drops only the first matching entry, so a duplicated topic
            // stays listed once. The server is asked to unsubscribe only while connected, and any
            // failure there is ignored.
            IconButton(onClick = {
                val kept = config.copy(subscriptions = config.subscriptions - topic)
                configState.value = kept
                viewModel.applyMqttTestConfig(kept)
                if (mqtt.connectionState.value == ConnectionState.CONNECTED) runCatching { mqtt.client?.unsubscribe(topic) }
            }, content = { Lowered.content(NetStatusKeys.statusKey7) })
        }
    }
    val logs = mqtt.logs.collectAsState().value
    // Shows the empty-log text when nothing has been logged yet.
    if (logs.isEmpty()) Text(stringResource(R.string.net_test_log_empty), color = AboutColors.textSecondary())
    for (entry in logs) Text("${entry.time} ${entry.dir} ${entry.text}", style = MaterialTheme.typography.bodySmall)
    // The dialog is shown while dialogTopic is non-null.
    if (dialogTopic.value != null) MqttSubscribeDialog(config, mqtt, viewModel, dialogTopic, pendingTopic)
}

/**
 * The QoS, retain, and the quick publish row: its menu lists the saved config's filled slots, and
 * picking one hands it to [onSlotSelected].
 */
@Composable
internal fun MqttTestPublishSection(
    qos: Int,
    retain: Boolean,
    onQosChange: (Int) -> Unit,
    onRetainChange: (Boolean) -> Unit,
    onSlotSelected: (MqttPublishSlot) -> Unit,
    qosOptions: List<String> = listOf("QoS 0", "QoS 1", "QoS 2"),
) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
    // The option index is the QoS level. A stored level outside 0..2 is clamped for display, so 5
    // shows as QoS 2.
    common.OptionSelector(qosOptions.mapIndexed { level, label -> level to label }, qos.coerceIn(0, 2), onQosChange)
    labeledCheckbox(stringResource(R.string.net_mqtt_retain), retain, onRetainChange)
    val viewModel: GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    @Suppress("UNCHECKED_CAST")
    val slots = (viewModel.mqttTestConfigState.collectAsState().value.slots as List<MqttPublishSlot>).filterNot { it.isEmpty() }
    val menuOpen = remember { mutableStateOf(false) }
    Box {
        Box(modifier = Modifier.clickable { menuOpen.value = true }) { Lowered.content(NetStatusKeys.statusKey10) }
        DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
            // Each entry reads "topic ← payload". The chosen index is resolved in the same
            // filtered list.
            SlotMenuContent(slots.map { "${it.topic} ← ${it.payload}" }, { index: Int -> onSlotSelected(slots[index]) }, menuOpen, -1, 0)()
        }
    }
}

/** The settings dialog: its settings list (MqttTestConfigPanel) and control; cancel, save as a quick publish slot, save, or connect. */
@Composable
internal fun MqttTestConfigCardContent(
    config: MqttTestConfig,
    editedState: MutableState<*>,
    dialogState: MutableState<*>,
    viewModel: GatewayViewModel,
) = Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
    // The states arrive untyped and are cast here. A state of another type fails only when it is
    // read.
    @Suppress("UNCHECKED_CAST") val configState = editedState as MutableState<MqttTestConfig>
    @Suppress("UNCHECKED_CAST") val showDialog = dialogState as MutableState<Boolean>
    Text(stringResource(R.string.net_test_params), color = AboutColors.textPrimary(), style = MaterialTheme.typography.titleMedium)
    MqttTestConfigPanel(PaddingValues(0.dp), config, configState)
    labeledCheckbox(stringResource(R.string.net_mqtt_control_enable), config.controlEnabled,
        { configState.value = config.copy(controlEnabled = it) })
    // Saving the topic and payload as a quick publish slot (GatewayContentLambda kind 4).
    val savingSlot = remember { mutableStateOf(false) }
    // The slot index starts at 0 each time the content enters composition.
    val slot = remember { mutableStateOf(0) }
    // The slot dialog is drawn only while savingSlot is true.
    if (savingSlot.value) GatewayContentLambda(savingSlot, slot, viewModel, configState).invoke()
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // remember(showDialog) reuses the same close lambda across recompositions as long as the
        // dialog state is the same object.
        TextButton(onClick = remember(showDialog) { { showDialog.value = false } }, content = { Lowered.content(this, NetStatusKeys.statusKey8) })
        IconButton(onClick = { savingSlot.value = true }) { Lowered.content(NetStatusKeys.statusKey11) }
        GatewayContentLambda(viewModel, stringResource(R.string.net_test_saved), LocalContext.current, configState).invoke()
        // Connects with the state's latest value rather than the config parameter, then closes the
        // dialog.
        Button(
            onClick = {
                viewModel.startMqttTest(configState.value)
                showDialog.value = false
            },
            colors = ButtonDefaults.buttonColors(containerColor = AboutColors.accent()),
        ) { Text(stringResource(R.string.net_test_connect)) }
    }
}

/** A flow as a state a piece can read and set: reads follow the flow, writes go to it. */
@Composable
internal fun <T> MutableStateFlow<T>.collectAsMutableState(): MutableState<T> {
    // Reads come from collectAsState, so a read just after a write can still return the previous
    // value until the collector catches up.
    val read = collectAsState()
    // One wrapper per flow. A different flow gets a new wrapper.
    return remember(this) {
        object : MutableState<T> {
            override var value: T
                get() = read.value
                set(value) { this@collectAsMutableState.value = value }
            override fun component1(): T = value
            /**
             * Destructuring yields a setter that writes straight to the flow.
             */
            override fun component2(): (T) -> Unit = { value = it }
        }
    }
}
