/*
 * Composes a device's page. It looks the device up in the scan results, then in the bonded list,
 * and otherwise builds a placeholder from the mac and name; the link state comes from the shared
 * connection state. Connect and disconnect set request holders, and LaunchedEffects keyed on those
 * holders run the connect task or the disconnect action and then reset the holder to "", so the
 * same request can be made again. Services are shown only while this device is connected.
 */
package app.ble.ui

import androidx.activity.ComponentActivity
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ble.ActionTask
import app.ble.AppGlobals
import app.ble.BleManager
import app.ble.BleScanItem
import app.ble.ConnectionState
import app.ui.gateway.AboutColors
import app.ui.gateway.GatewayScreens
import app.ui2.SwitchTask
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import j0.s1_2

/**
 * A BLE device's page (route ble/{mac}/{name}): the device, its link (connect, disconnect), its
 * actions (RSSI, favourite) and, while connected, its services; [onOpenCharacteristic] opens a
 * characteristic, [onOpenRssi] the RSSI chart.
 */
@Composable
fun DeviceDetail(
    mac: String,
    name: String,
    onBack: () -> Unit,
    onOpenCharacteristic: (String, String, String) -> Unit,
    onOpenRssi: (String, String) -> Unit,
) {
    val context = LocalContext.current
    val viewModel: GatewayViewModel = hiltViewModel(context as ComponentActivity)
    val results = AppGlobals.scanResults.collectAsState()
    // The bonded list is read once for the page's life.
    val bonded = remember { BleManager.bondedDevices() }
    val device = results.value.firstOrNull { it.mac == mac } ?: bonded.firstOrNull { it.mac == mac }
        ?: BleScanItem(mac, name, 0, true, false, null)
    val link = AppGlobals.connectionState.collectAsState()
    val connectedMac = AppGlobals.connectedMac.collectAsState()
    val state = remember { s1_2.create(ConnectionState.DISCONNECTED, null) }
    // A link to any other device counts as DISCONNECTED here, so while device B is connected, A's
    // page shows A as disconnected.
    state.value = if (connectedMac.value == mac) link.value else ConnectionState.DISCONNECTED
    val connected = state.value == ConnectionState.CONNECTED
    val services = s1_2.of(AppGlobals.services.collectAsState())
    val mappings = s1_2.of(viewModel.channelMappings.collectAsState())
    val selected = remember { s1_2.create<Any?>("", null) }
    val disconnectRequest = remember { s1_2.create<Any?>("", null) }
    val connectRequest = remember { s1_2.create<Any?>("", null) }
    val expanded = remember { s1_2.create<Any?>(emptySet<String>(), null) }
    // The characteristic being mapped (service, characteristic, direction name), as its card's menu sets it.
    val mapRequest = remember { s1_2.create<Any?>(null, null) }

    // Any non-empty value is a request; after SwitchTask runs, the reset to "" changes the key
    // again, so a later request reruns the effect.
    LaunchedEffect(connectRequest.value) {
        if (connectRequest.value != "") {
            SwitchTask(23, mac, name).invoke()
            connectRequest.value = ""
        }
    }
    // A mapping request is a Triple, and null means nothing is pending.
    LaunchedEffect(mapRequest.value) {
        (mapRequest.value as Triple<*, *, *>?)?.let { mapCharacteristic(viewModel, mac, it, mappings.value as List<*>, mapRequest) }
    }
    LaunchedEffect(disconnectRequest.value) {
        if (disconnectRequest.value != "") {
            ActionTask(3).run()
            disconnectRequest.value = ""
        }
    }

    // The services holder is passed only while connected; otherwise an empty list is passed in its
    // place.
    @Suppress("UNCHECKED_CAST")
    Scaffold(
        topBar = { GatewayScreens.TitledScaffold(name.ifBlank { mac }, onBack) },
        containerColor = AboutColors.background(),
    ) { padding ->
        SensorCardSection(
            device, mac, connected, name, state, selected, selected.value == mac, connected, disconnectRequest, connectRequest,
            onOpenRssi as (Any?, Any?) -> Unit, if (connected) services else s1_2.create(emptyList(), null), expanded, onOpenCharacteristic as (Any?, Any?, Any?) -> Unit, mappings, mapRequest,
        ).invoke(padding, currentComposer, 0)
    }
}
