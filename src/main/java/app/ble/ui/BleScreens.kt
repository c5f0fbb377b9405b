/*
 * Composes the BLE pages: a device's RSSI chart, the scan list with its filters, a
 * characteristic's log and send page, and the paired and favourite pages, along with small shared
 * pieces such as a titled row, the home bar's settings button, an editor card body and a top bar
 * wrapper. The three main screens read the shared BLE state in AppGlobals as Compose state and
 * keep their own UI state in remembered holders. They start coroutines in LaunchedEffect blocks
 * keyed on the values each one depends on, then hand everything to content builders such as
 * RssiModeContent, BleScanContent and CharacteristicScreen. The scan page loads its stored filters
 * once and writes them back after each change.
 */
package app.ble.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ble.AppGlobals
import app.ble.ConnectionState
import app.ble.BleGattCharacteristic
import app.ble.BleScanItem
import app.ble.LogEntry
import app.data.SendMode
import androidx.compose.ui.text.input.TextFieldValue
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.SettingsStore
import app.ble.prefs.dataStore
import androidx.datastore.preferences.core.edit
import androidx.hilt.navigation.compose.hiltViewModel
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import host.Lowered
import j0.s1_2
import app.ui.gateway.AboutColors
import app.ui.gateway.GatewayScreens
import com.torsavo.zaltavel.R

/**
 * A device's RSSI over time (route ble/rssi/{mac}/{name}): read from the link while the device is
 * the one connected, else taken from the scan results. Each new reading is a sample while sampling
 * is on; pausing stops the readings and the samples.
 */
