/*
 * Edits an IR button's signal settings held in a MutableState<IrButtonConfig> owned by the caller.
 * These settings are the carrier frequency, the bit order, and on/off durations for the guide,
 * zero and one pulses. Every control writes back by replacing state.value with a copy that changes
 * one field, so each edit reaches the caller as a new config value. The enabled flag dims and
 * blocks the bit-order choice and is passed on to the duration rows, while the frequency picker
 * stays editable either way.
 */
package app.sensor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.data.model.copy
import t4.AboutColors

@Composable
fun IrButtonSettingsContent(
    state: MutableState<IrButtonConfig>,
    enabled: Boolean
) {
    // Reading state.value here subscribes this composable to the state, so any write recomposes
    // the form with the new values.
    val view = state.value
    // Width is capped at 420 dp, and the column scrolls vertically when its rows are taller than
    // the space it is given.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(max = 420.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(stringResource(R.string.sensor_ir_freq), style = MaterialTheme.typography.labelSmall, color = AboutColors.text())
        // This sits outside the dimmed column and gets no enabled flag, so the frequency can be
        // changed even while the button is disabled.
        FrequencyPicker(
            selected = view.freqKhz,
            onSelected = { state.value = state.value.copy(freqKhz = it) },
            modifier = Modifier.fillMaxWidth()
        )
        // Dimmed while the button is disabled
        Column(
            modifier = Modifier.alpha(if (enabled) 1f else 0.4f),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(stringResource(R.string.sensor_ir_bit_order), style = MaterialTheme.typography.labelSmall, color = AboutColors.text())
            // OptionRow gets no enabled flag, so the guard in onSelected is what blocks edits:
            // with enabled false the row is drawn at 0.4 alpha, and picking LSB first leaves
            // msbFirst unchanged.
            OptionRow(
                options = listOf(
                    true to stringResource(R.string.sensor_ir_msb_first),
                    false to stringResource(R.string.sensor_ir_lsb_first)
                ),
                selected = view.msbFirst,
                onSelected = { if (enabled) state.value = state.value.copy(msbFirst = it) },
                fillWidth = true
            )
        }
        // Column headers for the on/off duration fields below
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The 48 dp spacer is fixed, and the two weight(1f) headers split the rest of the row
            // evenly between the On and Off labels.
            Spacer(Modifier.width(48.dp))
            Text(
                stringResource(R.string.sensor_ir_on),
                style = MaterialTheme.typography.labelSmall,
                color = AboutColors.text(),
                modifier = Modifier.weight(1f)
            )
            Text(
                stringResource(R.string.sensor_ir_off),
                style = MaterialTheme.typography.labelSmall,
                color = AboutColors.text(),
                modifier = Modifier.weight(1f)
            )
        }
        // Callbacks copy from state.value at call time rather than from view, so an edit lands on
        // the newest config even if another field changed before recomposition. The enabled flag
        // is handed to DualFieldRow, which decides how its fields respond when disabled.
        DualFieldRow(
            label = stringResource(R.string.sensor_ir_guide),
            on = view.guideOn,
            off = view.guideOff,
            enabled = enabled,
            onOnChange = { state.value = state.value.copy(guideOn = it) },
            onOffChange = { state.value = state.value.copy(guideOff = it) }
        )
        DualFieldRow(
            label = stringResource(R.string.sensor_ir_data0),
            on = view.zeroOn,
            off = view.zeroOff,
            enabled = enabled,
            onOnChange = { state.value = state.value.copy(zeroOn = it) },
            onOffChange = { state.value = state.value.copy(zeroOff = it) }
        )
        DualFieldRow(
            label = stringResource(R.string.sensor_ir_data1),
            on = view.oneOn,
            off = view.oneOff,
            enabled = enabled,
            onOnChange = { state.value = state.value.copy(oneOn = it) },
            onOffChange = { state.value = state.value.copy(oneOff = it) }
        )
    }
}
