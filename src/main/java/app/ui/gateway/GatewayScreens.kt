package app.ui.gateway

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShowChart
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

/**
 * The screens' shared pieces and helpers. The class itself is the base type of the stream filter's
 * expression nodes (app.data.ExpressionParser).
 */
abstract class GatewayScreens {
    /** As an expression node: whether [line] satisfies it. */
    abstract fun matches(line: String): Boolean

    companion object {
        // Small helpers of the screens' jobs.

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

        @JvmStatic
        fun maxLong(a: Long, b: Long): Long = maxOf(a, b)

        @JvmStatic
        fun <T> listOfElements(elements: Array<out T>): List<T> = elements.asList()

        @JvmStatic
        fun <T> newArrayListOf(elements: Array<out T>): ArrayList<T> = arrayListOf(*elements)

        @JvmStatic
        fun <T> listOfSingle(element: T): List<T> = listOf(element)

        /** The animation duration scale of a coroutine context (1 where none is set). */
        @JvmStatic
        fun getLayoutWeight(context: kotlin.coroutines.CoroutineContext): Float =
            context[androidx.compose.ui.MotionDurationScale]?.scaleFactor ?: 1f

        /** A saved value as the one-element list the saveable registry stores. */
        @JvmStatic
        fun varargsToList(value: Any?): List<Any?> = listOf(value)

        /** The display name of a content URI's document, or null when the provider gives none. */
        @JvmStatic
        fun getDisplayName(context: Context, uri: Uri): String? = runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()?.takeIf { it.isNotBlank() }

        @JvmStatic
        fun queryDisplayName(context: Context, uri: Uri): String? = getDisplayName(context, uri)

        /** The working directory and its entries (without "." and ".."). */
        @JvmStatic
        fun listFtpDirectory(client: FTPClient): Pair<String, List<FTPFile>> {
            val path = client.printWorkingDirectory() ?: "/"
            val files = client.listFiles().orEmpty().filter { it.name != "." && it.name != ".." }
            return path to files
        }

        @JvmStatic
        fun listFtpEntries(client: FTPClient): Pair<String, List<FTPFile>> = listFtpDirectory(client)

        /** Connects and logs in, in passive binary mode; a refused login throws. */
        @JvmStatic
        fun connectFtp(client: FTPClient, host: String, port: Int, user: String, password: String) {
            client.connect(host, port)
            if (!client.login(user, password)) {
                val reply = client.replyString
                client.disconnect()
                throw IllegalStateException(reply?.trim().orEmpty())
            }
            client.enterLocalPassiveMode()
            client.setFileType(FTP.BINARY_FILE_TYPE)
        }

        /** Shows the message [resId] at [level]: the text goes to [message], the level to [status]. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun setStatusMessage(context: Context, message: MutableState<*>, status: MutableState<*>, resId: Int, level: Any?) {
            (message as MutableState<Any?>).value = context.getString(resId)
            (status as MutableState<Any?>).value = level
        }

        @JvmStatic
        fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun getBooleanState(state: State<*>): Boolean = state.value as Boolean

        @JvmStatic
        fun isStarting(running: State<*>): Boolean = running.value as Boolean

        // Icons.

        @JvmStatic fun getRefreshIcon(): ImageVector = Icons.Filled.Refresh
        @JvmStatic fun getSendIcon(): ImageVector = Icons.Filled.Send
        @JvmStatic fun getSettingsIcon(): ImageVector = Icons.Filled.Settings
        @JvmStatic fun settingsIcon(): ImageVector = Icons.Filled.Settings
        @JvmStatic fun getShowChartIcon(): ImageVector = Icons.Filled.ShowChart

        // Composables.

        /** An IR remote's button: its name, else its number, in a tile; a tap runs [onPress]. */
        @Composable
        fun renderSensorItem(config: com.torsavo.zaltavel.data.model.IrButtonConfig, index: Int, onPress: () -> Unit,
                             modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) {
            androidx.compose.material3.OutlinedButton(onClick = onPress, modifier = modifier) {
                Text(config.label.ifEmpty { (index + 1).toString() })
            }
        }

        /** One scan result of the BLE page's list as a card (DeviceCardContent); a tap runs [onClick]. */
        @Composable
        fun actionCard(entry: app.ble.BleScanItem, isConnected: Boolean, isConnecting: Boolean, onClick: () -> Unit) {
            androidx.compose.material3.Surface(shape = androidx.compose.material3.MaterialTheme.shapes.medium, color = AboutColors.cardColor()) {
                androidx.compose.foundation.layout.Column {
                    with(app.ble.ui.DeviceCardContent(onClick, entry, isConnecting, isConnected)) { Body() }
                }
            }
        }

        /** An FTP listing's entry: a folder (a tap runs [onClick]) or a file with its size and [onDownload]. */
        @Composable
        fun fileListItem(entry: app.screens.FtpEntry, onClick: () -> Unit, onDownload: (() -> Unit)?) {
            androidx.compose.foundation.layout.Row {
                Text(
                    if (entry.isDir) entry.name + "/" else entry.name + "  " + app.ui.util.formatByteSize(entry.size),
                    modifier = androidx.compose.ui.Modifier.clickable(enabled = entry.isDir, onClick = onClick),
                )
                if (onDownload != null) androidx.compose.material3.TextButton(onClick = onDownload) { Text(stringResource(R.string.net_ftp_download)) }
            }
        }

        /** A labelled text field (common.LabeledTextField). */
        @Composable
        fun LabeledTextField(label: String, value: String, onValueChange: (String) -> Unit) = common.LabeledTextField(label, value, onValueChange)

        /** The update rates' drop-down, its label with more room (lowered; app.sensor.rateDropdown). */
        @JvmStatic
        fun GatewayDetails(option: app.data.FixRate, onSelected: (app.data.FixRate) -> Unit, modifier: androidx.compose.ui.Modifier?,
                           `$composer`: androidx.compose.runtime.Composer?, `$changed`: Int, `$dirty`: Int) =
            app.sensor.rateDropdown(option, onSelected, modifier, `$composer`, `$changed`, `$dirty`, 1)

        /** The IO panel's level picker (low, mid, high) over [selected] (lowered; DelegatingComposable restarts it). */
        @JvmStatic
        fun ValuePicker(selected: Int, onSelect: (Int) -> Unit, modifier: androidx.compose.ui.Modifier?,
                        composer: androidx.compose.runtime.Composer?, changed: Int, flags: Int) =
            app.sensor.restartable(composer, -1125146361, { app.sensor.DelegatingComposable(selected, onSelect, modifier ?: androidx.compose.ui.Modifier, changed, flags).invoke(it, 0) }) {
                app.components.SegmentedSelector(
                    listOf(0 to stringResource(R.string.sensor_io_low), 1 to stringResource(R.string.sensor_io_mid), 2 to stringResource(R.string.sensor_io_high)),
                    selected, onSelect, modifier ?: androidx.compose.ui.Modifier, compact = true,
                )
            }

        /** A chart's card (app.sensor.ChartComposable): series [index] over [data], [onClear] and [onEditRange] from its icons. */
        @Composable
        fun SensorChart(index: Int, params: com.torsavo.zaltavel.data.model.ChartParams, version: Long, data: () -> Any?, onClear: () -> Unit,
                        onEditRange: () -> Unit, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) =
            SensorChartCard(index, params, version, data, onClear, onEditRange, modifier)

        /**
         * A chart editor's value field (lowered; app.sensor.FloatInputContent restarts it): [label] with a
         * reset button ([onReset]) while a [value] is set, then [field] over the value shown ([value], else
         * [fallback], else 0, to a multiple of [step] when one is given).
         */
        @JvmStatic
        fun ChartEditField(label: String, value: Float?, fallback: Float?, step: Float, onReset: () -> Unit, field: @Composable (Float) -> Unit,
                           composer: androidx.compose.runtime.Composer?, changed: Int) =
            app.sensor.restartable(composer, 1370431718, { app.sensor.FloatInputContent(label, value, fallback, step, onReset, field, changed).invoke(it, 0) }) {
                val shown = (value ?: fallback ?: 0f).let { if (step > 0f) kotlin.math.round(it / step) * step else it }
                androidx.compose.foundation.layout.Column {
                    androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                        Text(label, color = AboutColors.textSecondary(), modifier = androidx.compose.ui.Modifier.weight(1f))
                        if (value != null) androidx.compose.material3.TextButton(onClick = onReset) { Text(stringResource(R.string.sensor_chart_reset)) }
                    }
                    field(shown)
                }
            }

