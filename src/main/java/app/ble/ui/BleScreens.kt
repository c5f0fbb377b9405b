package app.ble.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ble.AppGlobals
import app.ble.ConnectionState
import app.ble.readLocalBleInfo
import app.ui.gateway.AboutColors
import app.ui.gateway.GatewayScreens
import com.torsavo.zaltavel.R

/** The local adapter's page (route ble/local): its name, address, state and capabilities. */
@Composable
internal fun BleLocalScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val info = remember { readLocalBleInfo(context.applicationContext) }
    Scaffold(
        topBar = { GatewayScreens.TitledScaffold(stringResource(R.string.ble_local_title), onBack) },
        containerColor = AboutColors.background(),
    ) { padding -> BleLocalInfoContent(padding, info) }
}

/**
 * A device's RSSI over time (route ble/rssi/{mac}/{name}): read from the link while the device is
 * the one connected, else taken from the scan results. Each new reading is a sample while sampling
 * is on; pausing stops the readings and the samples.
 */
@Composable
internal fun BleRssiScreen(mac: String, name: String, onBack: () -> Unit) {
    val connectionState by AppGlobals.connectionState.collectAsState()
    val connectedMac by AppGlobals.connectedMac.collectAsState()
    val scanResults = AppGlobals.scanResults.collectAsState()
    val connected = connectionState == ConnectionState.CONNECTED && connectedMac == mac
    val active = remember { mutableStateOf(true) }
    val settingsOpen = remember { mutableStateOf(false) }
    val connectedState = remember { mutableStateOf(false) }
    val rssi = remember { mutableStateOf<Any?>(null) }
    val samples = remember { mutableStateOf<Any?>(emptyList<RssiSample>()) }
    connectedState.value = connected

    LaunchedEffect(connected, active.value) {
        if (connected) rssiPollJob(active.value, j0.s1_2.of(connectedState))
    }
    LaunchedEffect(connected) {
        if (connected) AppGlobals.rssi.collect { value -> if (value != null && active.value) rssi.value = value }
        else if (!AppGlobals.scanning.value) AppGlobals.startScan()
    }
    LaunchedEffect(scanResults.value, active.value, connected) {
        DeviceLookup(connected, j0.s1_2.of(active), j0.s1_2.of(scanResults), mac, j0.s1_2.of(rssi), null).invoke(this, null)
    }
    LaunchedEffect(Unit) {
        snapshotFlow { rssi.value }.collect { value ->
            if (value is Int) samples.value = (samples.value as List<*>) + RssiSample(value, System.currentTimeMillis())
        }
    }

    val list = samples.value as List<*>
    val first = list.firstOrNull() as RssiSample?
    val last = list.lastOrNull() as RssiSample?
    val duration = if (first != null && last != null) (last.time - first.time) / 1000f else 0f
    val current = rssi.value as Int?
    Scaffold(
        topBar = { GatewayScreens.TitledScaffold(stringResource(R.string.ble_rssi_title), onBack) },
        containerColor = AboutColors.background(),
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor()),
                content = { RssiCard(duration, samples).invoke(this, androidx.compose.runtime.currentComposer, 0) },
            )
            RssiModeContent(
                connected,
                name.ifBlank { mac },
                if (current == null) stringResource(R.string.ble_rssi_waiting_sample) else "$mac · $current dBm",
                -90, -75, -60, null,
                settingsOpen,
                if (current == null) 0f else ((current + 100) / 70f).coerceIn(0f, 1f),
                active,
            ).invoke(PaddingValues(0.dp))
        }
    }
}
