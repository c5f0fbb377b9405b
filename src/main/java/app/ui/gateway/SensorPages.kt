/*
 * Compose screens for the gateway's sensor pages, built from a shared page frame (SensorPage), a
 * shared card (SensorCard), hub entries that switch a device and open its page, and one screen per
 * route over a manager of the gateway view model. Each screen collects its manager's flows with
 * collectAsState, so it recomposes whenever the manager publishes a new value. User changes go
 * back through view model setters, or set the manager's params first and then launch a saver in
 * viewModelScope, so the save outlives the page. The motion and more pages start listening in a
 * DisposableEffect that ends when they leave composition. modeOf folds the enabled and protocol
 * flags into the 0, 1 or 2 index used by the mode pickers, and the mode callbacks unfold it with
 * mode != 0 and mode == 2.
 */
package app.ui.gateway

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import app.data.FixRate
import app.gateway2.ApplyTimeParamsJob
import app.gnss.GnssCardLambda
import app.ui.gateway2.GatewayActionHandler
import app.ui.gateway2.SettingsContentLambda
import app.gateway2.GnssConfigSaver
import app.gateway2.IrConfigSaver
import app.gateway2.SaveEnvSensorsTask
import app.sensor.ChartView
import androidx.compose.material3.Slider
import androidx.compose.runtime.mutableFloatStateOf
import app.gateway.ui.MultiActionLambda
import app.sensor.ChartComposable
import app.sensor.InitStateAction
import app.sensor.FloatStateSetter
import app.sensor.SensorPresets
import app.sensor.ValueTextField
import com.torsavo.zaltavel.data.model.ChartParams
import app.sensor.CodeBlock
import app.sensor.DocumentBlock
import app.sensor.EmitterBannerCoroutine
import app.sensor.EnvSensorComposable
import app.sensor.IrButtonGridContent
import app.sensor.SensorMoreContent2
import app.sensor.updateEnvSensorsParams
import app.sensor.updateEnvSensorsRate
import app.sensor.SensorScreen
import app.sensor.SensorScreenContent
import app.sensor.GamepadView
import app.sensor.GatewayBufferAction
import app.sensor.HeadingBlock
import app.sensor.IconToggleCardContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.SatelliteAlt
import app.sensor.Paragraph
import app.sensor.Quote
import app.sensor.SensorAxisCard
import app.sensor.SensorDocWriter
import app.sensor.SensorProtocolLoader
import app.sensor.Table
import app.sensor.parseSensorDoc
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.EnvSensorParams
import com.torsavo.zaltavel.data.model.EnvSensorsParams
import com.torsavo.zaltavel.data.model.GnssParams
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.data.model.IrConfig
import com.torsavo.zaltavel.data.model.TimeParams
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sensor.SensorStatus

// The sensor pages of the route table (sensor/doc, chart, gamepad, ir, motion and more), each over
// the view model's manager of that device.

