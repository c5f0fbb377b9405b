/*
 * Builds the Compose screen for creating or editing one gateway output, along with shared option
 * lists and text-field colors. OutputConfigScreen finds the output by id in the view model's UI
 * state. It seeds one remembered MutableState per form field from that output, the last-used
 * output defaults or fixed literals. It then hands all of these states to GatewayScreenContent
 * inside a Scaffold. Two LaunchedEffects, keyed on the output and on the selected type, receive
 * these same state objects.
 */
package app.ui.gateway2

import app.ui.util.createLogFileName
import androidx.activity.ComponentActivity
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.serial.SerialDevice
import app.ui.theme.fieldBorderColor
import app.ui.theme.fieldContainerColor
import app.ui.theme.fieldCursorColor
import app.ui.theme.fieldTextColor
import app.ui.theme.screenBackgroundColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/** File size options: (bytes, resId) */
internal val fileSizeOptions = listOf(0L to R.string.output_edit_file_size_unlimited, 2L * 1024 * 1024 to R.string.output_edit_file_size_2m, 10L * 1024 * 1024 to R.string.output_edit_file_size_10m, 100L * 1024 * 1024 to R.string.output_edit_file_size_100m, 200L * 1024 * 1024 to R.string.output_edit_file_size_200m, 500L * 1024 * 1024 to R.string.output_edit_file_size_500m, 1024L * 1024 * 1024 to R.string.output_edit_file_size_1g, 2048L * 1024 * 1024 to R.string.output_edit_file_size_2g)
/**
 * Twelve serial rates, from 300 up to 921600.
 */
internal val baudRateOptions = listOf(300, 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200, 230400, 460800, 921600)

/**
 * A null or unmatched selectedDevice leaves device null, which the form treats as a new output
 * with default values.
 */
