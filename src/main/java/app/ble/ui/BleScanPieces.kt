package app.ble.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.gateway2.BleCharKind
import app.gateway2.BleDirection
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ble.ActionTask
import app.ble.BleScanItem
import app.common.AppIcons
import app.ui.gateway.AboutColors
import com.torsavo.zaltavel.R
import host.Lowered

// The pieces of the BLE page (BleScanContent) whose bodies the tree does not hold, written from
// their call sites.

/** The page while the BLE permissions are missing: the grant button runs [onGrant]. */
@Composable
fun BlePermissionRequired(onGrant: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        TextButton(onClick = onGrant) { Lowered.content(this, LogKeys.scanKey) }
    }
}

/** The page while Bluetooth is off: the button runs [onOpen] (the system's Bluetooth settings). */
@Composable
fun BluetoothOffContent(onOpen: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        TextButton(onClick = onOpen) { Lowered.content(this, LogKeys.stopKey) }
    }
}

/** A filter of the scan list that is on or off. */
@Composable
fun FilterToggle(label: String, checked: Boolean, modifier: Modifier, onToggle: () -> Unit) {
    FilterChip(selected = checked, onClick = onToggle, label = { Text(label) }, modifier = modifier)
}

/** The bag's segmented selector (f0.b_2.U) in the lowered form: app.components.SegmentedSelector. */
object BleBagCalls {
    @JvmStatic
    fun segmented(options: List<Pair<Any?, String>>, selected: Any?, onSelect: (Any?) -> Unit, modifier: Modifier, compact: Boolean, composer: Composer) =
        Lowered.compose(composer) { app.components.SegmentedSelector(options, selected, onSelect, modifier, compact) }
}

/** The clear-mappings button's label (the page's channel mappings). */
@Composable
fun ClearMappingsLabel(mappings: List<*>) {
    Text(
        stringResource(R.string.ble_clear_mappings),
        color = if (mappings.isEmpty()) AboutColors.textSecondary() else AboutColors.errorColor(),
        style = MaterialTheme.typography.labelSmall,
    )
}

/** The badges of a device card: connecting, connected, connectable. */
internal object DeviceCardBadges {
    val primary: @Composable () -> Unit = { Lowered.content(LogKeys.modeKey) }
    val secondary: @Composable () -> Unit = { Lowered.content(LogKeys.statusKey) }
    val connectable: @Composable () -> Unit = { Lowered.content(LogKeys.labelKey) }
}

/** The BLE page's fixed clicks: disconnect (ActionTask 3) and start a scan (ActionTask 1). */
object BleScanClickActions {
    @JvmField val connectedIconClick: () -> Unit = { ActionTask(3).run() }
    @JvmField val startScanClick: () -> Unit = { ActionTask(1).run() }
}

/** A key of the MAC keypad ([kind] 1): appends [key] to the search text. */
class AppendKeyAction(private val key: String, private val searchText: MutableState<b2.f0_2>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        searchText.value = b2.f0_2(searchText.value.c() + key, 0L, 6)
    }
}

/** The label of a MAC keypad key ([kind] 0). */
class KeyLabelContent(private val key: String, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        Lowered.compose(composer as Composer) {
            Box(modifier = Modifier.padding(horizontal = 9.dp), contentAlignment = Alignment.Center) {
                Text(key, color = AboutColors.textPrimary(), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * The BLE page in peripheral mode: start/stop of the peripheral, its settings (send type, write
 * type, channel mapping) and [onOpenData] to its data page.
 */
@Composable
fun PeripheralPanel(onOpenData: () -> Unit) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val viewModel: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel =
        androidx.hilt.navigation.compose.hiltViewModel(context as androidx.activity.ComponentActivity)
    val running = app.ble.AppGlobals.serverReadyMutable.collectAsState()
    val mappings = viewModel.channelMappings.collectAsState()
    val local = mappings.value.filter { it.peripheral }
    val indicate = remember { mutableStateOf(local.firstOrNull { it.kind == BleCharKind.TX }?.useIndicate ?: false) }
    val withResponse = remember { mutableStateOf(local.firstOrNull { it.kind == BleCharKind.RX }?.writeWithResponse ?: true) }
    val mode = when (local.firstOrNull()?.direction) {
        BleDirection.INPUT -> 1
        BleDirection.OUTPUT -> 2
        else -> 0
    }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Starts the GATT server and advertising with the chosen send and write types, or stops them.
        androidx.compose.material3.Button(
            onClick = app.animate.UpdateDialogAction(context, running, indicate, withResponse, 4),
            modifier = Modifier.fillMaxWidth(),
        ) { ScreenContent(1, running)(this) }
        Surface(shape = MaterialTheme.shapes.medium, color = AboutColors.cardColor()) {
            Column {
                with(PropertyCardContent(j0.s1_2.of(running), indicate, withResponse, mode, viewModel, j0.s1_2.of(mappings))) { Body() }
            }
        }
        TextButton(onClick = onOpenData) { Lowered.content(this, SampleKeys.sampleKey) }
    }
}

/** A device's address, as the device lists key their items (ConfigSelectorLambda). */
internal val BleScanItem.address: String get() = mac