        /** A row of two durations (lowered; app.sensor.ListContentLambda restarts it): its label, on and off, each change to its callback. */
        @JvmStatic
        fun dualFieldRow(label1: String, value1: Int, weight1: Int, enabled: Boolean, onValue1Change: Function1<*, Unit>, content: Function1<*, Unit>,
                         `$composer`: androidx.compose.runtime.Composer?, `$changed`: Int) =
            app.sensor.restartable(`$composer`, -1949212203, { app.sensor.ListContentLambda(label1, value1, weight1, enabled, onValue1Change, content, `$changed`).invoke(it, 0) }) {
                @Suppress("UNCHECKED_CAST")
                app.sensor.DurationFields(label1, value1, weight1, enabled, onValue1Change as (Int) -> Unit, content as (Int) -> Unit)
            }

        /** renderSensorItem as the IR grid's lowered rows call it. */
        @JvmStatic @JvmName("renderSensorItemLowered")
        fun renderSensorItem(config: com.torsavo.zaltavel.data.model.IrButtonConfig, index: Int, onPress: () -> Any?, modifier: androidx.compose.ui.Modifier?,
                             composer: androidx.compose.runtime.Composer?, changed: Int, defaults: Int) =
            host.Lowered.compose(composer!!) { renderSensorItem(config, index, { onPress() }, modifier ?: androidx.compose.ui.Modifier) }