@Composable
internal fun BleRssiScreen(mac: String, name: String, onBack: () -> Unit) {
    // The device counts as connected only while the link is CONNECTED and the connected MAC is
    // this page's mac; a link to any other device leaves the page on scan results.
    val connectionState by AppGlobals.connectionState.collectAsState()
    val connectedMac by AppGlobals.connectedMac.collectAsState()
    val scanResults = AppGlobals.scanResults.collectAsState()
    val connected = connectionState == ConnectionState.CONNECTED && connectedMac == mac
    // active is the sampling switch: while it is false, readings from the link are dropped before
    // they reach rssi, and the same switch is handed to the poll and to the scan lookup.
    val active = remember { mutableStateOf(true) }
    val settingsOpen = remember { mutableStateOf(false) }
    val connectedState = remember { mutableStateOf(false) }
    // rssi holds the latest reading, null before the first one; samples is the growing list of
    // RssiSample built from it.
    val rssi = remember { mutableStateOf<Any?>(null) }
    val samples = remember { mutableStateOf<Any?>(emptyList<RssiSample>()) }
    // Written on every composition, so code that holds connectedState rather than a copied value
    // sees this composition's link state.
    connectedState.value = connected

    // Restarted whenever the link or the sampling switch changes; polling happens only while this
    // device is the connected one.
    LaunchedEffect(connected, active.value) {
        if (connected) rssiPollJob(active.value, j0.s1_2.of(connectedState))
    }
    // When connected, every non-null RSSI from the link is copied into rssi while sampling is on;
    // otherwise a scan is started unless one is already running, so the scan results can supply
    // readings.
    LaunchedEffect(connected) {
        if (connected) AppGlobals.rssi.collect { value -> if (value != null && active.value) rssi.value = value }
        else if (!AppGlobals.scanning.value) AppGlobals.startScan()
    }
    // Rerun on each new scan result list, each change of the switch and each link change;
    // DeviceLookup receives the results, the mac and the rssi holder.
    LaunchedEffect(scanResults.value, active.value, connected) {
        DeviceLookup(connected, j0.s1_2.of(active), j0.s1_2.of(scanResults), mac, j0.s1_2.of(rssi), null).invoke(this, null)
    }
    // Keyed on Unit, so it runs once for the page's life. snapshotFlow emits only when rssi
    // differs from its last value, so an unchanged reading adds no sample, and each new Int is
    // stamped with the wall-clock time.
    LaunchedEffect(Unit) {
        snapshotFlow { rssi.value }.collect { value ->
            if (value is Int) samples.value = (samples.value as List<*>) + RssiSample(value, System.currentTimeMillis())
        }
    }

    // duration is the span from the first to the last sample in seconds: samples at 1000 ms and
    // 6500 ms give 5.5. A single sample is both first and last, so it gives 0, as does an empty
    // list.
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
            // The panel's title is the name, or the mac when the name is blank; -90, -75 and -60
            // are passed to RssiModeContent as they stand. The bar fraction maps -100 dBm to 0 and
            // -30 dBm to 1, so -65 gives 35 / 70 = 0.5; readings outside that range are clamped.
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

/**
 * The BLE page (route ble): the scan with its filters and the device list, or the peripheral's
 * panel in peripheral mode. [onOpenDevice] opens a device; the bar's buttons open the favourite,
 * paired and local-adapter pages, and the peripheral's panel its data page.
 */
@Composable
internal fun BleScreen(
    onBack: () -> Unit,
    onOpenDevice: (String, String) -> Unit,
    onFavorites: () -> Unit,
    onBonded: () -> Unit,
    onLocal: () -> Unit,
    onPeripheralData: () -> Unit,
) {
    val context = LocalContext.current
    // The view model is taken from the activity's store, so other screens that fetch it the same
    // way share it; the cast fails when the context is not a ComponentActivity.
    val viewModel: GatewayViewModel = hiltViewModel(context as ComponentActivity)
    val store = remember { SettingsStore(context.applicationContext) }
    // granted starts from the current permission check, and the launcher's callback checks again
    // rather than reading the result map.
    val granted = remember { s1_2.create(AppGlobals.hasPermissions(context), null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        granted.value = AppGlobals.hasPermissions(context)
    }
    // Derived, so the permission prompt follows granted as soon as the launcher updates it.
    val showPermissionPrompt = s1_2.of(remember { androidx.compose.runtime.derivedStateOf { !granted.value } })
    val bluetoothOn = remember { s1_2.create(false, null) }
    // Read again from the adapter on every composition; it is false when there is no adapter.
    bluetoothOn.value = AppGlobals.getAdapter()?.isEnabled == true

    val filterPanel = remember { s1_2.create(false, null) }
    val clearDialog = remember { s1_2.create(false, null) }
    // Peripheral mode starts switched on when the server is already ready as the page opens.
    val peripheralMode = remember { s1_2.create(AppGlobals.serverReadyMutable.value, null) }
    val sortMode = remember { s1_2.create<Any?>(0, null) }
    val searchText = remember { s1_2.create<Any?>(b2.f0_2("", 0L, 6), null) }
    val rssiThreshold = remember { s1_2.create<Any?>(null, null) }
    val filterConnectable = remember { s1_2.create<Any?>(false, null) }
    val nameFilterMode = remember { s1_2.create<Any?>(0, null) }
    val filterFavorite = remember { s1_2.create(false, null) }
    val filterBonded = remember { s1_2.create(false, null) }
    val favorites = remember { s1_2.create<Any?>(emptySet<String>(), null) }
    val loaded = remember { s1_2.create<Any?>(false, null) }

    val advertising = s1_2.of(AppGlobals.serverReadyMutable.collectAsState())
    val connectionState = s1_2.of(AppGlobals.connectionState.collectAsState())
    val connectedMac = s1_2.of(AppGlobals.connectedMac.collectAsState())
    val scanning = s1_2.of(AppGlobals.scanning.collectAsState())
    val results = s1_2.of(AppGlobals.scanResults.collectAsState())
    val mappings = s1_2.of(viewModel.channelMappings.collectAsState())

    // Runs once and gives LoadConfigCoroutine the store, the filter holders and loaded, which the
    // saving effect below waits on.
    LaunchedEffect(Unit) {
        LoadConfigCoroutine(store, rssiThreshold, searchText, sortMode, filterConnectable, nameFilterMode, favorites, loaded).invoke(this)
    }
    // The filters are kept for the next visit once the stored ones are loaded.
    LaunchedEffect(loaded.value, sortMode.value, searchText.value, rssiThreshold.value, filterConnectable.value, nameFilterMode.value) {
        // Until loaded is true, saving would overwrite the stored filters with these defaults
        // before they had been read.
        if (loaded.value != true) return@LaunchedEffect
        context.applicationContext.dataStore.edit {
            it[PreferenceKeys.bleFilterSearchField] = sortMode.value as Int
            it[PreferenceKeys.bleFilterText] = (searchText.value as b2.f0_2).c()
            // An unset threshold is stored as 0.
            it[PreferenceKeys.bleFilterMinRssi] = (rssiThreshold.value as Int?) ?: 0
            it[PreferenceKeys.bleFilterOnlyConnectable] = filterConnectable.value as Boolean
            it[PreferenceKeys.bleFilterNameFilter] = nameFilterMode.value as Int
        }
    }
    // Leaving the page runs ScanStopper.
    DisposableEffect(Unit) { onDispose { ScanStopper(2, null).invokeSuspend(Unit) } }

    @Suppress("UNCHECKED_CAST")
    val all = results.value as List<BleScanItem>
    val query = (searchText.value as b2.f0_2).c().trim()
    val minRssi = rssiThreshold.value as Int?
    @Suppress("UNCHECKED_CAST")
    val favoriteMacs = favorites.value as Set<String>
    // A device stays only if it passes every active filter: an RSSI at or above the threshold,
    // connectable when that is required, named only for name mode 1 or unnamed only for mode 2
    // (any other mode keeps all), favourite or bonded when those switches are on, and the query
    // found ignoring case in the MAC when sortMode is 1, otherwise in the name. With a threshold
    // of -70, a device at -65 stays and one at -80 is dropped.
    val devices = all.filter { device ->
        (minRssi == null || device.rssi >= minRssi) &&
            (filterConnectable.value != true || device.connectable) &&
            when (nameFilterMode.value) {
                1 -> device.name.isNotBlank()
                2 -> device.name.isBlank()
                else -> true
            } &&
            (!filterFavorite.value || device.mac in favoriteMacs) &&
            (!filterBonded.value || device.bonded) &&
            (query.isEmpty() || (if (sortMode.value == 1) device.mac else device.name).contains(query, ignoreCase = true))
    }.sortedWith(SampleComparator(connectedMac, 0).then(compareByDescending<Any?> { (it as BleScanItem).rssi }))

    // The title content is given a disconnect action and a switch bound to peripheralMode.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    BleModeContent(
                        stringResource(R.string.ble_title), true, true, { AppGlobals.disconnect() },
                        { Switch(checked = peripheralMode.value, onCheckedChange = { peripheralMode.value = it }) },
                        peripheralMode, connectionState as State<ConnectionState>,
                    )
                },
                navigationIcon = { IconButton(onClick = onBack) { Lowered.content(LogKeys.logKey) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()),
            )
        },
        containerColor = AboutColors.background(),
    ) { padding ->
        BleScanContent(
            onPeripheralData, devices, showPermissionPrompt, launcher as c.m_2<Any?, *>, bluetoothOn, context, filterPanel,
            onFavorites, onBonded, onLocal, clearDialog, peripheralMode, advertising, connectionState, mappings, scanning,
            sortMode as j0.m1_2<Int>, searchText as j0.m1_2<b2.f0_2>, rssiThreshold as j0.m1_2<Int?>, filterConnectable as j0.m1_2<Boolean>,
            nameFilterMode as j0.m1_2<Int>, filterFavorite, filterBonded, results, connectedMac, onOpenDevice,
        ).content(padding, j0.b0_2.wrap(androidx.compose.runtime.currentComposer), 0)
    }
}