@Composable
fun OutputConfigScreen(
    viewModel: GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    selectedDevice: String?,
    onBack: () -> Unit
) {
    // Reading uiState.value below makes this composable recompose on every state emission.
    val uiState = viewModel.uiState.collectAsState()
    // find takes the first output with a matching id.
    val device = selectedDevice?.let { id -> uiState.value.outputs.find { it.id == id } }
    val isRunning = uiState.value.running
    // remember has no key, so the initial type is fixed at first composition. For example, an Mqtt
    // device yields MQTT, and a null device falls through the null branch to TCP_CLIENT through
    // the elvis.
    val selectedOutputType = remember {
        mutableStateOf(
            when (device) {
                is OutputConfig.TcpClient -> OutputDefaults.TCP_CLIENT
                is OutputConfig.TcpServer -> OutputDefaults.TCP_SERVER
                is OutputConfig.Serial -> OutputDefaults.SERIAL
                is OutputConfig.File -> OutputDefaults.FILE
                is OutputConfig.Mqtt -> OutputDefaults.MQTT
                is OutputConfig.Udp -> OutputDefaults.UDP
                is OutputConfig.Ble -> OutputDefaults.BLE
                is OutputConfig.Sensor -> OutputDefaults.SENSOR
                null -> null
            } ?: OutputDefaults.TCP_CLIENT
        )
    }
    // A new output starts with an empty name and is enabled.
    val outputName = remember { mutableStateOf(device?.name.orEmpty()) }
    val enabled = remember { mutableStateOf(device?.isEnabled ?: true) }
    // Network fields prefer the last-used defaults and fall back to these literals. Ports are kept
    // as text for the text fields, so 9090 becomes "9090".
    val tcpHost = remember { mutableStateOf(uiState.value.lastOutputDefaults?.tcpClientHost ?: "192.168.1.100") }
    val tcpPort = remember { mutableStateOf((uiState.value.lastOutputDefaults?.tcpClientPort ?: 9090).toString()) }
    val reconnect = remember { mutableStateOf(true) }
    val autoPreSendContent = remember { mutableStateOf("") }
    val autoPreSendEnabled = remember { mutableStateOf(false) }
    val autoPreSendIsHexMode = remember { mutableStateOf(false) }
    // Seeded from tcpServerPort, or 9091 when no defaults exist.
    val serialPort = remember { mutableStateOf((uiState.value.lastOutputDefaults?.tcpServerPort ?: 9091).toString()) }
    // A null or blank stored filename is replaced by a freshly generated log file name.
    val fileName = remember { mutableStateOf(uiState.value.lastOutputDefaults?.filename?.takeIf { it.isNotBlank() } ?: createLogFileName()) }
    val maxFileSize = remember { mutableStateOf(uiState.value.lastOutputDefaults?.fileMaxSizeBytes ?: 0L) }
    val mqttHost = remember { mutableStateOf(uiState.value.lastOutputDefaults?.mqttHost ?: "broker.emqx.io") }
    val mqttPort = remember { mutableStateOf((uiState.value.lastOutputDefaults?.mqttPort ?: 1883).toString()) }
    // A blank stored client id falls back to "gw-out-" plus the current epoch milliseconds, for
    // example "gw-out-1700".
    val mqttClientId = remember { mutableStateOf(uiState.value.lastOutputDefaults?.mqttClientId?.takeIf { it.isNotBlank() } ?: ("gw-out-${System.currentTimeMillis()}")) }
    val mqttUsername = remember { mutableStateOf(uiState.value.lastOutputDefaults?.mqttUsername ?: "") }
    val mqttPassword = remember { mutableStateOf(uiState.value.lastOutputDefaults?.mqttPassword ?: "") }
    val mqttTopic = remember { mutableStateOf(uiState.value.lastOutputDefaults?.mqttTopic ?: "gateway/out") }
    val mqttQos = remember { mutableStateOf(uiState.value.lastOutputDefaults?.mqttQos ?: 0) }
    // Serial settings start at 9600 baud, 8 data bits, 1 stop bit and parity code 0. No port name
    // is set until one is chosen.
    val comName = remember { mutableStateOf("") }
    val baudRate = remember { mutableStateOf(9600) }
    val dataBits = remember { mutableStateOf(8) }
    val stopBits = remember { mutableStateOf(1) }
    val parity = remember { mutableStateOf(0) }
    val serialPorts = remember { mutableStateOf(emptyList<SerialDevice>()) }
    val isScanningPorts = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Built anew on each composition from the view model and the scanning, port list and port name
    // states, then passed into the content.
    val loadSerialPorts = LoadGatewaysCoroutine(viewModel, isScanningPorts, serialPorts, comName)

    // Copy the edited output's settings into the form fields
    LaunchedEffect(
        device,
        OutputStateSync(
            device, enabled, selectedOutputType, outputName, tcpHost, tcpPort, reconnect,
            autoPreSendContent, autoPreSendEnabled, autoPreSendIsHexMode, serialPort, comName,
            baudRate, dataBits, stopBits, parity, fileName, maxFileSize, mqttHost, mqttPort,
            mqttClientId, mqttUsername, mqttPassword, mqttTopic, mqttQos, null
        ) as suspend CoroutineScope.() -> Unit
    )
    // Keyed on the type value, so each type change cancels the running block and starts a new one
    // with the current device, name and type states.
    LaunchedEffect(selectedOutputType.value, ResetOutputTypeIfEmpty(device, outputName, selectedOutputType, null) as suspend CoroutineScope.() -> Unit)

    // GatewayScreenContent returns a function that is applied to the Scaffold's inner padding.
    Scaffold(
        topBar = { OutputConfigTopBar(device, onBack) },
        containerColor = screenBackgroundColor(),
        content = { padding ->
            GatewayScreenContent(
                viewModel, isRunning, device, selectedOutputType, outputName, enabled,
                tcpHost, tcpPort, autoPreSendContent, reconnect, autoPreSendIsHexMode,
                autoPreSendEnabled, serialPort, comName, scope, loadSerialPorts, isScanningPorts,
                serialPorts, baudRate, dataBits, stopBits, parity, fileName, maxFileSize, mqttHost,
                mqttPort, mqttClientId, mqttTopic, mqttUsername, mqttPassword, mqttQos, onBack, uiState
            )(padding)
        }
    )
}

/**
 * Focused and unfocused colors are the same, so a field keeps its look when it gains focus.
 */
@Composable
fun buildFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = fieldTextColor(),
    unfocusedTextColor = fieldTextColor(),
    focusedBorderColor = fieldBorderColor(),
    unfocusedBorderColor = fieldBorderColor(),
    focusedContainerColor = fieldContainerColor(),
    unfocusedContainerColor = fieldContainerColor(),
    cursorColor = fieldCursorColor()
)