        /** The BLE page in peripheral mode (ComposableRenderLambda kind 1): [onOpenData] opens its data page. */
        @Composable
        fun gatewayScreen(onOpenData: () -> Unit) = app.ble.ui.PeripheralPanel(onOpenData)

        /** The BLE page while Bluetooth is off (kind 2): [onOpen] opens the system's Bluetooth settings. */
        @Composable
        fun BluetoothOffContent(onOpen: () -> Unit) = app.ble.ui.BluetoothOffContent(onOpen)

        /** The BLE page while its permissions are missing (kind 3): [onGrant] asks for them. */
        @Composable
        fun BlePermissionRequired(onGrant: () -> Unit) = app.ble.ui.BlePermissionRequired(onGrant)

        /** The IR page's file menu button (kind 4): [onOpen] opens its import and export. */
        @Composable
        fun ImportExportContent(onOpen: () -> Unit) = IconButton(onClick = onOpen) { Icon(Icons.Filled.Description, null) }

        /** The ping page (kind 6). */
        @Composable
        fun NetworkPingScreen(onBack: () -> Unit) = ScanListScreen(onBack)

        /** The dialog telling that the service is stopped (ComposableRenderLambda's other kinds): [onDismiss] closes it. */
        @Composable
        fun ServiceStoppedDialog(onDismiss: () -> Unit) = androidx.compose.ui.window.Dialog(onDismissRequest = onDismiss) {
            app.ui.settings.ServiceStoppedContent(onDismiss, androidx.compose.ui.platform.LocalClipboardManager.current,
                androidx.compose.ui.platform.LocalContext.current, "demoWorks", 1)()
        }

        /** The gateway log's row: the entry as its copy gives it, "time [LEVEL] message". */
        @Composable
        fun logEntryRow(entry: app.data.LogEntry) =
            Text(app.ui.screens.LogLineFormatter.logFormatter(entry).toString(), style = androidx.compose.material3.MaterialTheme.typography.bodySmall)