/** A sensor page: a top bar with [title], back and, when given, the page's on/off switch over a scrolling column. */
@Composable
internal fun SensorPage(
    title: String,
    onBack: () -> Unit,
    enabled: Boolean? = null,
    onEnabledChange: (Boolean) -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    bar: ((androidx.compose.runtime.Composer, Int) -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The Scaffold's padding is applied before the scroll and the 16dp inset, so content scrolls
    // under no bar and keeps its margin inside the scrolled area.
    Scaffold(
        topBar = {
            // A page with its own bar (app.sensor.GatewayScreenContent) shows it; the others a titled bar.
            if (bar != null) host.Lowered.content(bar) else GatewayScreens.TitledScaffold(title, onBack) {
                // The switch shows only when enabled is non-null; the default null hides it, and
                // onEnabledChange's no-op default then goes unused.
                if (enabled != null) Switch(checked = enabled, onCheckedChange = onEnabledChange)
                // The page's extra actions follow the switch in the same trailing slot of the
                // titled bar.
                actions()
            }
        },
        containerColor = AboutColors.background(),
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

/**
 * A full-width card in the card color, with 16dp inner padding and 8dp between children; content
 * runs in the column's scope, so callers can place rows and texts directly.
 */
@Composable
internal fun SensorCard(content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    }
}

/** Off, sample (read and shown) or output (also sent to the Sensor output's peer), as the sensors' mode pickers offer. */
@Composable
private fun ModePicker(mode: Int, onMode: (Int) -> Unit) {
    // The chip's list index is the mode value: a chip is selected when mode equals its index, so a
    // mode outside 0..2 selects none.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The order of this list fixes the values: off is 0, sample 1, output 2, matching modeOf.
        listOf(R.string.sensor_more_mode_off, R.string.sensor_more_mode_sample, R.string.sensor_more_mode_output).forEachIndexed { i, label ->
            FilterChip(selected = mode == i, onClick = { onMode(i) }, label = { Text(stringResource(label)) })
        }
    }
}

/**
 * Disabled wins over protocol: (false, true) gives 0, (true, false) gives 1, and (true, true)
 * gives 2.
 */
private fun modeOf(enabled: Boolean, protocol: Boolean) = if (!enabled) 0 else if (protocol) 2 else 1

// ---- the sensors hub's entries of the pages that are switched on and off there

/** A hub entry (IconToggleCardContent): its icon and title, and its switch turning the page's device on or off (kept); a tap opens the page. */
@Composable
internal fun SensorHubEntry(icon: androidx.compose.ui.graphics.vector.ImageVector, labelRes: Int, enabled: Boolean, onEnabledChange: (Boolean) -> Unit, onOpen: () -> Unit) {
    // The whole card is clickable and calls onOpen, while the toggle reports through
    // onEnabledChange, so one entry both switches the device and opens the page.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onOpen),
        colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor()),
    ) {
        // The trailing lambda is empty, so the entry adds nothing below the icon, title and
        // switch.
        IconToggleCardContent(icon, labelRes, enabled, onEnabledChange) {}
    }
}

/** A hub entry of a page without a switch: its title slot opens it. */
@Composable
internal fun SensorHubLink(onOpen: () -> Unit, title: @Composable () -> Unit) {
    // Unlike SensorHubEntry, this card has no switch; the whole card opens the page.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onOpen),
        colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor()),
    ) {
        // The title slot sits in a padded full-width row, so the tap area spans the card.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) { title() }
    }
}

/** A title slot of SensorScreen (lowered), as the hub's links show it. */
@Composable
internal fun SensorScreenTitle(index: Int) = SensorScreen(index).content(j0.b0_2.wrap(currentComposer), 0)

@Composable
internal fun SensorHubIo(vm: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel, onOpen: () -> Unit) {
    // Reads the view model's sensorIoEnabled flow and writes back through its setter.
    SensorHubEntry(Icons.Filled.Build, R.string.sensor_io_title, vm.sensorIoEnabled.collectAsState().value, vm::setSensorIoEnabled, onOpen)
}

@Composable
internal fun SensorHubChart(vm: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel, onOpen: () -> Unit) {
    // The chart entry follows the chart manager's enabledState and writes through
    // vm::setChartEnabled.
    SensorHubEntry(GatewayScreens.getShowChartIcon(), R.string.sensor_chart_title, vm.chartManager.enabledState.collectAsState().value, vm::setChartEnabled, onOpen)
}

@Composable
internal fun SensorHubGamepad(vm: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel, onOpen: () -> Unit) {
    SensorHubEntry(Icons.Filled.Keyboard, R.string.sensor_gamepad_title, vm.gamepadManager.enabled.collectAsState().value, vm::setGamepadEnabled, onOpen)
}

