/*
 * Draws a landscape control panel that mirrors a gateway's sensor I/O. Sliders send analog
 * outputs, LEDs and numeric readouts show inputs, and switches, mode selectors and buttons send
 * discrete commands. SensorIoContent reads the configuration, LED states, readout values, the
 * enable flag and the last update time from an activity-scoped GatewayViewModel, then hands each
 * element to the small composables defined above it. Sliders report every move through an update
 * call and the final value through a commit call, while switches, modes and buttons each call a
 * setter with their channel index. The screen forces landscape while shown and restores the
 * previous orientation when it leaves.
 */
package app.sensor

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.components.SegmentedSelector
import app.theme.backgroundColor
import app.theme.borderColor
import app.theme.highlightColor
import app.theme.surfaceColor
import app.theme.textPrimaryColor
import app.theme.textSecondaryColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.IoComponentConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.util.Calendar

/**
 * Border color of a toggleButton while it shows as on.
 */
val accentColor = Color(0xFF4CAF50)
/**
 * Colors an LED can take. ledIndicator picks one by the integer state from the model, and entry 0
 * is the fallback for any state outside the eight indexes.
 */
val palette = arrayOf(
    Color(0xFF3A3F45),
    Color(0xFFF44336),
    Color(0xFFFF9800),
    Color(0xFFFFEB3B),
    Color(0xFF4CAF50),
    Color(0xFF00BCD4),
    Color(0xFF2196F3),
    Color(0xFF9C27B0),
)
/**
 * Background of each numeric readout box.
 */
val panelColor = Color(0xFF101418)
/**
 * Text color of readouts, also used for the status line once an update has arrived.
 */
val valueColor = Color(0xFF33FF66)
/**
 * Background of a toggleButton while it shows as on.
 */
val onColor = Color(0xFF2E7D32)
val compactSpacing = 9.dp

/**
 * Vertical slider drawn on a Canvas rather than a Material Slider: the value sits above a track
 * that fills upward from the bottom, and the config label sits below. Dragging reports each new
 * value through onChange and the last one through onFinish, the same contract as sliderItem.
 */