        /**
         * A screen's top bar: its title, a back button that runs [onTap], and [additionalContent] as
         * actions, which scroll sideways when [scrollable] (else they take the room they need).
         */
        @Composable
        fun TitledScaffold(title: String, onTap: () -> Unit, scrollable: Boolean = true, additionalContent: @Composable RowScope.() -> Unit = {}) {
            TopAppBar(
                title = { Text(title, color = AboutColors.onTopBarColor(), maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = onTap) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back), tint = AboutColors.onTopBarColor())
                    }
                },
                actions = {
                    if (scrollable) androidx.compose.foundation.layout.Row(
                        androidx.compose.ui.Modifier.horizontalScroll(androidx.compose.foundation.rememberScrollState()), content = additionalContent,
                    ) else additionalContent()
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()),
            )
        }
    
        // The route screens (app.gateway.MainNavRoutes, DeviceNavRoutes).

        /** The sensors page, over the view model (app.sensor.GatewayScreenContent2). */
        @Composable
        fun SensorsScreen(
            onBack: () -> Unit,
            onDoc: () -> Unit,
            onScreen: () -> Unit,
            onScreenSettings: () -> Unit,
            onMotion: () -> Unit,
            onMore: () -> Unit,
            onGamepad: () -> Unit,
            onAddWidget: () -> Unit,
            onOpenChart: () -> Unit,
            onIo: () -> Unit,
            onNetwork: () -> Unit,
            onAv: () -> Unit,
            onCamera: () -> Unit,
            onQrcode: () -> Unit,
            onNotify: () -> Unit,
            onNfc: () -> Unit,
        ) = app.sensor.GatewayScreenContent2(gatewayViewModel(), onBack, onDoc, onScreen, onScreenSettings, onMotion, onMore, onGamepad,
            onAddWidget, onOpenChart, onIo, onNetwork, onAv, onCamera, onQrcode, onNotify, onNfc)

        /** The sensors page: an entry to each of the phone's sensor and device pages, the switched ones' switches over [viewModel]. */
        @Composable
        fun GatewayScreen(
            viewModel: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel,
            onBack: () -> Unit,
            onDoc: () -> Unit,
            onScreen: () -> Unit,
            onScreenSettings: () -> Unit,
            onMotion: () -> Unit,
            onMore: () -> Unit,
            onGamepad: () -> Unit,
            onAddWidget: () -> Unit,
            onOpenChart: () -> Unit,
            onIo: () -> Unit,
            onNetwork: () -> Unit,
            onAv: () -> Unit,
            onCamera: () -> Unit,
            onQrcode: () -> Unit,
            onNotify: () -> Unit,
            onNfc: () -> Unit,
        ) = RouteScreen(stringResource(R.string.channel_type_sensor), onBack) {
            // The titles are the pages' own slots (app.sensor.SensorScreenContent and SensorScreen).
            SensorHubIo(viewModel, onIo)
            SensorHubChart(viewModel, onOpenChart)
            SensorHubGamepad(viewModel, onGamepad)
            SensorHubLink(onAddWidget) { app.sensor.SensorScreenContent(10)() }
            SensorHubMotion(viewModel, onMotion)
            SensorHubMore(viewModel, onMore)
            SensorHubLink(onNetwork) { app.sensor.SensorScreenContent(28)() }
            SensorHubLink(onAv) { app.sensor.SensorScreenContent(15)() }
            SensorHubLink(onCamera) { app.sensor.SensorScreenContent(0)() }
            SensorHubLink(onQrcode) { SensorScreenTitle(6) }
            SensorHubLink(onNotify) { SensorScreenTitle(4) }
            SensorHubLink(onNfc) { SensorScreenTitle(2) }
            RouteEntry(stringResource(R.string.sensor_screen_preview_bg), onScreen)
            SensorHubLink(onScreenSettings) { SensorScreenTitle(17) }
            SensorHubLink(onDoc) { SensorScreenTitle(20) }
        }

        @Composable
        fun PairingScreen(onNavigateUp: () -> Unit, goPairing: () -> Unit) = SensorQrScreen(onNavigateUp, goPairing)

        @Composable
        fun OverviewScreen(onNavigate: () -> Unit) = SensorNfcScreen(onNavigate)

        @Composable
        fun ConnectScreen(onReconnectSuccess: () -> Unit) = SensorScreenPreview(onReconnectSuccess)

        @Composable
        fun ChartEditorScreen(existingChartId: () -> Unit) = app.fileshare.FileSharePage(existingChartId)

        /** The network services page: a button to each tool (ToolsScreenContent's tool list). */
        @Composable
        fun NetServicesScreen(
            onBack: () -> Unit,
            onPing: () -> Unit,
            onTftpClient: () -> Unit,
            onFtpClient: () -> Unit,
            onMqtt: () -> Unit,
            onJt808: () -> Unit,
            onNtripMaster: () -> Unit,
            onNtripClient: () -> Unit,
            onTools: () -> Unit,
        ) = app.screens.NetPageScaffold(app.screens.NetworkMenuScreen.TitleItem, app.screens.NetworkMenuScreen.BackItem7, onBack) {
            app.screens.ToolsScreenContent(onPing, onTftpClient, onFtpClient, onMqtt, onJt808, onNtripMaster, onNtripClient, onTools, 0)
                .invoke(androidx.compose.foundation.layout.PaddingValues())
        }

        @Composable
        fun ScanListScreen(onBackToList: () -> Unit) = app.screens.NetPageScaffold(app.screens.NetworkMenuScreen.PingItem, app.screens.NetworkMenuScreen.BackItem, onBackToList) {
            app.screens.PingPage()
        }

        @Composable
        fun AboutScreen(onBackClicked: () -> Unit) = app.screens.FtpClientPage(onBackClicked)

        /** The BLE page (app.ble.ui.BleScreen): the scan and its devices, or the peripheral; its bar opens the favourite, paired and local-adapter pages. */
        @Composable
        fun NetworkScreen(
            goNetworking: () -> Unit,
            onSelect: (String, String) -> Unit,
            goTftp: () -> Unit,
            goFtpClient: () -> Unit,
            goMqtt: () -> Unit,
            goNtripServer: () -> Unit,
        ) = app.ble.ui.BleScreen(goNetworking, onSelect, goTftp, goFtpClient, goMqtt, goNtripServer)
    }
}