@Composable
internal fun SensorHubMotion(vm: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel, onOpen: () -> Unit) {
    // The motion toggle goes through GatewayActionHandler(vm, 11), built anew on each change and
    // called with the new value, not through a plain setter.
    SensorHubEntry(Icons.Filled.Refresh, R.string.sensor_motion_title, vm.motionSensorManager.enabledState.collectAsState().value, { GatewayActionHandler(vm, 11)(it) }, onOpen)
}

@Composable
internal fun SensorHubMore(vm: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel, onOpen: () -> Unit) {
    // The more page's toggle follows only the environment manager's enabledState and goes through
    // GatewayActionHandler(vm, 9).
    SensorHubEntry(Icons.Filled.SatelliteAlt, R.string.sensor_more_title, vm.envSensorManager.enabledState.collectAsState().value, { GatewayActionHandler(vm, 9)(it) }, onOpen)
}

// ---- sensor/doc

@Composable
fun SensorDocScreen(onBack: () -> Unit) {
    // The context is kept for the loader, the saver and its Toast.
    val context = LocalContext.current
    // The scope lives with this composition, so a save started from the icon is cancelled if the
    // page leaves.
    val scope = rememberCoroutineScope()
    // Null until the loader returns; the save action does nothing while it is null.
    val doc = remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, the load runs once each time the page enters composition, on the IO
    // dispatcher.
    LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        doc.value = withContext(Dispatchers.IO, SensorProtocolLoader(context, null) as suspend CoroutineScope.() -> String?)
    }
    // Re-parsed only when the text changes; before the load finishes the parser gets an empty
    // string.
    val blocks = remember(doc.value) { parseSensorDoc(doc.value.orEmpty()) }
    // The page has no on/off switch, so only the back button and the download action show.
    SensorPage(stringResource(R.string.sensor_doc_title), onBack, actions = {
        // The tree's download icon of this page (SensorScreen 22).
        IconButton(onClick = { doc.value?.let { text -> scope.launch { saveSensorDoc(context, text) } } }) {
            // The icon's content comes from SensorScreen(22), drawn with the current composer.
            SensorScreen(22).content(j0.b0_2.wrap(currentComposer), 0)
        }
    }) {
        // Blocks are drawn in document order, each by DocBlock's type dispatch.
        for (block in blocks) DocBlock(block)
    }
}

/** Writes the document into Download/ZaltaVel and tells where, or why it could not. */
private suspend fun saveSensorDoc(context: Context, text: String) {
    // The message is either stream_saved_to filled with the name the writer returns, or the
    // exception's message, empty when it has none.
    val message = try {
        @Suppress("UNCHECKED_CAST")
        val name = withContext(Dispatchers.IO, SensorDocWriter(context, text, null) as suspend CoroutineScope.() -> Any?)
        context.getString(R.string.stream_saved_to, name)
    } catch (e: Exception) {
        e.message.orEmpty()
    }
    // The Toast is shown after withContext returns, back on the launching scope's context, whether
    // the write worked or not.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

@Composable
private fun DocBlock(block: DocumentBlock) {
    // Headings at level 1 or lower use titleLarge and deeper ones titleMedium; paragraphs indent
    // 16dp per level (indent 2 gives 32dp); any other block type draws a divider.
    when (block) {
        is HeadingBlock -> Text(
            block.text,
            style = if (block.level <= 1) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium,
            color = AboutColors.textPrimary(),
        )
        is Paragraph -> Text(block.text, modifier = Modifier.padding(start = (16 * block.indent).dp), color = AboutColors.textPrimary())
        is CodeBlock -> SensorCard { for (line in block.lines) Text(line, fontFamily = FontFamily.Monospace) }
        is Table -> SensorCard {
            // The header row uses titleSmall, and each cell is as wide as its text with 12dp
            // between cells.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) { for (cell in block.header) Text(cell, style = MaterialTheme.typography.titleSmall) }
            // Each body row spaces its own cells the same way, one Text per cell.
            for (row in block.rows) Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) { for (cell in row) Text(cell) }
        }
        is Quote -> Text(block.text, modifier = Modifier.padding(start = 12.dp), color = AboutColors.textSecondary())
        else -> HorizontalDivider()
    }
}

