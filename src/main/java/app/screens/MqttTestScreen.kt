package app.screens

import androidx.activity.ComponentActivity
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.jt808.ConnectionState
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import host.Lowered

/**
 * The MQTT test client page (route netservice/mqtt): its bar (back ends the test unless the device may
 * control it, the settings open the broker dialog) over MqttTestContent.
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
            TopAppBar(
                title = { Lowered.content(NetStatusKeys.statusKey1) },
                navigationIcon = { IconButton(onClick = GatewayActionCallback(vm, onNavigate, 3)) { Lowered.content(NetStatusKeys.statusKey2) } },
                actions = { IconButton(onClick = { showSettings.value = true }) { Lowered.content(NetStatusKeys.statusKey3) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()),
            )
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
                Card(colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
                    MqttTestConfigCardContent(configState.value, configState, showSettings, vm)
                }
            }
        }
    }
}
