package app.sensor

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.FixRate
import app.ui.gateway.AboutColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import sensor.SensorStatus

/**
 * Composes [body] in a restart group of the real composer behind [composer] (lowered calls); when
 * its state changes, [restart] (the piece's restart lambda) composes it again.
 */
internal fun restartable(composer: Composer?, key: Int, restart: (Composer) -> Unit, body: @Composable () -> Unit) {
    val real = j0.b0_2.unwrap(composer!!).startRestartGroup(key)
    host.Lowered.compose(real, body)
    real.endRestartGroup()?.updateScope { next, _ -> restart(j0.b0_2.wrap(next)) }
}

/** The IO panel's pieces under the names of their lowered callers (DelegatingComposable restarts them). */
object SensorIoScreen {
    /** An LED with its label (= ledIndicator). */
    @JvmStatic
    fun LabeledValue(label: String, color: Int, modifier: Modifier?, composer: Composer?, changed: Int, flags: Int) =
        restartable(composer, 1441839516, { DelegatingComposable(label, color, modifier ?: Modifier, changed, flags).invoke(it, 0) }) {
            ledIndicator(label, color, modifier ?: Modifier)
        }
}

/**
 * The update rates in a drop-down (lowered: ResultUtils.animateFloatTo is [kind] 0,
 * GatewayScreens.GatewayDetails 1): the chosen rate's label (TitledTextComposable) opens the menu
 * of all rates (DropdownMenuLambda); a pick closes it and goes to [onSelect]. ItemContentLambda
 * recomposes it.
 */
internal fun rateDropdown(item: FixRate, onSelect: (FixRate) -> Unit, modifier: Modifier?, composer: Composer?, changed: Int, dirty: Int, kind: Int) =
    restartable(composer, if (kind == 0) -1604283745 else 1090861373, { ItemContentLambda(item, onSelect, modifier ?: Modifier, changed, dirty, kind).invoke(it, 0) }) {
        RateDropdown(item, onSelect, modifier ?: Modifier, kind)
    }

@Composable
private fun RateDropdown(item: FixRate, onSelect: (FixRate) -> Unit, modifier: Modifier, kind: Int) {
    // The menu is open while the state holds a rate.
    val open: j0.m1_2<FixRate?> = remember { j0.s1_2.of(mutableStateOf<FixRate?>(null)) }
    Box(modifier) {
        Box(Modifier.clickable { open.value = item }) { TitledTextComposable(item, kind).invoke(currentComposer, 0) }
        DropdownMenu(expanded = open.value != null, onDismissRequest = { open.value = null }) {
            DropdownMenuLambda(kind, open, item, onSelect).invoke(this, j0.b0_2.wrap(currentComposer), 0)
        }
    }
}

/** The sample rates in a drop-down (lowered; app.sensor.optionsDropdown). */
fun SampleRateDropdown(options: List<FixRate>, selected: Int, onSelected: (FixRate) -> Unit, modifier: Modifier?, enabled: Boolean,
                       `$composer`: Composer?, `$changed`: Int, `$dirty`: Int) =
    optionsDropdown(options, selected, onSelected, modifier, enabled, `$composer`, `$changed`, `$dirty`, 1)

/**
 * [options] in a drop-down (lowered: ResultUtils.optionDropdown is [mode] 0, SampleRateDropdown 1): the
 * one at [selected] shown, a tap opens the menu while [enabled], a pick closes it and goes to [onSelected].
 * ListContentLambda recomposes it.
 */
internal fun optionsDropdown(options: List<FixRate>, selected: Int, onSelected: (FixRate) -> Unit, modifier: Modifier?, enabled: Boolean,
                             composer: Composer?, changed: Int, dirty: Int, mode: Int) =
    restartable(composer, if (mode == 0) 1741265130 else -1027385919,
        { ListContentLambda(options, selected, onSelected, modifier ?: Modifier, enabled, changed, dirty, mode).invoke(it, 0) }) {
        common.DropdownSelector(options.map { it to it.label }, options[selected], onSelected, modifier ?: Modifier, enabled) { open ->
            Box(Modifier.clickable(enabled = enabled, onClick = open)) { TitledTextComposable(options[selected], mode).invoke(currentComposer, 0) }
        }
    }

/** A rate menu's row: closes the menu and hands its rate on. */
class DismissAction(
    val selectMode: Int,
    val selected: j0.m1_2<FixRate?>,
    val selectionResultState: FixRate,
    val markCaptureReady: (FixRate) -> Unit,
) : () -> Unit {
    override fun invoke() {
        selected.value = null
        markCaptureReady(selectionResultState)
    }
}

/** The menu row of the chosen rate and of the others. */
@Composable
internal fun selectedColor(composer: Composer): Color = AboutColors.accent()