// ---- sensor/chart

@Composable
fun SensorChartScreen(onBack: () -> Unit) {
    // The chart page reads everything from the view model's chartManager.
    val vm = gatewayViewModel()
    val chart = vm.chartManager
    val enabled by chart.enabledState.collectAsState()
    // The update count is the key that refreshes the series list and redraws the charts.
    val updates by chart.updateCountState.collectAsState()
    val params by chart.paramsState.collectAsState()
    // The series whose range the editor shows, while it is open.
    val editing = remember { mutableStateOf<Int?>(null) }
    // Passing enabled makes SensorPage show the chart's switch, wired to vm::setChartEnabled.
    SensorPage(stringResource(R.string.sensor_chart_title), onBack, enabled, vm::setChartEnabled) {
        // The series with samples, again after each update (a frame, a clear, switching off).
        val shown = remember(updates) { (0 until 4).filter { chart.counts[it] > 0 } }
        // With no series holding samples, the waiting text shows instead of cards.
        if (shown.isEmpty()) Text(stringResource(R.string.sensor_chart_waiting), color = AboutColors.textSecondary())
        // Every card gets the same params and update count; only the index differs.
        for (index in shown) {
            // Each card's data, clear and edit actions (GatewayBufferAction kinds 0, 1 and 2).
            @Suppress("UNCHECKED_CAST")
            ChartComposable(index, params, updates, GatewayBufferAction(vm, index, 0) as () -> Unit,
                GatewayBufferAction(vm, index, 1) as () -> Unit, GatewayBufferAction({ i: Int -> editing.value = i }, index, 2) as () -> Unit)
        }
    }
    // The editor shows while editing holds an index; closing sets it back to null, and saving goes
    // to vm::setChartParams.
    editing.value?.let { ChartRangeEditor(it, params, { editing.value = null }, vm::setChartParams) }
}

/** A chart's card: the series' letter, its edit-range and clear icons, and its ChartView in the kept range and height; [version] redraws it. */
@Composable
internal fun SensorChartCard(index: Int, params: ChartParams, version: Long, data: () -> Any?, onClear: () -> Unit, onEditRange: () -> Unit, modifier: Modifier) {
    // The card's own modifier is extended with full width, so callers can add to it.
    Card(modifier = modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The series letter is 'A' plus the index: 0 gives A, 3 gives D.
                Text(('A' + index).toString(), style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
                // Both icons come from SensorScreenContent, 6 for editing the range and 7 for
                // clearing.
                IconButton(onClick = onEditRange) { SensorScreenContent(6)() }
                IconButton(onClick = onClear) { SensorScreenContent(7)() }
            }
            // The factory builds the ChartView once; update runs again when params or version
            // change, setting the range and invalidating the view.
            AndroidView(
                factory = { context -> MultiActionLambda(7, data, params)(context) as ChartView },
                modifier = Modifier.fillMaxWidth().height((params.chartHeights.getOrNull(index) ?: SensorPresets.items[1]).dp),
                // Each frame that reached the chart, or a new range, draws it again.
                update = { view ->
                    view.rangeMin = params.yMin.getOrNull(index)
                    view.rangeMax = params.yMax.getOrNull(index)
                    view.tag = version
                    view.invalidate()
                },
            )
        }
    }
}

