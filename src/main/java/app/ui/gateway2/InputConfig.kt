/*
 * Shows a form for choosing and editing the gateway's input source, and provides shared serial
 * options and small form helpers. The screen keeps one remembered state per field for every input
 * mode, so switching modes keeps what was typed in the other modes. When the engine reports
 * loaded, InputStateSync fills those states from the engine snapshot. The selected mode decides
 * which card is drawn. The save button's handler is built by InputConfigBuilder from all the
 * states together. While the engine runs, isRunning locks the mode choice, the fields and the save
 * button.
 */
@file:JvmName("InputConfigScreenKt")

package app.ui.gateway2

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ble.AppGlobals
import app.ble.BleManager
import app.engine.BleMapping
import app.gateway2.BleDirection as BleMappingDirection
import app.screens.labeledTextField
import app.serial.SerialDevice
import app.ui.theme.GwBackground
import app.ui.theme.GwHairline
import app.ui.theme.GwSurface
import app.ui.theme.GwTeal
import app.ui.theme.GwTextPrimary
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope
import app.ble.ui.NetConfigLambda

/**
 * Twelve common serial baud rates in ascending order, from 300 to 921600; the screen's default of
 * 115200 is one of them.
 */
val baudRates = listOf(300, 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200, 230400, 460800, 921600)

/**
 * Data bit counts from 5 to 8; the default of 8 chosen below is the last entry.
 */
internal val dataBitsOptions = listOf(5, 6, 7, 8)

/**
 * Stop bit counts; the default of 1 chosen below is the first entry.
 */
internal val stopBitsOptions = listOf(1, 2)

// Parity value paired with the label shown for it.
internal val parityOptions = listOf(
    0 to R.string.input_config_serial_parity_none,
    1 to R.string.input_config_serial_parity_odd,
    2 to R.string.input_config_serial_parity_even
)

/**
 * Draws a card with a title for the given direction and one text row for each mapping whose
 * direction matches, keeping the list's order. A row can be clicked only when enabled is true and
 * onEdit is non-null. With no matching mappings, only the title shows.
 */
@Composable
fun BleMappingCard(
    direction: BleMappingDirection,
    mappings: List<BleMapping>,
    enabled: Boolean = true,
    onEdit: ((BleMapping) -> Unit)? = null
) {
    // Only mappings with exactly this direction are listed, so an empty result leaves the card
    // with just its title.
    val filtered = mappings.filter { it.direction == direction }
    // Any direction other than INPUT gets the output label.
    val title = stringResource(
        if (direction == BleMappingDirection.INPUT) R.string.ble_mapping_dir_input
        else R.string.ble_mapping_dir_output
    )
    val values by BleManager.values.collectAsState()
    val connectionState by BleManager.connectionState.collectAsState()

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = GwSurface)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = title, color = GwTextPrimary)
            filtered.forEach { mapping ->
                Text(
                    text = mapping.toString(),
                    color = GwTextPrimary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = enabled && onEdit != null) { onEdit?.invoke(mapping) }
                )
            }
        }
    }
}