/**
 * A characteristic's page (route ble/{mac}/{svc}/{ch}), or the local peripheral's data page: read,
 * notifications and their log as text and hex, and sending text or hex.
 */
@Composable
internal fun BleCharacteristicScreen(mac: String, serviceId: String, characteristicId: String, isPeripheral: Boolean, onBack: () -> Unit) {
    val context = LocalContext.current
    val viewModel: GatewayViewModel = hiltViewModel(context as ComponentActivity)
    val connection = AppGlobals.connectionState.collectAsState()
    val connectedMac by AppGlobals.connectedMac.collectAsState()
    val services by AppGlobals.services.collectAsState()
    // A characteristic is found only for this page's device. It is null in peripheral mode, when
    // another device or none is connected, and when the service or characteristic UUID is not
    // among the discovered services.
    val characteristic = if (isPeripheral || connectedMac != mac) null else services.firstOrNull { it.uuid == serviceId }
        ?.characteristics?.filterIsInstance<BleGattCharacteristic>()?.firstOrNull { it.uuid == characteristicId }
    val mappings by viewModel.channelMappings.collectAsState()
    // The first mapping that matches the mac and both UUIDs, or null when none does.
    val mapping = mappings.firstOrNull { it.mac == mac && it.serviceUuid == serviceId && it.charUuid == characteristicId }
    val peripheralMappings = remember { androidx.compose.runtime.derivedStateOf { mappings.filter { it.peripheral } } }
    val advertising = AppGlobals.serverReadyMutable.collectAsState()
    val centralConnected = AppGlobals.connectedState.collectAsState()
    // Keyed on characteristic, so the write mode is set again whenever the characteristic changes;
    // with no characteristic it starts as true.
    val withResponse = remember(characteristic) { mutableStateOf(characteristic?.isWrite() ?: true) }
    // The subscription is looked up by instanceId, and the notify and indicate switches start from
    // whether it equals "NOTIFY" or "INDICATE".
    val subscription = characteristic?.let { AppGlobals.connections[it.instanceId] }
    val notifying = remember(characteristic) { mutableStateOf(subscription == "NOTIFY") }
    val indicating = remember(characteristic) { mutableStateOf(subscription == "INDICATE") }
    val searchActive = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf("") }
    val log = remember { androidx.compose.runtime.mutableStateListOf<LogEntry>() }
    val logListState = androidx.compose.foundation.lazy.rememberLazyListState()
    val autoScroll = remember { s1_2.create(true, null) }
    val sendAreaExpanded = remember { mutableStateOf(true) }
    // A peripheral page can always send. Otherwise one of the GATT property bits 0x04 (write
    // without response) or 0x08 (write) must be set; `and` binds tighter than `!=`, so properties
    // 0x02 gives 0 and the page is not writable.
    val writable = isPeripheral || (characteristic != null && characteristic.properties and 0x0C != 0)
    val inputText = remember { mutableStateOf(TextFieldValue("")) }
    val inputError = remember { mutableStateOf("") }
    val txCount = remember { mutableStateOf(0L) }
    val quickKeyboard = remember { mutableStateOf(false) }
    val sendMode = remember { mutableStateOf(SendMode.ASCII) }
    val lineEndingMenu = remember { mutableStateOf(false) }
    val lineEnding = remember { mutableStateOf("") }
    val lastSendTime = remember { app.compose.LongStateRef(0L) }
    val lastSentText = remember { s1_2.create("", null) }
    val sendCount = remember { app.compose.SampleBuffer(0) }
    val logWriter = remember { callbacks.NetCallback(log) }
    val encoding = s1_2.of(remember { androidx.compose.runtime.derivedStateOf { sendMode.value.name } })
    val received = remember { app.compose.LongStateRef(0L) }
    val entries = s1_2.of(AppGlobals.logEntries.collectAsState())
    val packet = s1_2.of(AppGlobals.packetFlow.collectAsState())

    // What the device sends (notifications, reads) or the central writes to the peripheral joins the
    // log, each once (the loggers keep the newest time they logged in [received]).
    LaunchedEffect(characteristic, isPeripheral, entries.value, packet.value) {
        // Rerun on each new log entry or packet: the peripheral page logs from packetFlow, the
        // central page from the shared log entries for characteristic, and both share the same
        // counters and text holders.
        if (isPeripheral) SampleReceiveLogger(packet, received, encoding, logWriter, 1048576, autoScroll, lastSendTime, lastSentText, sendCount, null).invoke(this, null)
        else BatchSampleLogger(characteristic, entries, received, encoding, logWriter, 1048576, autoScroll, lastSendTime, lastSentText, sendCount, null).invoke(this, null)
    }
    // Scrolls to the last row whenever the log's size changes while auto-scroll is on; the
    // isNotEmpty check keeps an empty log from scrolling to index -1.
    LaunchedEffect(log.size) { if (autoScroll.value && log.isNotEmpty()) logListState.scrollToItem(log.size - 1) }

    // The received count passed to CharacteristicScreen sums the payload sizes of log entries
    // whose operation is not SEND, so two 20-byte notifications and one sent line give 40.
    Scaffold(
        topBar = {
            @Suppress("UNCHECKED_CAST")
            SensorTitle(isPeripheral, onBack, characteristic, log as androidx.compose.runtime.snapshots.SnapshotStateList<Any?>, sendCount, lastSendTime,
                txCount as androidx.compose.runtime.MutableState<Any?>, context).content()
        },
        containerColor = AboutColors.background(),
    ) { padding ->
        CharacteristicScreen(
            isPeripheral, onBack, characteristic, connection, mapping, withResponse, peripheralMappings, advertising, centralConnected,
            notifying, indicating, context, searchActive, searchQuery, log, logListState, autoScroll, sendAreaExpanded, writable, inputText,
            inputError, log.filter { it.operation != "SEND" }.sumOf { it.bytes.size }.toLong(), txCount, quickKeyboard, sendMode,
            listOf("0D", "0A", "0D0A", "00", "FF"), lineEndingMenu, lineEnding, lastSendTime, lastSentText, sendCount,
        ).invoke(padding)
    }
}