/** Series [index]'s editor: its minimum and maximum (empty: from the data) and its height; confirm keeps them through [onSave]. */
@Composable
private fun ChartRangeEditor(index: Int, params: ChartParams, onClose: () -> Unit, onSave: (ChartParams) -> Unit) {
    // The editor state is remembered without a key, but the editor leaves composition when closed,
    // so each opening starts from the current params; the minimum shows as empty text when none is
    // kept.
    val min = remember { mutableStateOf(params.yMin.getOrNull(index)?.toString().orEmpty()) }
    // The same holds for the maximum: a null maximum becomes empty text.
    val max = remember { mutableStateOf(params.yMax.getOrNull(index)?.toString().orEmpty()) }
    // The height starts from the kept height or the preset fallback also used by the card.
    val height = remember { mutableFloatStateOf(params.chartHeights.getOrNull(index) ?: SensorPresets.items[1]) }
    // Pads the list to reach index by repeating its last element, or value when empty, then sets
    // index: [1f] at index 2 with 5f gives [1f, 1f, 5f], and an empty list at index 1 with null
    // gives [null, null].
    fun <T> List<T>.with(value: T) = toMutableList().also { while (it.size <= index) it.add(it.lastOrNull() ?: value); it[index] = value }
    TitledScaffold(
        title = stringResource(R.string.sensor_chart_edit_range) + " " + ('A' + index),
        onConfirm = {
            onSave(ChartParams(params.yMin.with(min.value.toFloatOrNull()), params.yMax.with(max.value.toFloatOrNull()),
                params.maxPoints, params.maxSeries, params.chartHeights.with(height.floatValue)))
            onClose()
        },
        onCancel = onClose,
        bodyContent = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The minimum and maximum fields share one loop; clearing a field sets its text to
                // empty, which saves as null.
                for ((label, text) in listOf(R.string.sensor_chart_min_hint to min, R.string.sensor_chart_max_hint to max)) {
                    // The field gets the parsed value, or null when the text is not a number.
                    GatewayScreens.ChartEditField(stringResource(label), text.value.toFloatOrNull(), null, 0f, { text.value = "" },
                        { _ -> ValueTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), stringResource(label)) }, currentComposer, 0)
                }
                // The height field resets to SensorPresets.items[1], the same default the card
                // uses.
                GatewayScreens.ChartEditField(stringResource(R.string.sensor_chart_height_hint), height.floatValue, SensorPresets.items[1], 10f,
                    { height.floatValue = SensorPresets.items[1] }, { shown ->
                        Text(shown.toInt().toString())
                        // The slider covers the first to the last preset, and writes through
                        // FloatStateSetter(height, 1).
                        Slider(shown, FloatStateSetter(height, 1), valueRange = SensorPresets.items.first()..SensorPresets.items.last())
                        // The note shows the slider's bounds as whole numbers.
                        Text(stringResource(R.string.sensor_chart_height_note, SensorPresets.items.first().toInt(), SensorPresets.items.last().toInt()),
                            color = AboutColors.textSecondary(), style = MaterialTheme.typography.labelSmall)
                    }, currentComposer, 0)
            }
        },
    )
}

// ---- sensor/gamepad

@Composable
fun SensorGamepadContent(onBack: () -> Unit) {
    // The gamepad page reads the view model's gamepadManager.
    val vm = gatewayViewModel()
    // The gamepad manager's enabled state drives the page's switch.
    val enabled by vm.gamepadManager.enabled.collectAsState()
    // The switch writes through vm::setGamepadEnabled.
    SensorPage(stringResource(R.string.sensor_gamepad_title), onBack, enabled, vm::setGamepadEnabled) {
        // With no update block, the view is built once by GatewayActionHandler(vm, 5) and kept at
        // 320dp.
        AndroidView(
            factory = { context -> GatewayActionHandler(vm, 5)(context) as GamepadView },
            modifier = Modifier.fillMaxWidth().height(320.dp),
        )
    }
}

// ---- sensor/ir

