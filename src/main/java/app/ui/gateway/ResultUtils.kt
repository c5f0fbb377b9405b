@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.gateway

import android.graphics.Bitmap
import android.graphics.Color as AndroidColor
import android.view.View
import app.ble.LocalBleInfo
import app.home.ui.ChannelCard
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import app.ui.gateway2.OutputListScreen
import app.ui.gateway2.InputItemContent
import androidx.compose.foundation.lazy.LazyColumn
import app.ui2.SwitchTask
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import app.ble.ui.BleLocalInfoContent
import app.gateway.ui.AboutActionHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.viewtree.ViewTreeLookup
import androidx.compose.material.icons.filled.Favorite
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.torsavo.zaltavel.R
import java.net.NetworkInterface

/**
 * Shared helpers of the app's screens and hosts.
 */
object ResultUtils {
    /** The ViewModelStoreOwner set on this view or the nearest parent view that has one. */
    @JvmStatic
    fun findViewModelStoreOwner(view: View): ViewModelStoreOwner? =
        generateSequence(view) { ViewTreeLookup.parentLookup(it) as View? }
            .mapNotNull { it.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner }
            .firstOrNull()

    @JvmStatic
    fun setViewModelStoreOwner(view: View, owner: ViewModelStoreOwner?) {
        view.setTag(R.id.view_tree_view_model_store_owner, owner)
    }

    /** The SavedStateRegistryOwner set on this view or the nearest parent view that has one. */
    @JvmStatic
    fun findSavedStateRegistryOwner(view: View): SavedStateRegistryOwner? =
        generateSequence(view) { ViewTreeLookup.parentLookup(it) as View? }
            .mapNotNull { ViewTreeLookup.savedStateOwnerLookup(it) as SavedStateRegistryOwner? }
            .firstOrNull()