/** The paired devices' page (ContentDispatchLambda kind 0): its bar, whose back arrow runs [onBack], over [content]. */
@Composable
fun DeviceSelectionScreen(onBack: () -> Unit, content: @Composable () -> Unit) =
    SelectionScreen(stringResource(R.string.ble_bonded_title), onBack, content)

/** The favourite devices' page (ContentDispatchLambda's other kinds): its bar over [content]. */
@Composable
fun ChannelSelectionScreen(onBack: () -> Unit, content: @Composable () -> Unit) =
    SelectionScreen(stringResource(R.string.ble_fav_title), onBack, content)

@Composable
private fun SelectionScreen(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    // Shared by both selection pages: the title goes into the top bar and the content is stacked
    // in a column inside the scaffold's padding.
    Scaffold(topBar = { GatewayScreens.TitledScaffold(title, onBack) }, containerColor = AboutColors.background()) { padding ->
        Column(Modifier.padding(padding)) { content() }
    }
}

/** A log line's kind, as ListItemContent reads it. */
internal val app.gateway2.KindedText.type: app.gateway2.ItemType get() = kind

/** [title] and [value] on one row with [trailing] at its end, a tap on it runs [onClick]; [content] below it. */
@Composable
fun TitledValueRow(title: String, value: String, onClick: () -> Unit, content: @Composable ColumnScope.() -> Unit, trailing: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The title takes the remaining width through weight, which pushes the value and trailing
        // to the row's end; only this row responds to taps, not the content below it.
        Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.material3.Text(title, modifier = Modifier.weight(1f), color = AboutColors.textSecondary())
            androidx.compose.material3.Text(value, color = AboutColors.textPrimary())
            trailing()
        }
        content()
    }
}