@Composable
fun IrGatewayScreen(onBack: () -> Unit) {
    // The IR page reads the view model's irManager.
    val vm = gatewayViewModel()
    val context = LocalContext.current
    // The current configuration, delegated to the manager's flow.
    val config by vm.irManager.config.collectAsState()
    // The State itself, not its value, goes to the banner coroutine so that coroutine can read
    // later values.
    val emitter = vm.irManager.emitterAvailableFlow.collectAsState()
    // The banner and its level, as the buttons' action (ButtonActionLambda) reports into them.
    val banner: j0.m1_2<Any?> = remember { j0.s1_2.of(mutableStateOf<Any?>("")) }
    // The level starts neutral; a WARN level turns the body's text color to the warning color.
    val level: j0.m1_2<Any?> = remember { j0.s1_2.of(mutableStateOf<Any?>(SensorStatus.NEUTRAL)) }
    // The button editor: the edited button, its settings, and whether it is open.
    val editing = remember { mutableStateOf<Any?>(false) }
    val settingsShown = remember { mutableStateOf<Any?>(false) }
    val edited = remember { mutableStateOf<Any?>(IrButtonConfig()) }
    // Keyed on config, so every new configuration from the manager replaces the local button list.
    val buttons = remember(config) { mutableStateOf(config) }
    // The file menu, open while it holds a value: the configuration imported from or exported to the clipboard.
    val fileMenu = remember { mutableStateOf<Any?>(null) }
    // Keyed on the emitter's availability, the banner coroutine restarts each time it changes,
    // cancelling the previous run.
    LaunchedEffect(emitter.value) {
        @Suppress("UNCHECKED_CAST")
        (EmitterBannerCoroutine(context, emitter, banner, level, null) as suspend CoroutineScope.() -> Any?)(this)
    }
    Scaffold(
        topBar = {
            GatewayScreens.TitledScaffold(stringResource(R.string.sensor_ir_title), onBack) {
                // Flips the editor flag: true becomes false, and anything not true, including the
                // initial false, becomes true.
                ad.ui.ScreenContentLambda({ editing.value = editing.value != true }, 24).Content()
                // The file-menu button, built with InitStateAction(fileMenu, 2), is what opens the
                // menu.
                app.ble.ui.ComposableRenderLambda(4, InitStateAction(fileMenu, 2))
                // The menu is expanded while fileMenu is non-null; dismissing it sets it back to
                // null.
                androidx.compose.material3.DropdownMenu(expanded = fileMenu.value != null, onDismissRequest = { fileMenu.value = null }) {
                    // Two items, import then export, each running IrActions with the page's banner
                    // and level.
                    for ((action, label) in listOf(sensor.SensorAction.IMPORT to R.string.sensor_ir_import, sensor.SensorAction.EXPORT to R.string.sensor_ir_export)) {
                        androidx.compose.material3.DropdownMenuItem(text = { Text(stringResource(label)) },
                            onClick = app.ble.ui.IrActions(action, context, vm, banner, level, fileMenu))
                    }
                }
                // Input control: 'd' frames fire the buttons while it is on.
                Switch(checked = config.inputControlEnabled, onCheckedChange = { on ->
                    val updated = IrConfig(config.buttons, on)
                    vm.irManager.setConfig(updated)
                    vm.viewModelScope.launch { IrConfigSaver(vm, updated) }
                })
            }
        },
        containerColor = AboutColors.background(),
    ) { padding ->
        // The tree's body: the editor's panel, the banner, then the buttons in rows of four (a tap sends one).
        val textColor = if (level.value == SensorStatus.WARN) AboutColors.warning else AboutColors.textSecondary()
        // The loading flag is true until the view model's configLoad completes; the text color
        // goes in as its packed value converted to Long.
        IrButtonGridContent(!vm.configLoad.isCompleted, edited, settingsShown, editing, vm, context, banner, level,
            textColor.value.toLong(), buttons).invoke(padding, currentComposer, 0)
    }
}

// ---- sensor/motion