    @JvmStatic
    fun setSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
    }

    // Kotlin Result helpers of the Java coroutine bodies.

    /** Rethrows the failure a resumed coroutine body was given (Result.throwOnFailure). */
    @JvmStatic
    fun throwOnFailure(result: Any?) = f0.b_2.m3(result)

    @JvmStatic
    fun throwIfFailed(result: Any?) = f0.b_2.m3(result)

    @JvmStatic
    fun throwIfFailure(result: Any?) = f0.b_2.m3(result)

    /** The failed outcome of a runCatching, as kotlin.Result.Failure (what these callers test for). */
    @JvmStatic
    fun createFailure(exception: Throwable): Any = kotlin.createFailure(exception)

    @JvmStatic
    fun failure(exception: Throwable): Any = kotlin.createFailure(exception)

    /** The failed outcome in the form f0.b_2.R1 makes (v5.i_2, what these callers test for). */
    @JvmStatic
    fun toFailure(exception: Throwable): Any = f0.b_2.R1(exception)

    // Strings of the resources, for source-level callers (@Composable) and lowered ones (composer).

    @Composable
    @JvmStatic
    fun localizedString(id: Int): String = LocalContext.current.getString(id)

    @JvmStatic
    fun localizedString(id: Int, composer: Composer?): String = context(composer).getString(id)

    @Composable
    @JvmStatic
    fun stringRes(id: Int): String = LocalContext.current.getString(id)

    @Composable
    @JvmStatic
    fun stringResource(resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) LocalContext.current.getString(resId) else LocalContext.current.getString(resId, *formatArgs)

    @JvmStatic
    fun stringResource(resId: Int, composer: Composer?): String = context(composer).getString(resId)

    @JvmStatic
    fun stringResource(resId: Int, formatArgs: Array<out Any?>, composer: Composer?): String =
        context(composer).getString(resId, *formatArgs)

    @Composable
    @JvmStatic
    fun stringWithArgs(id: Int, vararg args: Any?): String = LocalContext.current.getString(id, *args)

    private fun context(composer: Composer?): android.content.Context =
        j0.b0_2.unwrap(composer!!).consume(LocalContext)

    // State helpers of the Java coroutine bodies.

    @JvmStatic
    fun isEnabled(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun readState(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setValue(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun updateState(state: MutableState<*>, value: Any?) {
        (state as MutableState<Any?>).value = value
    }

    // Network and format helpers.

    /** The dotted form of the low 32 bits of [address]: 3232235777 is "192.168.1.1". */
    @JvmStatic
    fun longToIpv4(address: Long): String =
        "${(address shr 24) and 0xFF}.${(address shr 16) and 0xFF}.${(address shr 8) and 0xFF}.${address and 0xFF}"

    /** The 32-bit value of a dotted IPv4 address, or null when [text] is not one. */
    @JvmStatic
    fun parseIpv4(text: String): Long? {
        val parts = text.split('.')
        if (parts.size != 4) return null
        var value = 0L
        for (part in parts) {
            if (part.isEmpty() || part.length > 3 || !part.all { it.isDigit() }) return null
            val octet = part.toInt()
            if (octet > 255) return null
            value = (value shl 8) or octet.toLong()
        }
        return value
    }

    /** The Wi-Fi interface's hardware address as "AA:BB:…", or null when the system does not give one. */
    @JvmStatic
    fun systemMacAddress(): String? = runCatching {
        val bytes = NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", ignoreCase = true) }?.hardwareAddress
        bytes?.takeIf { it.isNotEmpty() }?.joinToString(":") { "%02X".format(it) }
            ?.takeIf { it != "02:00:00:00:00:00" }
    }.getOrNull()

    @JvmStatic
    fun formatLong(value: Long): String = value.toString()

    /** An ARGB colour as "#RRGGBB" when opaque, else "#AARRGGBB". */
    @JvmStatic
    fun formatArgb(color: Long): String {
        val argb = (color and 0xFFFFFFFFL).toInt()
        return if (AndroidColor.alpha(argb) == 0xFF) "#%06X".format(argb and 0xFFFFFF) else "#%08X".format(argb)
    }

    /** A QR code of [data], [size] pixels square (black on white), or null when it cannot be encoded. */
    @JvmStatic
    fun createQrBitmap(size: Int, data: String): Bitmap? {
        if (data.isEmpty()) return null
        return runCatching {
            val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) AndroidColor.BLACK else AndroidColor.WHITE
            }
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }.getOrNull()
    }

    /** The text of a QR code found in a luminance plane, or null when none is found. */
    @JvmStatic
    fun decodeLuminance(width: Int, height: Int, stride: Int, luminance: ByteArray): String? {
        val source = PlanarYUVLuminanceSource(luminance, stride, height, 0, 0, width, height, false)
        return try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: NotFoundException) {
            null
        } catch (e: com.google.zxing.ReaderException) {
            null
        }
    }

    /**
     * Typed [text] taken as a scanned code (ScreenContentLambda kind 4): the scanner page's result
     * ([stateHolder]) while it shows none, Base64 when binary, at the head of the kept history; no frame comes with it.
     */
    fun submitText(context: android.content.Context, viewModel: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel, stateHolder: androidx.compose.runtime.State<*>, text: String) {
        app.gateway.ui.ScreenContentLambda(app.sensor.CameraController(context), viewModel, stateHolder,
            j0.s1_2.of(mutableStateOf<Bitmap?>(null)), j0.s1_2.of(mutableStateOf(false)), 4).invoke(text, null)
    }

    @JvmStatic
    fun isTraceEnabled(): Boolean = android.os.Trace.isEnabled()

    // Packed geometry values.

    private const val UNSPECIFIED_PACKED = 0x7fc00000_7fc00000L

    /** Whether a packed Size or Offset is specified (not the NaN pair). */
    @JvmStatic
    fun isSpecified(packed: Long): Boolean = packed != UNSPECIFIED_PACKED

    /** Two floats packed as a Size is. */
    @JvmStatic
    fun packSize(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

    /** A text range packed as TextRange is. */
    @JvmStatic
    fun packRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun toOffset(x: Float, y: Float): Offset = Offset(x, y)

    // The route screens (app.gateway.MainNavRoutes).

    /** The home page: the gateway's channels and an entry to each of the app's pages. */
    @Composable
    fun DeviceHomeScreen(
        locateDevice: () -> Unit,
        detail: () -> Unit,
        onShowTimer: () -> Unit,
        booleans: () -> Unit,
        goPorts: () -> Unit,
        goNetsrv: () -> Unit,
        goTerminal: () -> Unit,
        goSensors: () -> Unit,
        persistConfig: () -> Unit,
        onShowLeDevices: () -> Unit,
        onShowLeLogs: () -> Unit,
    ) {
        val viewModel = gatewayViewModel()
        val channels = remember { mutableStateOf(viewModel.uiState.value) }
        LaunchedEffect(viewModel) { viewModel.uiState.collect { channels.value = it } }
        // The top bar (app.ui.stream.GatewayScreenContent): the filter button opens the stream page, the
        // settings button (only while stopped) the input config, and the stream log's export, share and clear.
        val showConfig = remember { mutableStateOf(false) }
        LaunchedEffect(showConfig.value) { if (showConfig.value) { showConfig.value = false; locateDevice() } }
        val logChanges = viewModel.logCount.collectAsState()
        val logEntries = remember { mutableStateOf(0L) }.also { logChanges.value; it.value = synchronized(viewModel.logBuffer) { viewModel.logBuffer.size.toLong() } }
        val context = LocalContext.current
        val running = channels.value.running
        @Suppress("UNCHECKED_CAST")
        Scaffold(
            topBar = {
                host.Lowered.content(app.ui.stream.GatewayScreenContent(booleans, channels as MutableState<Boolean>, running, context,
                    showConfig, viewModel, logEntries as MutableState<Boolean>))
            },
            containerColor = AboutColors.background(),
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The channel cards: the input (its button opens config/input) and the outputs (config/output).
                Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
                    with(ChannelCard(locateDevice, channels, 0)) { Content() }
                }
                Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
                    with(ChannelCard(detail, channels, 1)) { Content() }
                }
                // Start / Stop: CardContentLambda kind 3 gives the label (running, service stopped,
                // banned, start). While the service is stopped or the device banned, a tap tells why.
                val license = viewModel.licenseState.collectAsState()
                val serviceStopped = viewModel.serviceStopped.collectAsState()
                val refusal = remember { mutableStateOf(0) }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.material3.Button(
                    onClick = {
                        when {
                            channels.value.running -> viewModel.stopForwarding()
                            serviceStopped.value -> refusal.value = 2
                            license.value.banned -> refusal.value = 1
                            else -> viewModel.startForwarding()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = app.ui2.CardContentLambda(3, channels, serviceStopped, license, true)
                        as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
                )
                if (refusal.value != 0) app.ble.ui.ComposableRenderLambda(if (refusal.value == 1) 5 else 10) { refusal.value = 0 }
                RouteEntry(stringResource(R.string.monitor_title), onShowTimer)
                RouteEntry(stringResource(R.string.stream_clipboard_label), booleans)
                RouteEntry(stringResource(R.string.logs_title), goPorts)
                // The BLE entry with the link's badge (HomeContentLambda 1): the peripheral running, the device connected or connecting.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    androidx.compose.foundation.layout.Box(Modifier.weight(1f)) { RouteEntry(stringResource(R.string.ble_title), goSensors) }
                    app.ble.ui.HomeContentLambda(app.ble.AppGlobals.serverReadyMutable.collectAsState(), app.ble.AppGlobals.connectionState.collectAsState(),
                        app.ble.AppGlobals.deviceName.collectAsState(), 1)()
                }
                RouteEntry(stringResource(R.string.channel_type_sensor), persistConfig)
                RouteEntry(stringResource(R.string.net_title), onShowLeDevices)
                RouteEntry(stringResource(R.string.fileshare_send_title), goTerminal)
                RouteEntry(stringResource(R.string.ad_title), onShowLeLogs)
                RouteEntry(stringResource(R.string.settings_title), goNetsrv)
            }
        }
    }

    @Composable
    fun DataViewScreen(onShowDataViewSettings: () -> Unit) = SensorMoreScreen(onShowDataViewSettings)

    @Composable
    fun ThermometerScreen(onShowThermometer: () -> Unit) = SensorNetworkScreen(onShowThermometer)

    @Composable
    fun ChartListScreen(onNavigateToCharts: () -> Unit) = SensorCameraScreen(onNavigateToCharts)

    @Composable
    fun RssiChartScreen(showRssiChart: () -> Unit) = SensorScannerScreen(showRssiChart)

    @Composable
    fun ConnectionScreen(onNavigateBack: () -> Unit) = SensorNotifyScreen(onNavigateBack)

    @Composable
    fun TabsScreen(onBack: () -> Unit) = SensorScreenSettings(onBack)

    /** The local adapter page (ComposableRenderLambda kind 0). */
    @Composable
    fun ResultScreen(onBack: () -> Unit) = ResultListScreen(onBack)

    /** The dialog telling that the device is banned (ComposableRenderLambda kind 5): [onDismiss] closes it. */
    @Composable
    fun ResultDialog(onDismiss: () -> Unit) = AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        title = { app.home.ui.BanDialogContent(0) },
        text = { app.home.ui.BanDialogContent(1) },
    )

    // Kinds 7 to 9 of ComposableRenderLambda, which nothing draws: one-callback pages of the routes.
    @Composable
    fun ResultContent(onBack: () -> Unit) = InfoScreen(onBack)

    @Composable
    fun ResultPanel(onBack: () -> Unit) = HelpScreen(onBack)

    @Composable
    fun ResultView(onBack: () -> Unit) = DetailsScreen(onBack)

    /** The local Bluetooth adapter page: its info (AboutActionHandler 0 reads it) under the top bar. */
    @Composable
    fun ResultListScreen(onBackToList: () -> Unit) {
        val context = LocalContext.current
        val info = remember(context) { AboutActionHandler(context, 0).invoke() as LocalBleInfo }
        Scaffold(
            topBar = { GatewayScreens.TitledScaffold(stringResource(R.string.ble_local_title), onBackToList) },
            containerColor = AboutColors.background(),
        ) { padding ->
            BleLocalInfoContent(padding, info)
        }
    }

    @Composable
    fun CharacteristicScreen(mac: String, serviceId: String, characteristicId: String, isPeripheral: Boolean = false, onBackClick: () -> Unit) =
        app.ble.ui.BleCharacteristicScreen(mac, serviceId, characteristicId, isPeripheral, onBackClick)

    /** The icon of a favourite device. */
    @JvmStatic
    fun favoriteVector(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Filled.Favorite

    /**
     * What the BLE characteristic page sent, as a line of its log: the line (at most [maxBytes]
     * bytes of lines kept), the time and text of the last send, and the count of sends.
     */
    @JvmStatic
    fun appendLog(
        log: androidx.compose.runtime.snapshots.SnapshotStateList<app.ble.LogEntry>, maxBytes: Int, autoScroll: MutableState<Boolean>,
        lastSendTime: androidx.compose.runtime.MutableLongState, lastSentText: MutableState<String>, sendCount: androidx.compose.runtime.MutableIntState,
        bytes: ByteArray, time: Long, operation: String, mode: String,
    ) {
        log.add(app.ble.LogEntry(-1, ++app.ble.AppGlobals.logCounter, time, operation, bytes))
        var total = log.sumOf { it.bytes.size }
        while (total > maxBytes && log.size > 1) total -= log.removeAt(0).bytes.size
        lastSendTime.longValue = time
        lastSentText.value = if (mode == "HEX") app.ui.util.toHexString(bytes) else String(bytes, Charsets.UTF_8)
        sendCount.intValue++
    }

    /** What the BLE loggers received (app.ble.ui.BatchSampleLogger, SampleReceiveLogger), as a line of the log: appendLog. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun logSample(
        log: callbacks.NetCallback, maxBytes: Int, autoScroll: MutableState<*>, lastTime: androidx.compose.runtime.LongState,
        lastText: MutableState<*>, count: app.compose.SampleBuffer, bytes: ByteArray, time: Long, operation: String, mode: String,
    ) = appendLog(log.list, maxBytes, autoScroll as MutableState<Boolean>, lastTime as androidx.compose.runtime.MutableLongState,
        lastText as MutableState<String>, count, bytes, time, operation, mode)

    /**
     * The BLE characteristic page's bar actions over its log [lines]: save them to a file and copy
     * them (ExportActionLambda), and clear them with the page's counters ([sendCount],
     * [lastSendTime], [txCount]).
     */
    @Composable
    fun sensorContent(
        lines: androidx.compose.runtime.snapshots.SnapshotStateList<Any?>, sendCount: androidx.compose.runtime.MutableIntState,
        lastSendTime: androidx.compose.runtime.MutableLongState, txCount: MutableState<Any?>, context: android.content.Context,
    ) {
        IconButton(onClick = app.ble.ui.ExportActionLambda(lines, context, 0)) { host.Lowered.content(app.ble.ui.ActionButtonsContent(lines, 0)) }
        IconButton(onClick = app.ble.ui.ExportActionLambda(lines, context, 1)) { host.Lowered.content(app.ble.ui.ActionButtonsContent(lines, 1)) }
        IconButton(onClick = {
            lines.clear()
            sendCount.intValue = 0
            lastSendTime.longValue = 0L
            txCount.value = 0L
        }) { host.Lowered.content(app.ble.ui.ActionButtonsContent(lines, 2)) }
    }

    /**
     * Hands the edited JT/T 808 settings on (the settings dialog's save): the view model keeps and
     * saves them, the terminal session takes them normalized, and [changed] goes off.
     */
    @JvmStatic
    fun sendWriteConfig(
        viewModel: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel,
        config: com.torsavo.zaltavel.data.model.Jt808Config,
        changed: MutableState<Boolean>,
    ) {
        viewModel.saveJt808Config(config)
        viewModel.jt808Manager.configState.value = config.normalized()
        changed.value = false
    }

    /** Hands the edited NTRIP caster settings on (the settings dialog's save), as app.screens.applyNtripConfig does. */
    @JvmStatic
    fun sendNtripConfig(
        viewModel: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel,
        config: com.torsavo.zaltavel.data.model.NtripConfig,
        changed: MutableState<Boolean>,
    ) = app.screens.applyNtripConfig(viewModel, config, changed)

    /** RSSI samples (app.ble.ui.RssiSample) as a line over time, -100 dBm at the bottom and -30 at the top. */
    @Composable
    fun RssiChart(samples: List<*>, modifier: Modifier) {
        val line = AboutColors.accent()
        androidx.compose.foundation.Canvas(modifier) {
            val points = samples.filterIsInstance<app.ble.ui.RssiSample>()
            if (points.size < 2) return@Canvas
            val start = points.first().time
            val span = (points.last().time - start).coerceAtLeast(1L).toFloat()
            fun at(s: app.ble.ui.RssiSample) = Offset(
                size.width * (s.time - start) / span,
                size.height * (1f - ((s.rssi + 100).coerceIn(0, 70) / 70f)),
            )
            points.zipWithNext { a, b -> drawLine(line, at(a), at(b), 2f) }
        }
    }

    @Composable
    fun PeripheralScreen(mac: String, name: String, onBack: () -> Unit) = app.ble.ui.BleRssiScreen(mac, name, onBack)

    /** The ad page: the current ad's text and picture, or the note that the slot is for rent (ScreenLambda's AdContent). */
    @Composable
    fun ReconnectScreen(onReconnectSuccess: () -> Unit) {
        // The ad in force (the primary while enabled and unexpired, else the secondary), also once its dialog is closed.
        val adState = gatewayViewModel().activeAd.collectAsState()
        val config = adState.value
        val clipboard = androidx.compose.ui.platform.LocalClipboardManager.current
        val context = androidx.compose.ui.platform.LocalContext.current
        Scaffold(
            // Its title, back and, while the ad has content to copy, the copy icon (ScreenContentLambda kind 1).
            topBar = { host.Lowered.content(app.gateway.ui.ScreenContentLambda(onReconnectSuccess, j0.s1_2.of(adState), config, clipboard, context, 1)) },
            containerColor = AboutColors.background(),
        ) { padding -> app.ui.compose.ScreenLambda(0, config).AdContent(padding) }
    }

    @Composable
    fun InfoScreen(onNavigateBack: () -> Unit) = app.screens.NetPageScaffold(app.screens.NetworkMenuScreen.TftpClientItem, app.screens.NetworkMenuScreen.BackItem2, onNavigateBack) {
        app.screens.TftpClientPage()
    }

    @Composable
    fun OverlayScreen(onClose: () -> Unit) = app.screens.NetPageScaffold({ host.Lowered.content(app.screens.GatewayScreenContent(gatewayViewModel(), onClose, 1)) }) {
        app.screens.Jt808TestPage()
    }

    @Composable
    fun DialogScreen(onClose: () -> Unit) = RouteScreen(stringResource(R.string.net_ntrip_master), onClose) {
        app.screens.NtripTestPage(master = true)
    }

    @Composable
    fun HelpScreen(onBack: () -> Unit) = RouteScreen(stringResource(R.string.net_ntrip_client), onBack) {
        app.screens.NtripTestPage(master = false)
    }

    @Composable
    fun DetailsScreen(onNavigateUp: () -> Unit) = app.screens.NetPageScaffold(app.screens.NetworkMenuScreen.ToolsItem, app.screens.NetworkMenuScreen.BackItem6, onNavigateUp) {
        app.screens.NetToolsPager()
    }

    /**
     * The output channels: the header with their count (OutputListScreen: without a licence or free
     * period it names the one channel that forwards), a row per channel (a tap edits it, its switch
     * enables or disables it, the bin deletes it; both only while stopped), and add.
     */
    @Composable
    fun FormListScreen(onBackClick: () -> Unit, onNavigateToForm: () -> Unit, goForm: (Any?) -> Unit) =
        RouteScreen(stringResource(R.string.output_list_title), onBackClick) {
            val viewModel = gatewayViewModel()
            val state = viewModel.uiState.collectAsState().value
            val license = viewModel.licenseState.collectAsState().value
            val outputs = state.outputs
            // As StartEngineCoroutine caps it: only the first enabled channel forwards without a licence.
            OutputListScreen(
                outputs.indexOfFirst { it.isEnabled } + 1,
                outputs.mapIndexed { index, output -> (index + 1) to output.name },
                license.freePeriod || license.codeValid,
            )()
            if (outputs.isEmpty()) {
                Text(stringResource(R.string.output_list_empty_title), color = AboutColors.textPrimary(), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.output_list_empty_hint), color = AboutColors.textSecondary())
            }
            // The list's item hands on the output's id (SwitchTask 28), which is what goForm takes.
            LazyColumn { items(outputs.size) { InputItemContent(outputs, !state.running, goForm, outputs, viewModel).invoke(this, it) } }
            RouteEntry(stringResource(R.string.output_list_add), onNavigateToForm)
        }

    // Small pieces of the screens.

    @Composable
    fun SectionLabel(text: String) = app.sensor.sectionTitle(text)

    @Composable
    fun sectionTitle(text: String) = app.sensor.sectionTitle(text)

    /** A form field's label. */
    @Composable
    fun textLine(text: String) = common.FieldLabel(text)

    @Composable
    fun statRow(label: String, value: String) = common.InfoRow(label, value)

    /** A result list's row: the detail as its text. */
    @Composable
    fun resultDetailRow(detail: app.result.ResultDetail) = Text(detail.toString(), style = MaterialTheme.typography.bodySmall)

    /** [title] over its [options], [selected] marked; a tap hands the option to [onSelect]; [content] below them. */
    @Composable
    fun optionSelector(title: String, options: List<Any?>, selected: Any?, content: @Composable ColumnScope.() -> Unit, onSelect: (Any?) -> Unit) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(title, color = AboutColors.textSecondary(), style = MaterialTheme.typography.labelMedium)
            for (option in options) {
                Row(modifier = Modifier.fillMaxWidth().clickable { onSelect(option) }, verticalAlignment = Alignment.CenterVertically) {
                    androidx.compose.material3.RadioButton(selected = option == selected, onClick = { onSelect(option) })
                    Text(option.toString(), color = AboutColors.textPrimary())
                }
            }
            content()
        }
    }

    /** A label and its value on one row, the value in [valueColor]. */
    @Composable
    fun TitledRow(label: String, value: String, valueColor: Color = AboutColors.textPrimary()) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = AboutColors.textSecondary(), style = MaterialTheme.typography.bodyMedium)
            Text(value, color = valueColor, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** An angle's label over its value in degrees. */
    @Composable
    fun AngleValue(label: String, value: Float) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(label, color = AboutColors.textSecondary(), style = MaterialTheme.typography.labelSmall)
            Text("%.1f°".format(value), color = AboutColors.textPrimary(), style = MaterialTheme.typography.titleMedium)
        }
    }

    @Composable
    fun labeledField(label: String, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) =
        app.screens.labeledTextField(label, value, onValueChange, modifier)

    /** A labelled slider over the values of [range], the chosen one shown as [sliderDefault] gives it. */
    @Composable
    fun valueSlider(label: String, range: List<Int>, selected: Int, sliderDefault: (Int) -> String, onSelected: (Int) -> Unit) {
        Column {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                sectionTitle(label)
                Text(sliderDefault(selected), color = AboutColors.textPrimary())
            }
            androidx.compose.material3.Slider(
                value = range.indexOf(selected).coerceAtLeast(0).toFloat(),
                onValueChange = { onSelected(range[Math.round(it).coerceIn(range.indices)]) },
                valueRange = 0f..(range.size - 1).coerceAtLeast(1).toFloat(),
                steps = (range.size - 2).coerceAtLeast(0),
            )
        }
    }

    @Composable
    fun <T> SegmentedControl(selected: T, options: List<Pair<T, String>>, onSelect: (T) -> Unit, modifier: Modifier = Modifier, compact: Boolean = false) =
        app.components.SegmentedSelector(options, selected, onSelect, modifier, compact)

    @Composable
    fun <T> pickOption(options: List<Pair<T, String>>, currentKey: T, onSelected: (T) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
        app.components.SegmentedSelector(options, currentKey, if (enabled) onSelected else { _ -> }, modifier)

    @Composable
    fun <T> pickMode(options: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit) =
        app.components.SegmentedSelector(options, selected, onSelect)

    /** The update rates in a drop-down, the chosen one shown (= animateFloatTo). */
    @Composable
    fun RateSelector(selected: app.data.FixRate, onSelect: (app.data.FixRate) -> Unit, modifier: Modifier = Modifier) =
        animateFloatTo(selected, onSelect, modifier, currentComposer, 0, 0)

    /** The update rates of a sensor's card (= GatewayScreens.GatewayDetails). */
    @Composable
    fun frequencyItem(selected: app.data.FixRate, onSelect: (app.data.FixRate) -> Unit, modifier: Modifier = Modifier) =
        GatewayScreens.GatewayDetails(selected, onSelect, modifier, currentComposer, 0, 0)

    /** A drop-down of [options] (lowered; app.sensor.optionsDropdown). */
    @JvmStatic
    fun optionDropdown(options: List<app.data.FixRate>, selected: Int, onSelected: (app.data.FixRate) -> Unit, modifier: Modifier?, enabled: Boolean,
                       `$composer`: Composer?, `$changed`: Int, `$dirty`: Int) =
        app.sensor.optionsDropdown(options, selected, onSelected, modifier, enabled, `$composer`, `$changed`, `$dirty`, 0)

    /** The update rates' drop-down (lowered; app.sensor.rateDropdown). */
    @JvmStatic
    fun animateFloatTo(item: app.data.FixRate, onClick: (app.data.FixRate) -> Unit, modifier: Modifier?, `$composer`: Composer?, `$changed`: Int, `$dirty`: Int) =
        app.sensor.rateDropdown(item, onClick, modifier, `$composer`, `$changed`, `$dirty`, 0)

    /** An environment sensor's card: its mode (off, sample, output), rate and current value. */
    @Composable
    fun envSensorItem(
        sensor: app.data.Sensor, params: com.torsavo.zaltavel.data.model.EnvSensorParams, isFree: Boolean, value: Float, format: String,
        onModeChange: (Int) -> Unit, onRateClick: (app.data.FixRate) -> Unit,
    ) {
        val mode = if (!params.enabled) 0 else if (params.protocolEnabled) 2 else 1
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
            app.sensor.SensorMoreContent(sensor, value, format, params, isFree, onRateClick, onModeChange, mode)
        }
    }

    // Icons: the app's icon set, and the vectors screens build once and keep here.

    /** The save icon once a screen has built it. */
    @JvmStatic
    var saveAltIcon: ImageVector? = null

    /** The QR icon once a screen has built it. */
    @JvmStatic
    var cachedQrIcon: ImageVector? = null

    @JvmStatic
    fun backArrowIcon(): ImageVector = app.common.AppIcons.backIcon()
}