/** The home bar's actions: its settings button turns [open] on. */
@Suppress("UNCHECKED_CAST")
@Composable
fun GatewayActions(open: androidx.compose.runtime.MutableState<*>) =
    IconButton(onClick = { (open as androidx.compose.runtime.MutableState<Any?>).value = true }) {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Settings, null, tint = AboutColors.onTopBarColor())
    }

/** A choice dialog's button label. */
@Composable
fun HomeButtonLabel() = androidx.compose.material3.Text(stringResource(R.string.common_confirm))

/**
 * The editor card's body (IrButtonEditorContent): [title] over the first two fields, [subtitle] over
 * the other two, and the two buttons running [firstAction] and [secondAction].
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class IrButtonEditorBody(
    private val title: String, private val firstState: j0.m1_2<Any?>, private val secondState: j0.m1_2<Any?>,
    private val firstOption: blechar.FieldOption, private val kind: blechar.FieldKind, private val subtitle: String,
    private val secondOption: blechar.FieldOption, private val firstAction: () -> Unit, private val secondAction: () -> Unit,
    private val valueAction: (Any?, Any?, Any?, Any?) -> Any?, private val thirdState: j0.m1_2<Any?>, private val fourthState: j0.m1_2<Any?>,
) : (Any?, Any?, Any?) -> Unit {
    // scope and changed are not read; the fields are drawn in order, first and second under the
    // title, third and fourth under the subtitle.
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        Lowered.compose(composer as androidx.compose.runtime.Composer) {
            Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                androidx.compose.material3.Text(title, color = AboutColors.textPrimary())
                for (state in listOf(firstState, secondState)) Field(state)
                androidx.compose.material3.Text(subtitle, color = AboutColors.textSecondary())
                for (state in listOf(thirdState, fourthState)) Field(state)
                Row {
                    // The cancel-labelled button runs firstAction and the confirm-labelled one
                    // runs secondAction.
                    androidx.compose.material3.TextButton(onClick = firstAction) { androidx.compose.material3.Text(stringResource(R.string.common_cancel)) }
                    androidx.compose.material3.TextButton(onClick = secondAction) { androidx.compose.material3.Text(stringResource(R.string.common_confirm)) }
                }
            }
        }
    }

    // Shows the state's value as text, or empty for null, and writes every edit back as a String,
    // so a state holding another type holds a String after its first edit.
    @Composable
    private fun Field(state: j0.m1_2<Any?>) =
        androidx.compose.material3.OutlinedTextField(value = state.value?.toString().orEmpty(), onValueChange = { state.value = it }, modifier = Modifier.fillMaxWidth())
}

/** A page's top bar (GatewayScreens.TitledScaffold): [title], the back arrow running [onTap], [additionalContent] as actions. */
@Composable
fun TitledScaffold(title: String, onTap: () -> Unit, scrollable: Boolean = true, additionalContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {}) =
    GatewayScreens.TitledScaffold(title, onTap, scrollable, additionalContent)