@Composable
fun verticalSlider(
    config: IoComponentConfig,
    index: Int,
    onChange: (Float) -> Unit,
    onFinish: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // sliderRange guarantees the end is above the start, so the divisions by the range width below
    // never divide by zero.
    val range = sliderRange(config)
    // Keyed on config, so a new config object resets the local value; between config changes the
    // drag owns the value and the model only hears of it through the callbacks. With no stored
    // value the start is the midpoint (0..100 gives 50), and a stored value outside the range is
    // clamped.
    var value by remember(config) {
        mutableFloatStateOf(
            (config.value ?: ((range.endInclusive - range.start) / 2f + range.start))
                .coerceIn(range.start, range.endInclusive),
        )
    }
    // Theme colors are read here in composition because the Canvas draw block is not a composable
    // scope.
    val trackColor = borderColor()
    val fillColor = highlightColor()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // toInt truncates rather than rounds, so 49.9 shows as 49.
        Text(
            text = value.toInt().toString(),
            modifier = Modifier.width(40.dp),
            color = textPrimaryColor(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall,
        )
        // weight(1f) gives the canvas all the height left between the two labels.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .pointerInput(range.start, range.endInclusive) {
                    // The top edge maps to the end of the range, the bottom edge to its start
                    fun valueAt(y: Float): Float {
                        // size is the pointer-input area in pixels. With a height of 200, a touch
                        // at y = 50 gives fraction 0.75, which is 75 on a 0..100 range; positions
                        // dragged above or below the canvas are clamped to the ends.
                        val fraction = (1f - y / size.height).coerceIn(0f, 1f)
                        return range.start + fraction * (range.endInclusive - range.start)
                    }
                    // The handler is keyed on the range bounds, so it restarts when they change
                    // and valueAt always uses the current range. A drag jumps the value to the
                    // touch point at once, and both a normal end and a cancel call onFinish, so
                    // the last value is committed either way.
                    detectVerticalDragGestures(
                        onDragStart = { offset ->
                            value = valueAt(offset.y)
                            onChange(value)
                        },
                        onDragEnd = { onFinish(value) },
                        onDragCancel = { onFinish(value) },
                    ) { change, _ ->
                        change.consume()
                        // The position is absolute within the canvas, not a delta, so the value
                        // tracks the finger directly.
                        value = valueAt(change.position.y)
                        onChange(value)
                    }
                },
        ) {
            // Fraction of the track to fill: value 25 on 0..100 gives 0.25, so on a height of 200
            // the fill starts at y = 150 and is 50 tall.
            val fraction = ((value - range.start) / (range.endInclusive - range.start)).coerceIn(0f, 1f)
            // The full track is drawn first, then the fill on top of it.
            drawRect(color = trackColor)
            drawRect(
                color = fillColor,
                topLeft = Offset(0f, size.height * (1f - fraction)),
                size = Size(size.width, size.height * fraction),
            )
        }
        // A blank label falls back to a numbered string resource using index + 1, so the first
        // slider is number 1.
        Text(
            text = config.label.ifBlank { stringResource(R.string.sensor_io_slider_v, index + 1) },
            modifier = Modifier.width(46.dp),
            color = textSecondaryColor(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Horizontal slider row with a label, a Material Slider and the truncated value. The local value
 * starts the same way as in verticalSlider. Every move calls onChange, and the Slider's finished
 * callback passes the latest local value to onFinish.
 */
@Composable
fun sliderItem(
    config: IoComponentConfig,
    index: Int,
    onChange: (Float) -> Unit,
    onFinish: (Float) -> Unit,
) {
    val range = sliderRange(config)
    // Resets when config changes. A null value starts at the midpoint of the range, and any stored
    // value is clamped into it.
    var value by remember(config) {
        mutableFloatStateOf(
            (config.value ?: ((range.endInclusive - range.start) / 2f + range.start))
                .coerceIn(range.start, range.endInclusive),
        )
    }

    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = config.label.ifBlank { stringResource(R.string.sensor_io_slider_h, index + 1) },
            modifier = Modifier.width(56.dp),
            color = textSecondaryColor(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
        // valueRange comes from sliderRange, so reversed or missing bounds still give a valid,
        // non-empty range.
        Slider(
            value = value,
            onValueChange = {
                value = it
                onChange(it)
            },
            modifier = Modifier.weight(1f).height(24.dp),
            valueRange = range,
            onValueChangeFinished = { onFinish(value) },
            colors = SliderDefaults.colors(
                thumbColor = highlightColor(),
                activeTrackColor = highlightColor(),
                inactiveTrackColor = borderColor(),
            ),
        )
        // Truncated like the vertical slider's value, so the text can lag the thumb by up to one
        // unit.
        Text(
            text = value.toInt().toString(),
            modifier = Modifier.width(44.dp),
            color = textPrimaryColor(),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * LED dot with a caption. color is an index into palette, not a color value; negative or too-large
 * indexes draw palette[0].
 */
@Composable
fun ledIndicator(label: String, color: Int, modifier: Modifier = Modifier) {
    val outlineColor = borderColor()
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Canvas(modifier = Modifier.size(22.dp)) {
            drawCircle(color = palette.getOrElse(color) { palette[0] })
            // The outline is drawn after the fill so it stays visible on every palette color.
            drawCircle(color = outlineColor, style = Stroke(width = 1.dp.toPx()))
        }
        // A blank label shows the literal "LED" rather than a string resource.
        Text(
            text = label.ifBlank { "LED" },
            modifier = Modifier.width(48.dp),
            color = textSecondaryColor(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Numeric readout box with its caption beneath.
 */
@Composable
fun valueReadout(label: String, value: Float, decimalPlaces: Int, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(34.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(panelColor)
                .border(1.dp, borderColor(), RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // NaN shows "--". Otherwise the precision is clamped to 0..6, so 2 turns 3.14159 into
            // "3.14" and 9 is treated as 6. Formatting uses the default locale, so the decimal
            // separator follows the device.
            Text(
                text = if (value.isNaN()) "--" else "%.${decimalPlaces.coerceIn(0, 6)}f".format(value),
                color = valueColor,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Text(
            text = label.ifBlank { stringResource(R.string.sensor_io_display_default) },
            modifier = Modifier.width(56.dp),
            color = textSecondaryColor(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Button with two behaviors chosen by momentary. When true, each click calls onPress only, and the
 * on look comes from the caller's active flag. When false, a press calls onPress, the look follows
 * the local pressed flag while held, and release or cancel calls onRelease.
 */
@Composable
fun toggleButton(
    label: String,
    momentary: Boolean,
    active: Boolean,
    onPress: () -> Unit,
    onRelease: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only read when momentary is false.
    var pressed by remember { mutableStateOf(false) }
    val on = if (momentary) active else pressed
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (on) onColor else backgroundColor())
            .border(1.dp, if (on) accentColor else borderColor(), RoundedCornerShape(8.dp))
            .then(
                if (momentary) Modifier.clickable {
                    // onRelease is never called on this path; the caller flips its own state and
                    // passes it back as active.
                    onPress()
                } else Modifier.pointerInput(Unit) {
                    // Held down: pressed until the pointer is released
                    detectTapGestures(
                        onPress = {
                            pressed = true
                            onPress()
                            tryAwaitRelease()
                            pressed = false
                            onRelease()
                        },
                    )
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A blank label falls back to a string resource.
        Text(
            text = if (label.isBlank()) stringResource(R.string.sensor_io_button_default) else label,
            color = if (on) Color.White else textPrimaryColor(),
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Turns optional bounds into a non-empty range. A missing min is 0 and a missing max is 100,
 * reversed bounds are swapped (min 50, max 10 gives 10..50), and equal bounds get a tiny width (5
 * and 5 give 5..5.001), so callers can divide by the range width.
 */
fun sliderRange(config: IoComponentConfig): ClosedFloatingPointRange<Float> {
    val min = minOf(config.min ?: 0f, config.max ?: 100f)
    val max = maxOf(config.min ?: 0f, config.max ?: 100f, min + 0.001f)
    return min..max
}

/**
 * Formats epoch milliseconds as zero-padded 24-hour HH:mm:ss in the device's default time zone.
 * Zero or negative means no update yet and gives the placeholder.
 */
fun formatTimestamp(timeMillis: Long): String {
    if (timeMillis <= 0L) {
        return "--:--:--"
    }
    // A time at 3:07:05 in the afternoon renders as "15:07:05", and one at 9:05:03 in the morning
    // as "09:05:03".
    return Calendar.getInstance().apply { timeInMillis = timeMillis }.let {
        it.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0') + ":" +
            it.get(Calendar.MINUTE).toString().padStart(2, '0') + ":" +
            it.get(Calendar.SECOND).toString().padStart(2, '0')
    }
}

/**
 * Centered heading of fixed 20 dp height, used at the top of the left and right columns.
 */
@Composable
fun sectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().height(20.dp),
        color = textSecondaryColor(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * The view model comes from the activity's ViewModelStore through hiltViewModel, so it is shared
 * with other screens hosted in the same activity; this requires LocalContext to be a
 * ComponentActivity.
 */
@Composable
fun SensorIoContent(
    model: GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    onBack: () -> Unit,
) {
    // Enable flag for the panel's output. It drives the status text, its color and the header
    // switch.
    val enabled by model.sensorIoEnabled.collectAsState()
    // Configuration lists. The code indexes horizontalSliders 0..2, verticalSliders 0..3, leds
    // 0..7, displays 0..5 and buttons 0..9, so each list must be at least that long.
    val uiState by model.ioConfig.collectAsState()
    // One palette index per LED, read at indexes 0..7.
    val ledStates by model.ledStates.collectAsState()
    // One value per readout, read at indexes 0..5; NaN shows as "--".
    val displayValues by model.displayValues.collectAsState()
    // Epoch milliseconds of the last update. Zero or less means none has arrived yet.
    val lastUpdate by model.lastIoUpdate.collectAsState()
    // Ten slots, but only the six buttons at indexes 0..5 read or write them. They start false
    // each time the screen enters composition and are not read back from the model.
    val buttonStates = remember { mutableStateListOf(*Array(10) { false }) }
    // Switches and modes are local only: they start off and at level 0 each time the screen is
    // composed, whatever the gateway last received.
    var switchOn by remember { mutableStateOf(false) }
    var mode by remember { mutableIntStateOf(0) }
    var switch2On by remember { mutableStateOf(false) }
    var mode2 by remember { mutableIntStateOf(0) }
    // Null when the context is not an Activity; the orientation effect then does nothing.
    val activity = LocalContext.current as? Activity

    // Keyed on Unit, so landscape is requested once when the screen enters and the saved
    // orientation is restored when it leaves.
    DisposableEffect(Unit) {
        // Saved before overriding so onDispose can put back whatever orientation the activity had
        // before.
        val previousOrientation = activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        onDispose {
            activity?.requestedOrientation = previousOrientation
        }
    }

    // The Box lets the back button float over the three columns.
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor())) {
        // Three equal-weight columns: analog outputs, the status display and the button zone.
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(10.dp))
                    .background(surfaceColor())
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                sectionTitle(stringResource(R.string.sensor_io_analog_output))
                // Three horizontal sliders. Index i is both the config position and the channel
                // passed to update and commit.
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                    (0 until 3).forEach { i ->
                        sliderItem(
                            config = uiState.horizontalSliders[i],
                            index = i,
                            onChange = { value -> model.updateHorizontalSlider(i, value) },
                            onFinish = { value -> model.commitHorizontalSlider(i, value) },
                        )
                    }
                }
                // Four vertical sliders split the width equally and take all the height left below
                // the horizontal ones.
                Row(
                    modifier = Modifier.fillMaxWidth().weight(1f).padding(top = 4.dp, bottom = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    (0 until 4).forEach { i ->
                        verticalSlider(
                            config = uiState.verticalSliders[i],
                            index = i,
                            onChange = { value -> model.updateVerticalSlider(i, value) },
                            onFinish = { value -> model.commitVerticalSlider(i, value) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(10.dp))
                    .background(surfaceColor())
                    .padding(8.dp),
            ) {
                // Header row with the title, the update status and the enable switch.
                Row(modifier = Modifier.fillMaxWidth().height(20.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.sensor_io_status_display),
                        modifier = Modifier.weight(1f),
                        color = textSecondaryColor(),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // While enabled, this shows the last update time, which reads "--:--:--" until
                    // the first update arrives.
                    Text(
                        text = if (enabled) {
                            stringResource(R.string.sensor_io_updated, formatTimestamp(lastUpdate))
                        } else {
                            stringResource(R.string.sensor_io_not_enabled)
                        },
                        color = if (!enabled) {
                            // A fixed color marks the disabled state.
                            Color(0xFFFF6B6B)
                        } else if (lastUpdate > 0L) {
                            // Enabled and at least one update received.
                            valueColor
                        } else {
                            // Enabled but nothing received yet.
                            textSecondaryColor()
                        },
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // The panel's output on or off (the hub's entry holds the same switch).
                    androidx.compose.material3.Switch(checked = enabled, onCheckedChange = model::setSensorIoEnabled)
                }
                // A 2×4 LED grid, then a 3×2 readout grid, spread evenly over the remaining
                // height.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.SpaceEvenly,
                ) {
                    (0 until 2).forEach { i ->
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            (0 until 4).forEach { j ->
                                val index = i * 4 + j
                                // The index is i * 4 + j, so row 1, column 2 is LED 6.
                                ledIndicator(
                                    label = uiState.leds[index].label,
                                    color = ledStates[index],
                                    modifier = Modifier.weight(1f),
                                )
                            }
                        }
                    }
                    (0 until 3).forEach { i ->
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            (0 until 2).forEach { j ->
                                val index = i * 2 + j
                                // The index is i * 2 + j, so row 2, column 1 is readout 5.
                                val entry = uiState.displays[index]
                                // Missing decimals means six places.
                                valueReadout(
                                    label = entry.label,
                                    value = displayValues[index],
                                    decimalPlaces = entry.decimals ?: 6,
                                    modifier = Modifier.weight(1f),
                                )
                            }
                        }
                    }
                }
            }

            // Right column: two switches and two mode selectors on top, six buttons below.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(10.dp))
                    .background(surfaceColor())
                    .padding(8.dp),
            ) {
                sectionTitle(stringResource(R.string.sensor_io_button_zone))
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.SpaceEvenly,
                ) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                            // Options are value-to-label pairs. Selecting updates the local state
                            // first, then sends it to the model as switch channel 0.
                            SegmentedSelector(
                                options = listOf(
                                    false to stringResource(R.string.sensor_io_off),
                                    true to stringResource(R.string.sensor_io_on),
                                ),
                                selected = switchOn,
                                onSelected = { on ->
                                    switchOn = on
                                    model.setIoSwitch(0, on)
                                },
                                modifier = Modifier.fillMaxWidth(),
                                compact = true,
                            )
                            // The switch and mode captions reuse button config entries 6..9, which
                            // lie beyond the six buttons drawn below.
                            Text(
                                text = uiState.buttons[6].label.ifBlank { stringResource(R.string.sensor_io_switch_default) },
                                color = textSecondaryColor(),
                                maxLines = 1,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                            // Levels 0, 1 and 2 are sent as mode channel 0.
                            SegmentedSelector(
                                options = listOf(
                                    0 to stringResource(R.string.sensor_io_low),
                                    1 to stringResource(R.string.sensor_io_mid),
                                    2 to stringResource(R.string.sensor_io_high),
                                ),
                                selected = mode,
                                onSelected = { level ->
                                    mode = level
                                    model.setIoMode(0, level)
                                },
                                modifier = Modifier.fillMaxWidth(),
                                compact = true,
                            )
                            Text(
                                text = uiState.buttons[7].label.ifBlank { stringResource(R.string.sensor_io_mode_default) },
                                color = textSecondaryColor(),
                                maxLines = 1,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                            // Same as the first switch, but on channel 1.
                            SegmentedSelector(
                                options = listOf(
                                    false to stringResource(R.string.sensor_io_off),
                                    true to stringResource(R.string.sensor_io_on),
                                ),
                                selected = switch2On,
                                onSelected = { on ->
                                    switch2On = on
                                    model.setIoSwitch(1, on)
                                },
                                modifier = Modifier.fillMaxWidth(),
                                compact = true,
                            )
                            Text(
                                text = uiState.buttons[8].label.ifBlank { stringResource(R.string.sensor_io_switch2_default) },
                                color = textSecondaryColor(),
                                maxLines = 1,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                            // Same as the first mode selector, but on channel 1.
                            SegmentedSelector(
                                options = listOf(
                                    0 to stringResource(R.string.sensor_io_low),
                                    1 to stringResource(R.string.sensor_io_mid),
                                    2 to stringResource(R.string.sensor_io_high),
                                ),
                                selected = mode2,
                                onSelected = { level ->
                                    mode2 = level
                                    model.setIoMode(1, level)
                                },
                                modifier = Modifier.fillMaxWidth(),
                                compact = true,
                            )
                            Text(
                                text = uiState.buttons[9].label.ifBlank { stringResource(R.string.sensor_io_mode2_default) },
                                color = textSecondaryColor(),
                                maxLines = 1,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                    (0 until 2).forEach { i ->
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            (0 until 3).forEach { j ->
                                val index = i * 3 + j
                                // The index is i * 3 + j, so row 1, column 0 is button 3.
                                val item = uiState.buttons[index]
                                // Type "toggle" maps to toggleButton's momentary path, one click
                                // per change; any other type acts as a held button.
                                val isToggle = item.type == "toggle"
                                toggleButton(
                                    label = item.label,
                                    momentary = isToggle,
                                    active = buttonStates[index],
                                    onPress = {
                                        if (isToggle) {
                                            // Flip, then send, so the model receives the new
                                            // state; a second click sends false.
                                            buttonStates[index] = !buttonStates[index]
                                            model.setIoButton(index, buttonStates[index])
                                        } else {
                                            // Held buttons send true on press and false on release
                                            // or cancel.
                                            model.setIoButton(index, true)
                                        }
                                    },
                                    onRelease = {
                                        if (!isToggle) {
                                            model.setIoButton(index, false)
                                        }
                                    },
                                    modifier = Modifier.weight(1f).height(44.dp),
                                )
                            }
                        }
                    }
                }
            }
        }

        // Round back button floating at the bottom-left corner over the columns; it has no content
        // description.
        Surface(
            onClick = onBack,
            modifier = Modifier.align(Alignment.BottomStart).padding(12.dp),
            shape = CircleShape,
            color = surfaceColor().copy(alpha = 0.85f),
            border = BorderStroke(1.dp, borderColor()),
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier.padding(8.dp),
            )
        }
    }
}