/**
 * A titled dialog: [title] with the back ([leadingIcon]) and close ([trailingIcon]) actions beside
 * it, [bodyContent], a divider when [showDivider], [footerContent], then cancel and confirm
 * ([isEnabled] enables confirm). [dismissible] lets Back dismiss it through [onDismiss]; [flags] is
 * the lowered call's defaults mask (every value is given here, so it picks none).
 */
@Composable
fun TitledScaffold(
    title: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    dismissible: Boolean = true,
    leadingIcon: () -> Unit = onCancel,
    trailingIcon: () -> Unit = onCancel,
    onDismiss: () -> Unit = onCancel,
    showDivider: Boolean = false,
    bodyContent: @Composable () -> Unit = {},
    isEnabled: Boolean = true,
    footerContent: @Composable () -> Unit = {},
    flags: Int = 0,
) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                IconButton(onClick = leadingIcon) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back)) }
                Text(title, modifier = androidx.compose.ui.Modifier.weight(1f))
                IconButton(onClick = trailingIcon) { Icon(Icons.Filled.Close, stringResource(R.string.common_cancel)) }
            }
        },
        text = {
            androidx.compose.foundation.layout.Column {
                bodyContent()
                if (showDivider) androidx.compose.material3.HorizontalDivider(color = AboutColors.border())
                footerContent()
            }
        },
        confirmButton = { androidx.compose.material3.TextButton(onClick = onConfirm, enabled = isEnabled) { Text(stringResource(R.string.common_confirm)) } },
        dismissButton = { androidx.compose.material3.TextButton(onClick = onCancel) { Text(stringResource(R.string.common_cancel)) } },
        properties = androidx.compose.ui.window.DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible),
    )
}