/**
 * Builds the input configuration screen from the activity-scoped GatewayViewModel, so it shares
 * one model with other screens hosted by the same activity. onBack is called by the top bar button
 * and is also handed to the save handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InputConfigScreen(
    model: GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    onBack: () -> Unit
) {
    // Observe the engine state so inputConfig and loaded arrive as one snapshot.
    val gsState = model.engineStateFlow.collectAsState()
    // Reading through the delegate recomposes the screen on every engine update, which keeps
    // isRunning current.
    val gs by gsState
    // Drives editable below; true means every control that receives isRunning or editable is
    // disabled.
    val isRunning = gs.running
    val logBuffer by model.notifyManager.logBuffer.collectAsState()

    // Local form state, seeded from the engine snapshot by InputStateSync.
    val inputMode = remember {
        // The initial mode comes from the first engine snapshot only, because remember ignores
        // later values. This when is an expression, so it must have a branch for every InputConfig
        // type; a new config type needs a new branch here.
        mutableStateOf(
            when (gs.inputConfig) {
                is InputConfig.TcpServer -> InputConfigMode.TCP_SERVER
                is InputConfig.TcpClient -> InputConfigMode.TCP_CLIENT
                is InputConfig.Telnet -> InputConfigMode.TELNET
                is InputConfig.Ssh -> InputConfigMode.SSH
                is InputConfig.Serial -> InputConfigMode.SERIAL
                is InputConfig.Mqtt -> InputConfigMode.MQTT
                is InputConfig.Udp -> InputConfigMode.UDP
                is InputConfig.Ble -> InputConfigMode.BLE
            }
        )
    }
    // These literal defaults show until the engine reports loaded and InputStateSync replaces
    // them.
    val tcpServerPort = remember { mutableStateOf("8080") }
    // Local IP shown for server modes
    val localIp = remember { mutableStateOf("") }
    // Tracks whether a local IP lookup is in progress; it is passed to the server card together
    // with localIp.
    val ipLoading = remember { mutableStateOf<Boolean?>(false) }

    // WiFi TCP Client specific
    val tcpClientHost = remember { mutableStateOf("192.168.1.100") }
    val tcpClientPort = remember { mutableStateOf("8080") }
    val tcpClientAutoReconnect = remember { mutableStateOf(true) }
    // The data sent on connect, whether it is sent, and whether it is hex.
    val tcpClientPreSend = remember { mutableStateOf("") }
    // When false, the pre-send text is kept but not marked for sending.
    val tcpClientPreSendEnabled = remember { mutableStateOf(false) }
    val tcpClientPreSendHex = remember { mutableStateOf(false) }

    // Telnet specific
    val telnetHost = remember { mutableStateOf("192.168.1.100") }
    val telnetPort = remember { mutableStateOf("23") }
    val telnetAutoReconnect = remember { mutableStateOf(true) }

    // SSH Client specific
    val sshClientHost = remember { mutableStateOf("192.168.1.100") }
    val sshClientPort = remember { mutableStateOf("22") }
    val sshClientUsername = remember { mutableStateOf("") }
    val sshClientPassword = remember { mutableStateOf("") }
    val sshClientAutoReconnect = remember { mutableStateOf(true) }
    // Serial specific
    val serialDeviceName = remember { mutableStateOf("") }
    // Serial defaults are 115200 baud, 8 data bits, 1 stop bit and parity 0, which parityOptions
    // labels as none.
    val baudRate = remember { mutableStateOf(115200) }
    val dataBits = remember { mutableStateOf(8) }
    val stopBits = remember { mutableStateOf(1) }
    val parity = remember { mutableStateOf(0) }
    // Filled by refreshSerialDevices; it starts empty until the first scan.
    val serialDevices = remember { mutableStateOf(emptyList<SerialDevice>()) }
    // True only while a device scan is running.
    val serialScanning = remember { mutableStateOf(false) }
    // MQTT specific
    val mqttBrokerHost = remember { mutableStateOf("broker.emqx.io") }
    val mqttBrokerPort = remember { mutableStateOf("1883") }
    val mqttClientId = remember { mutableStateOf("") }
    val mqttUsername = remember { mutableStateOf("") }
    val mqttPassword = remember { mutableStateOf("") }
    val mqttTopic = remember { mutableStateOf("gateway/in") }
    val mqttSendTopic = remember { mutableStateOf("") }
    // UDP specific
    val udpPort = remember { mutableStateOf("8080") }

    // Keyed on loaded, so this runs when the flag changes, not on every engine update. Once
    // loaded, the saved config overwrites any local edits, and later engine snapshots do not
    // reseed the form.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        gs.loaded,
        InputStateSync(
            gsState, inputMode, tcpServerPort, tcpClientHost, tcpClientPort, tcpClientAutoReconnect,
            tcpClientPreSend, tcpClientPreSendEnabled, tcpClientPreSendHex, telnetHost, telnetPort,
            telnetAutoReconnect, sshClientHost, sshClientPort, sshClientUsername, sshClientPassword,
            sshClientAutoReconnect, serialDeviceName, baudRate, dataBits, stopBits, parity, mqttBrokerHost,
            mqttBrokerPort, mqttClientId, mqttUsername, mqttPassword, mqttTopic, mqttSendTopic, udpPort, null
        ) as suspend CoroutineScope.() -> Unit
    )

    // Scope tied to this composition; cards use it to run the refresh lambdas, and those jobs are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Read here because stringResource works only during composition, while loadString runs later
    // inside a coroutine.
    val ipFailedText = stringResource(R.string.input_config_ip_failed)

    // Runs loadString with the shared loading flag and IP state, so the effect below and the
    // server card update the same values.
    val refreshLocalIp: suspend () -> Unit = { loadString(model, ipFailedText, ipLoading, localIp) }
    // The scanning flag is set before the device list call and cleared after it; the first
    // device is chosen only when none is chosen yet.
    val refreshSerialDevices = LoadGatewaysCoroutine(model, serialScanning, serialDevices, serialDeviceName)

    // Server modes show the device's own address.
    LaunchedEffect(inputMode.value) {
        // The address is loaded only once; for example, going TCP_SERVER to SERIAL to UDP runs the
        // lookup once, because localIp is no longer empty when UDP is chosen.
        if ((inputMode.value == InputConfigMode.TCP_SERVER || inputMode.value == InputConfigMode.UDP) && localIp.value.isEmpty()) {
            refreshLocalIp()
        }
    }

    // The top bar holds the title and the back button.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.input_config_title)) },
                navigationIcon = {
                    Button(onClick = onBack) { Text("") }
                }
            )
        },
        containerColor = GwBackground
    ) { paddingValues ->
        // While forwarding runs, the type and the fields are locked.
        val editable = !isRunning
        // The inner 16dp padding comes after verticalScroll, so it scrolls with the content, while
        // the scaffold's padding stays fixed.
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Tells the user why the controls are disabled.
            if (isRunning) {
                Text(stringResource(R.string.input_config_running_hint), color = GwTextPrimary)
            }
            Text(stringResource(R.string.input_config_type_label), color = GwTextPrimary, style = MaterialTheme.typography.labelLarge)
            // Both the whole row and the radio button set the mode, and both are disabled while
            // running.
            InputConfigScreen.options.forEach { mode ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(enabled = editable) { inputMode.value = mode },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = mode == inputMode.value, onClick = { inputMode.value = mode }, enabled = editable)
                    Text(stringResource(mode.labelRes), color = GwTextPrimary)
                }
            }
            Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = GwSurface)) {
                // Only the selected mode's card is composed, but the states of the other modes
                // stay remembered.
                when (inputMode.value) {
                    // TCP server and UDP share one card layout but hand it different port states,
                    // so each mode keeps its own port.
                    InputConfigMode.TCP_SERVER, InputConfigMode.UDP -> NetConfigLambda(
                        isRunning, if (inputMode.value == InputConfigMode.TCP_SERVER) tcpServerPort else udpPort, scope,
                        refreshLocalIp, ipLoading as MutableState<Boolean>, localIp
                    )(this)
                    // Each of these cards gets isRunning and works out its own enabled state from
                    // it.
                    InputConfigMode.TCP_CLIENT -> ConfigCardContent.forTcpClient(
                        isRunning, tcpClientHost, tcpClientPort, tcpClientPreSend, tcpClientAutoReconnect,
                        tcpClientPreSendHex, tcpClientPreSendEnabled
                    )(this)
                    // Telnet uses the local helpers; its host field reuses the TCP client host
                    // label string.
                    InputConfigMode.TELNET -> InputFieldGroup(stringResource(R.string.input_config_telnet_params)) {
                        InputTextField(stringResource(R.string.input_config_tcp_client_host), telnetHost, editable)
                        InputTextField(stringResource(R.string.input_config_telnet_port), telnetPort, editable, KeyboardType.Number)
                        InputSwitch(stringResource(R.string.input_config_tcp_client_auto_reconnect), telnetAutoReconnect, editable)
                    }
                    // SSH uses the NetConfigLambda form that takes host, port, username, password
                    // and auto-reconnect.
                    InputConfigMode.SSH -> NetConfigLambda(
                        isRunning, sshClientHost, sshClientPort, sshClientUsername, sshClientPassword, sshClientAutoReconnect
                    )(this)
                    InputConfigMode.SERIAL -> ScreenContentLambda(
                        isRunning, serialDeviceName, scope, refreshSerialDevices, serialScanning, serialDevices,
                        baudRate, dataBits, stopBits, parity
                    )(this)
                    // The MQTT card gets both the receive topic and the send topic states.
                    InputConfigMode.MQTT -> ScreenSlotLambda(
                        isRunning, mqttBrokerHost, mqttBrokerPort, mqttClientId, mqttTopic, mqttSendTopic,
                        mqttUsername, mqttPassword
                    )(this)
                    // BLE has no local form state; its card reads the model's channel mappings and
                    // the global BLE connection flows.
                    InputConfigMode.BLE -> {
                        Text(stringResource(R.string.input_config_ble_hint), color = GwTextPrimary, modifier = Modifier.padding(16.dp))
                        val mappings by model.channelMappings.collectAsState()
                        // Only input mappings are passed to the card.
                        val inputs = mappings.filter { it.direction == BleMappingDirection.INPUT }
                        // The global device name is used first; if it is null, the first input
                        // mapping's name is used, and if there is none, an empty string.
                        val deviceName = AppGlobals.deviceName.collectAsState().value ?: inputs.firstOrNull()?.deviceName.orEmpty()
                        ConfigCardContent.forBleInput(
                            deviceName, inputs, BleMappingDirection.INPUT, editable,
                            AppGlobals.connectionState.collectAsState(), AppGlobals.deviceAddress.collectAsState(),
                            GatewaySelectAction(model, 0)
                        )(this)
                    }
                }
            }
            // The handler receives every mode's state, not only the selected one's, and is
            // disabled while the engine runs.
            Button(
                onClick = InputConfigBuilder(
                    model, onBack, inputMode, tcpServerPort, tcpClientHost, tcpClientPort, tcpClientAutoReconnect,
                    tcpClientPreSend, tcpClientPreSendEnabled, tcpClientPreSendHex, telnetHost, telnetPort,
                    telnetAutoReconnect, sshClientHost, sshClientPort, sshClientUsername, sshClientPassword,
                    sshClientAutoReconnect, serialDeviceName, baudRate, dataBits, stopBits, parity, mqttBrokerHost,
                    mqttBrokerPort, mqttClientId, mqttUsername, mqttPassword, mqttTopic, mqttSendTopic, udpPort
                ),
                enabled = editable,
                modifier = Modifier.fillMaxWidth(),
                content = InputSaveLabel,
            )
            // Log entries are listed under the save button, oldest to newest in buffer order, each
            // shown with its toString.
            logBuffer.forEach { entry -> Text(entry.toString(), color = GwTextPrimary, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

// The Telnet fields (the TCP server, UDP and SSH cards are NetConfigLambda's).

@Composable
private fun InputFieldGroup(title: String, content: @Composable ColumnScope.() -> Unit) =
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Group heading; the fields supplied by content are spaced 12dp apart below it.
        Text(title, color = GwTextPrimary, style = MaterialTheme.typography.titleSmall)
        content()
    }

/**
 * Each edit is written straight into the shared state, so InputConfigBuilder sees the current text
 * with no separate commit step.
 */
@Composable
private fun InputTextField(label: String, state: MutableState<String>, enabled: Boolean, keyboardType: KeyboardType = KeyboardType.Text) =
    labeledTextField(label, state.value, { state.value = it }, keyboardType = keyboardType, enabled = enabled)

@Composable
private fun InputSwitch(label: String, state: MutableState<Boolean>, enabled: Boolean) {
    // The label takes all remaining width through weight, which pushes the switch to the end of
    // the row.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = GwTextPrimary, modifier = Modifier.weight(1f))
        // The switch writes its new value straight into the shared state.
        Switch(checked = state.value, onCheckedChange = { state.value = it }, enabled = enabled)
    }
}

/**
 * Outlined text field colours in the gateway palette: primary text, surface background, teal
 * cursor and the same hairline border whether focused or not.
 */
@Composable
fun textFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = GwTextPrimary,
            unfocusedTextColor = GwTextPrimary,
            focusedContainerColor = GwSurface,
            unfocusedContainerColor = GwSurface,
            cursorColor = GwTeal,
            focusedBorderColor = GwHairline,
            unfocusedBorderColor = GwHairline,
        )
