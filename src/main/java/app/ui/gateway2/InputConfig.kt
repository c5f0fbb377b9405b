@file:JvmName("InputConfigScreenKt")

package app.ui.gateway2

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ble.BleManager
import app.engine.BleMapping
import app.gateway2.BleDirection as BleMappingDirection
import app.ui.theme.GwBackground
import app.ui.theme.GwHairline
import app.ui.theme.GwSurface
import app.ui.theme.GwTeal
import app.ui.theme.GwTextPrimary
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Rates are in ascending order from 300 to 921600.
 */
val baudRates = listOf(300, 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200, 230400, 460800, 921600)

private val dataBitsOptions = listOf(5, 6, 7, 8)

private val stopBitsOptions = listOf(1, 2)

// Parity value paired with the label shown for it.
private val parityOptions = listOf(
    0 to R.string.input_config_serial_parity_none,
    1 to R.string.input_config_serial_parity_odd,
    2 to R.string.input_config_serial_parity_even
)

@Composable
fun BleMappingCard(
    direction: BleMappingDirection,
    mappings: List<BleMapping>,
    enabled: Boolean = true,
    onEdit: ((BleMapping) -> Unit)? = null
) {
    // The same mapping list can hold both directions. Only those matching this card are shown.
    val filtered = mappings.filter { it.direction == direction }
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
            // A row is clickable only when the card is enabled and an edit callback was given.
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InputConfigScreen(
    model: GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    onBack: () -> Unit
) {
    // Observe the engine state so inputConfig and loaded arrive as one snapshot.
    val gs by model.engineStateFlow.collectAsState()
    // The running state is passed down so the form can react to the engine running.
    val isRunning = gs.running
    val logBuffer by model.notifyManager.logBuffer.collectAsState()

    // Local form state, seeded from the engine snapshot via LaunchedEffect.
    var inputMode by remember {
        // The remember has no key, so only the first snapshot picks the starting mode. The when is
        // exhaustive over InputConfig, so a new subtype fails to compile here until it gets a
        // mode.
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
    // Ports are kept as text, since the fields hold what the user typed. Loaded integer ports are
    // turned into strings when seeded.
    var tcpServerPort by remember { mutableStateOf("8080") }
    // Local IP shown for server modes
    var localIp by remember { mutableStateOf("") }
    var ipLoading by remember { mutableStateOf(false) }

    // WiFi TCP Client specific
    var tcpClientHost by remember { mutableStateOf("192.168.1.100") }
    var tcpClientPort by remember { mutableStateOf("8080") }
    var tcpClientAutoReconnect by remember { mutableStateOf(true) }
    var tcpClientLocalPort by remember { mutableStateOf("") }
    var tcpClientUseTls by remember { mutableStateOf(false) }
    var tcpClientKeepAlive by remember { mutableStateOf(false) }

    // Telnet specific
    var telnetHost by remember { mutableStateOf("192.168.1.100") }
    var telnetPort by remember { mutableStateOf("23") }
    var telnetAutoReconnect by remember { mutableStateOf(true) }

    // SSH Client specific
    var sshClientHost by remember { mutableStateOf("192.168.1.100") }
    var sshClientPort by remember { mutableStateOf("22") }
    var sshClientUsername by remember { mutableStateOf("") }
    var sshClientPassword by remember { mutableStateOf("") }
    var sshClientAutoReconnect by remember { mutableStateOf(true) }
    // Serial specific
    var serialDeviceName by remember { mutableStateOf("") }
    // Defaults are 115200 baud, 8 data bits, 1 stop bit and no parity (0 in parityOptions). 115200
    // appears in baudRates.
    var baudRate by remember { mutableStateOf(115200) }
    var dataBits by remember { mutableStateOf(8) }
    var stopBits by remember { mutableStateOf(1) }
    // Parity is the integer key from parityOptions: 0 none, 1 odd, 2 even.
    var parity by remember { mutableStateOf(0) }
    var serialDevices by remember { mutableStateOf(emptyList<String>()) }
    var serialScanning by remember { mutableStateOf(false) }
    // MQTT specific
    var mqttBrokerHost by remember { mutableStateOf("broker.emqx.io") }
    var mqttBrokerPort by remember { mutableStateOf("1883") }
    var mqttClientId by remember { mutableStateOf("") }
    var mqttUsername by remember { mutableStateOf("") }
    var mqttPassword by remember { mutableStateOf("") }
    var mqttTopic by remember { mutableStateOf("gateway/in") }
    var mqttSendTopic by remember { mutableStateOf("") }
    // UDP specific
    var udpPort by remember { mutableStateOf("8080") }

    // Keyed on loaded, so this runs when the flag changes, not on every engine update. Once
    // loaded, the saved config overwrites any local edits, and later engine snapshots do not
    // reseed the form.
    LaunchedEffect(gs.loaded) {
        // Comparing against true, not just testing the flag, also skips a null or false flag, so
        // defaults stay until a real config arrives.
        if (gs.loaded != true) return@LaunchedEffect
        when (val config = gs.inputConfig) {
            is InputConfig.TcpServer -> {
                inputMode = InputConfigMode.TCP_SERVER
                tcpServerPort = config.port.toString()
            }
            is InputConfig.TcpClient -> {
                inputMode = InputConfigMode.TCP_CLIENT
                tcpClientHost = config.host
                tcpClientPort = config.port.toString()
                tcpClientAutoReconnect = config.autoReconnect
            }
            is InputConfig.Telnet -> {
                inputMode = InputConfigMode.TELNET
                telnetHost = config.host
                telnetPort = config.port.toString()
                telnetAutoReconnect = config.autoReconnect
            }
            is InputConfig.Ssh -> {
                inputMode = InputConfigMode.SSH
                sshClientHost = config.host
                sshClientPort = config.port.toString()
                sshClientUsername = config.username
                sshClientPassword = config.password
                sshClientAutoReconnect = config.autoReconnect
            }
            is InputConfig.Serial -> {
                inputMode = InputConfigMode.SERIAL
                serialDeviceName = config.deviceName
                baudRate = config.baudRate
                dataBits = config.dataBits
                stopBits = config.stopBits
                parity = config.parity
            }
            is InputConfig.Mqtt -> {
                inputMode = InputConfigMode.MQTT
                mqttBrokerHost = config.host
                mqttBrokerPort = config.port.toString()
                mqttClientId = config.clientId
                mqttUsername = config.username
                mqttPassword = config.password
                mqttTopic = config.topic
                mqttSendTopic = config.sendTopic
            }
            is InputConfig.Udp -> {
                inputMode = InputConfigMode.UDP
                udpPort = config.port.toString()
            }
            is InputConfig.Ble -> {
                // BLE has no form fields on this screen, so only the mode is restored.
                inputMode = InputConfigMode.BLE
            }
        }
    }

    // This scope is handed down so the form can launch the suspend refresh lambdas from click
    // handlers.
    val scope = rememberCoroutineScope()
    // Resolved here because stringResource is composable and cannot be called inside the suspend
    // lambda.
    val ipFailedText = stringResource(R.string.input_config_ip_failed)

    // On lookup failure the failure text is stored in localIp. The field is then non-empty, so the
    // effect below does not retry on its own.
    val refreshLocalIp: suspend () -> Unit = {
        ipLoading = true
        localIp = model.getLocalIpAddress() ?: ipFailedText
        ipLoading = false
    }
    // The scanning flag is set before the device list call and cleared after it.
    val refreshSerialDevices: suspend () -> Unit = {
        serialScanning = true
        serialDevices = model.listSerialDevices()
        if (serialDeviceName.isEmpty()) {
            // Auto-selects the first device only when none is chosen yet. With no devices found
            // the name stays empty.
            serialDeviceName = serialDevices.firstOrNull() ?: ""
        }
        serialScanning = false
    }

    // Server modes show the device's own address.
    LaunchedEffect(inputMode) {
        // The address is fetched only while it is still empty. Switching between TCP server and
        // UDP reuses the first result.
        if ((inputMode == InputConfigMode.TCP_SERVER || inputMode == InputConfigMode.UDP) && localIp.isEmpty()) {
            refreshLocalIp()
        }
    }

    // The Scaffold's inner padding is applied to the form so content clears the top bar.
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
        LoadInputConfig(
            model = model,
            isRunning = isRunning,
            inputMode = inputMode,
            onInputModeChange = { inputMode = it },
            tcpServerPort = tcpServerPort,
            onTcpServerPortChange = { tcpServerPort = it },
            scope = scope,
            refreshLocalIp = refreshLocalIp,
            ipLoading = ipLoading,
            localIp = localIp,
            tcpClientHost = tcpClientHost,
            onTcpClientHostChange = { tcpClientHost = it },
            tcpClientPort = tcpClientPort,
            onTcpClientPortChange = { tcpClientPort = it },
            tcpClientLocalPort = tcpClientLocalPort,
            onTcpClientLocalPortChange = { tcpClientLocalPort = it },
            tcpClientAutoReconnect = tcpClientAutoReconnect,
            onTcpClientAutoReconnectChange = { tcpClientAutoReconnect = it },
            tcpClientKeepAlive = tcpClientKeepAlive,
            onTcpClientKeepAliveChange = { tcpClientKeepAlive = it },
            tcpClientUseTls = tcpClientUseTls,
            onTcpClientUseTlsChange = { tcpClientUseTls = it },
            telnetHost = telnetHost,
            onTelnetHostChange = { telnetHost = it },
            telnetPort = telnetPort,
            onTelnetPortChange = { telnetPort = it },
            telnetAutoReconnect = telnetAutoReconnect,
            onTelnetAutoReconnectChange = { telnetAutoReconnect = it },
            sshHost = sshClientHost,
            onSshHostChange = { sshClientHost = it },
            sshPort = sshClientPort,
            onSshPortChange = { sshClientPort = it },
            sshUsername = sshClientUsername,
            onSshUsernameChange = { sshClientUsername = it },
            sshPassword = sshClientPassword,
            onSshPasswordChange = { sshClientPassword = it },
            sshAutoReconnect = sshClientAutoReconnect,
            onSshAutoReconnectChange = { sshClientAutoReconnect = it },
            serialDeviceName = serialDeviceName,
            onSerialDeviceNameChange = { serialDeviceName = it },
            refreshSerialDevices = refreshSerialDevices,
            serialScanning = serialScanning,
            serialDevices = serialDevices,
            baudRate = baudRate,
            onBaudRateChange = { baudRate = it },
            dataBits = dataBits,
            dataBitsOptions = dataBitsOptions,
            onDataBitsChange = { dataBits = it },
            stopBits = stopBits,
            stopBitsOptions = stopBitsOptions,
            onStopBitsChange = { stopBits = it },
            parity = parity,
            parityOptions = parityOptions,
            onParityChange = { parity = it },
            mqttBrokerHost = mqttBrokerHost,
            onMqttBrokerHostChange = { mqttBrokerHost = it },
            mqttBrokerPort = mqttBrokerPort,
            onMqttBrokerPortChange = { mqttBrokerPort = it },
            mqttClientId = mqttClientId,
            onMqttClientIdChange = { mqttClientId = it },
            mqttSubscribeTopic = mqttTopic,
            onMqttSubscribeTopicChange = { mqttTopic = it },
            mqttSendTopic = mqttSendTopic,
            onMqttSendTopicChange = { mqttSendTopic = it },
            mqttUsername = mqttUsername,
            onMqttUsernameChange = { mqttUsername = it },
            mqttPassword = mqttPassword,
            onMqttPasswordChange = { mqttPassword = it },
            udpPort = udpPort,
            onUdpPortChange = { udpPort = it },
            logBuffer = logBuffer,
            onBack = onBack,
            modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        )
    }
}

/**
 * Shared outlined text field colours. The border uses the hairline colour whether focused or not,
 * and only the cursor uses the accent.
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
