package app.sensor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.data.FixRate
import app.ui.gateway.AboutColors

/**
 * Composes [body] in a restart group of the real composer behind [composer] (lowered calls); when
 * its state changes, [restart] (the piece's restart lambda) composes it again.
 */
internal fun restartable(composer: Composer?, key: Int, restart: (j0.m_2) -> Unit, body: @Composable () -> Unit) {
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