@Composable
fun SensorMotionScreen(onBack: () -> Unit) {
    // The motion page reads the view model's motionSensorManager.
    val vm = gatewayViewModel()
    val motion = vm.motionSensorManager
    val enabled = motion.enabledState.collectAsState()
    // Passed as State objects, so the settings rows read the latest params.
    val params = motion.paramsFlow.collectAsState()
    // Each new snapshot recomposes the axis cards.
    val sample by motion.snapshotFlow.collectAsState()
    // Listening while the page is open.
    DisposableEffect(motion) { GatewayActionHandler(vm, 10).createDisposableEffect(this) }
    // Remembered once, then set to the manager's enabled value on every recomposition, so the
    // custom bar follows the manager.
    val barState = remember { mutableStateOf<Any?>(false) }.also { it.value = enabled.value }
    // Because bar is given, SensorPage draws GatewayScreenContent (index 0 here, 1 on the more
    // page) instead of the titled bar and switch.
    SensorPage(stringResource(R.string.sensor_motion_title), onBack, bar = app.sensor.GatewayScreenContent(onBack, barState, vm, 0)) {
        // The message shows only when all three sensors are null; the settings card below still
        // shows.
        if (motion.accelerometer == null && motion.gyroscope == null && motion.magnetometer == null) {
            Text(stringResource(R.string.sensor_motion_no_sensor), color = AboutColors.textSecondary())
        }
        // The settings card holds the rows built by SettingsContentLambda 6 and 7 over the same
        // params.
        SensorCard {
            // The first settings row, over the shared params and the view model.
            SettingsContentLambda(6, params, vm)(this)
            // The second settings row, over the same params and view model.
            SettingsContentLambda(7, params, vm)(this)
        }
        // An axis card shows only for a sensor that exists, in g for the accelerometer.
        if (motion.accelerometer != null) SensorAxisCard("ACC", "g", false, sample.accX, sample.accY, sample.accZ, "")
        // The gyroscope's card shows in degrees per second.
        if (motion.gyroscope != null) SensorAxisCard("GYRO", "°/s", false, sample.gyroX, sample.gyroY, sample.gyroZ, "")
        // The magnetometer's card shows in microtesla.
        if (motion.magnetometer != null) SensorAxisCard("MAG", "µT", false, sample.magX, sample.magY, sample.magZ, "")
    }
}

// ---- sensor/more: the environment sensors, GNSS and the time

/** Decimals of the environment slots' readings, as EnvJson sends them. */
private val envDecimals = listOf(2, 2, 2, 1, 0)

@Composable
fun SensorMoreScreen(onBack: () -> Unit) {
    // The more page reads three managers from the same view model.
    val vm = gatewayViewModel()
    val env = vm.envSensorManager
    val gnss = vm.gnssManager
    val time = vm.timeManager
    val envEnabled = env.enabledState.collectAsState()
    val envParamsState = env.paramsState.collectAsState()
    // The delegated value feeds the cards, while the State object goes to the update helpers so
    // they read the latest params.
    val envParams by envParamsState
    val reading by env.readingsState.collectAsState()
    // The environment sensors, GNSS and the time listen while the page is open.
    DisposableEffect(vm) { GatewayActionHandler(vm, 8).createDisposableEffect(this) }
    // The bar follows the environment manager's enabled value, set on every recomposition as on
    // the motion page.
    val barState = remember { mutableStateOf<Any?>(false) }.also { it.value = envEnabled.value }
    SensorPage(stringResource(R.string.sensor_more_title), onBack, bar = app.sensor.GatewayScreenContent(onBack, barState, vm, 1)) {
        // Readings in slot order; envDecimals uses the same indices, so slot 3 is formatted with
        // "%.1f".
        val values = listOf(reading.temperature, reading.humidity, reading.pressure, reading.proximity, reading.light)
        // Slot i takes the i-th entry of app.data.Sensor, so slots follow the enum's declaration
        // order.
        for (slot in env.sensors.indices) {
            val kind = app.data.Sensor.entries[slot]
            // A slot without kept params uses a default EnvSensorParams.
            val slotParams = envParams.sensors.getOrNull(slot) ?: EnvSensorParams()
            // The mode and rate callbacks capture the slot, so each card updates only its own
            // entry.
            val onMode: (Int) -> Unit = { updateEnvSensorsParams(vm, envParamsState, slot, it) }
            val onRate: (FixRate) -> Unit = { updateEnvSensorsRate(vm, envParamsState, slot, it) }
            when {
                // A missing sensor shows just its name and SensorScreenContent(20).
                env.sensors[slot] == null -> SensorCard {
                    Text(stringResource(kind.nameRes), style = MaterialTheme.typography.titleSmall, color = AboutColors.textPrimary())
                    SensorScreenContent(20)()
                }
                // Every other present sensor except ROTATION gets the generic card with its
                // reading and decimal format.
                kind != app.data.Sensor.ROTATION ->
                    EnvSensorComposable(kind, slotParams, slotParams.enabled, values[slot], "%.${envDecimals[slot]}f", onMode, onRate)
                else -> Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
                    // The rotation slot shows azimuth, pitch and roll, with its mode folded by
                    // modeOf.
                    SensorMoreContent2(reading.azimuth, reading.pitch, reading.roll, modeOf(slotParams.enabled, slotParams.protocolEnabled),
                        slotParams, kind, onMode, onRate, slotParams.enabled)(this)
                }
            }
        }
        // The GNSS and time cards follow the environment slots, inside the same scrolling column.
        GnssCard(vm)
        TimeCard(vm)
    }
}