@Composable
internal fun unselectedColor(composer: Composer): Color = AboutColors.textPrimary()

/**
 * The IR page's panel (IrButtonGridContent's weighted surface): while [editing] is on, the button
 * editor (IrButtonConfigContent, with its timing settings when [settingsShown]), then the alias and
 * the button it is saved to.
 */
class GatewayPanelContent(
    private val edited: MutableState<Any?>,
    private val settingsShown: MutableState<Any?>,
    private val editing: MutableState<Any?>,
    private val viewModel: GatewayViewModel,
    private val context: Context,
    private val banner: MutableState<Any?>,
    private val level: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = host.Lowered.compose(composer) { Panel() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Panel() {
        if (editing.value != true) return
        val config = edited as MutableState<IrButtonConfig>
        val message = banner as MutableState<String>
        val status = level as MutableState<SensorStatus>
        val selected = remember { mutableStateOf(0) }
        val label = remember { mutableStateOf<String?>("") }
        val menuOpen = remember { mutableStateOf(false) }
        val saving = remember { mutableStateOf(false) }
        Column(modifier = Modifier.padding(12.dp)) {
            IrButtonConfigContent(config, settingsShown as MutableState<Boolean>, editing as MutableState<Boolean>, viewModel, context, message, status)
            if (settingsShown.value == true) {
                // The timing settings' heading: a tap closes them (the editor's info icon opens them).
                ad.ui.ScreenContentLambda({ settingsShown.value = false }, 22).Content()
                IrButtonSettingsContent(config, !config.value.rawMode)
            }
            // The button it is saved to (a menu of the buttons by their labels) and its new label.
            val labels = viewModel.irManager.config.value.buttons.map { it.label }
            host.Lowered.content(app.gateway.ui.ScreenContentLambda(j0.s1_2.of(label), labels, j0.s1_2.of(menuOpen), j0.s1_2.of(selected), labels, 3))
            ad.ui.ScreenContentLambda({
                saving.value = true
                saveIrButtonConfig(viewModel, config, selected, context, message, status, saving, selected.value, label.value.orEmpty())
            }, 23).Content()
        }
    }
}

/**
 * The simulated screen as its page shows it (ScreenPreviewContent forwards to it): ScreenPreviewBox
 * with [bitmap] behind the pixels the frames drew, faded while [dimmed]; [enabled] is the grid's touch
 * switch (its touch report is kept by PixelGridView; [onClick] is not yet reached).
 */
@Composable
fun RemoteScreenImage(
    params: com.torsavo.zaltavel.data.model.ScreenParams,
    bitmap: android.graphics.Bitmap?,
    pixels: IntArray,
    frameTime: Long,
    dimmed: Boolean,
    onClick: (androidx.compose.ui.geometry.Offset) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
) {
    Box(modifier.alpha(if (dimmed) 0.5f else 1f)) {
        ScreenPreviewBox(bitmap, params, true, LocalContext.current, enabled, {}, params.cornerRadiusPx.toFloat(), frameTime, pixels)
    }
}

/** The env params with sensor [index]'s params changed by [change] (missing slots take the defaults). */
internal fun updateParams(
    params: com.torsavo.zaltavel.data.model.EnvSensorsParams,
    index: Int,
    change: (com.torsavo.zaltavel.data.model.EnvSensorParams) -> com.torsavo.zaltavel.data.model.EnvSensorParams,
): com.torsavo.zaltavel.data.model.EnvSensorsParams {
    val all = params.sensors.toMutableList().also { while (it.size <= index) it.add(com.torsavo.zaltavel.data.model.EnvSensorParams()) }
    all[index] = change(all[index])
    return com.torsavo.zaltavel.data.model.EnvSensorsParams(all)
}

/** An env sensor's params with its mode ("interval": 0 off, 1 sampled, 2 also sent), as its card's mode picker gives it. */
internal fun com.torsavo.zaltavel.data.model.EnvSensorParams.copy(interval: Int) =
    com.torsavo.zaltavel.data.model.EnvSensorParams(interval != 0, rateMs, interval == 2)

/** An env sensor's params with its update rate. */
internal fun com.torsavo.zaltavel.data.model.EnvSensorParams.copy(rate: FixRate) =
    com.torsavo.zaltavel.data.model.EnvSensorParams(enabled, rate.rate, protocolEnabled)

/** Keeps the env params. */
internal suspend fun saveEnvSensors(viewModel: GatewayViewModel, params: com.torsavo.zaltavel.data.model.EnvSensorsParams) =
    app.gateway2.SaveEnvSensorsTask(viewModel, params).run()

/** The chart heights the editor offers, in dp: the lowest, the default and the highest. */
object SensorPresets {
    val items = listOf(120f, 220f, 400f)
}