@Composable
private fun GnssCard(vm: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel) {
    // The GNSS card reads the view model's gnssManager.
    val gnss = vm.gnssManager
    val context = LocalContext.current
    val params by gnss.params.collectAsState()
    val fix by gnss.fix.collectAsState()
    // Checked on each composition of the card; there is no listener, so a grant shows after the
    // next recomposition.
    val hasPermission = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    // Sets the manager's params first, so the card updates at once, then saves in viewModelScope,
    // which outlives the page.
    fun apply(updated: GnssParams) {
        gnss.setParams(updated)
        vm.viewModelScope.launch { GnssConfigSaver(vm, updated) }
    }
    // The permission request runs only when the context is an Activity. The mode callback maps 0
    // to (false, false), 1 to (true, false) and 2 to (true, true), keeping the rate. The rate
    // callback keeps both flags.
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        // The tree's card: mode, rate, and the hardware, permission and fix states in that order.
        GnssCardLambda(
            modeOf(params.enabled, params.protocolEnabled), params, fix,
            { (context as? Activity)?.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0); Unit },
            { mode -> apply(GnssParams(mode != 0, params.rateMs, mode == 2)); Unit },
            { rate -> apply(GnssParams(params.enabled, (rate as FixRate).rate, params.protocolEnabled)); Unit },
            gnss.gpsSupported.value, hasPermission,
        ).invoke(this, j0.b0_2.wrap(currentComposer), 0)
    }
}

@Composable
private fun TimeCard(vm: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel) {
    // The time card reads the view model's timeManager.
    val time = vm.timeManager
    // The params and text are read as plain values, so each new emission recomposes the card.
    val params = time.timeParams.collectAsState().value as TimeParams
    val text = time.textFlow.collectAsState().value as String
    SensorCard {
        Text(stringResource(R.string.sensor_time_badge), style = MaterialTheme.typography.titleSmall)
        // A new mode becomes TimeParams(mode != 0, same rateMs, mode == 2); picking 2 gives
        // enabled and protocol both true.
        ModePicker(modeOf(params.enabled, params.protocolEnabled)) {
            val updated = TimeParams(it != 0, params.rateMs, it == 2)
            // The params and the schedule refresh change together under time.stateLock, so other
            // holders of the lock see both changes as one step.
            synchronized(time.stateLock) { time._timeParams.value = updated; time.refreshSchedule() }
            // ApplyTimeParamsJob then runs in viewModelScope with the same updated params.
            vm.viewModelScope.launch { ApplyTimeParamsJob(vm, updated).run() }
        }
        // The time manager's text is shown in monospace.
        Text(text, fontFamily = FontFamily.Monospace)
    }
}
