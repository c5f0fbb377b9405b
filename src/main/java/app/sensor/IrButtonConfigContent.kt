/*
 * Renders an IR button editor: a raw/data mode toggle beside a help button, a multi-line field for
 * the raw pattern or the hex data depending on the mode, and cancel and confirm buttons. Every
 * edit writes a copied IrButtonConfig back into irConfigState, so that state holds the working
 * draft. Cancel only clears editingState, and confirm hands the draft to sendIrButton.
 * saveIrButtonConfig separately puts a labelled draft into the manager's button list, persists it
 * in a coroutine through IrConfigSaver, then shows the saved message and clears savingState.
 */
package app.sensor

import android.content.Context
import sensor.SensorStatus as StatusType
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.data.model.IrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.launch
import app.gateway2.IrConfigSaver

@Composable
fun IrButtonConfigContent(
    irConfigState: MutableState<IrButtonConfig>,
    helpVisibleState: MutableState<Boolean>,
    editingState: MutableState<Boolean>,
    viewModel: GatewayViewModel,
    context: Context,
    messageState: MutableState<String>,
    statusState: MutableState<StatusType>,
) {
    // irConfig and rawMode are read once per composition. The lambdas below read
    // irConfigState.value again, so each copy starts from the latest draft rather than from this
    // snapshot.
    val irConfig = irConfigState.value
    val rawMode = irConfig.rawMode
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the toggle all the width left after the help icon button.
            Box(modifier = Modifier.weight(1f)) {
                // The first option pairs true with the raw label and the second pairs false with
                // the data label, so the selected key is written straight into rawMode.
                SegmentedToggle(
                    options = listOf(
                        true to stringResource(R.string.sensor_ir_mode_raw),
                        false to stringResource(R.string.sensor_ir_mode_data),
                    ),
                    selected = rawMode,
                    onSelected = { irConfigState.value = irConfigState.value.copy(rawMode = it) },
                    fullWidth = true,
                )
            }
            IconButton(onClick = { helpVisibleState.value = true }) {
                Icon(Icons.Default.Info, contentDescription = null)
            }
        }
        // Only the field for the active mode is shown. Switching modes keeps the hidden field's
        // value in the config, because each edit copies just one field.
        if (rawMode) {
            ValueTextField(value = irConfig.rawPattern,
                onValueChange = { irConfigState.value = irConfigState.value.copy(rawPattern = it) },
                modifier = Modifier.fillMaxWidth().weight(1f),
                label = stringResource(R.string.sensor_ir_raw_hint),
                singleLine = false,
                minLines = 3)
        } else {
            ValueTextField(value = irConfig.dataHex,
                onValueChange = { irConfigState.value = irConfigState.value.copy(dataHex = it) },
                modifier = Modifier.fillMaxWidth().weight(1f),
                label = stringResource(R.string.sensor_ir_hex_hint),
                singleLine = false,
                minLines = 3)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Cancel only leaves editing mode and does not reset the draft in irConfigState.
            OutlinedButton(
                onClick = { editingState.value = false },
                modifier = Modifier.weight(1f).height(40.dp),
                shape = RoundedCornerShape(10.dp),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            ) { Icon(Icons.Default.Close, contentDescription = null) }
            // Confirm passes the whole draft state to sendIrButton, together with the message and
            // status states it uses for feedback.
            Button(
                onClick = { sendIrButton(viewModel, irConfigState, context, messageState, statusState) },
                modifier = Modifier.weight(1f).height(40.dp),
                shape = RoundedCornerShape(10.dp),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            ) { Icon(Icons.Default.Check, contentDescription = null) }
        }
    }
}

/** Stores the edited button with [label] at [index] and reports the result. */
fun saveIrButtonConfig(
    viewModel: GatewayViewModel,
    irConfigState: MutableState<IrButtonConfig>,
    selectedIndexState: MutableState<Int>,
    context: Context,
    messageState: MutableState<String>,
    statusState: MutableState<StatusType>,
    savingState: MutableState<Boolean>,
    index: Int,
    label: String,
) {
    // The label is set on a copy, so irConfigState keeps its previous label.
    val newConfig = irConfigState.value.copy(label = label)
    val irMgr = viewModel.irManager
    // The buttons are wrapped in a new ArrayList, so replacing an entry does not touch the list
    // inside the manager's current config value.
    val buttons = ArrayList(irMgr.config.value.buttons)
    // An index outside the list, for example 5 with three buttons, skips both the update and the
    // save. The message and savingState lines below still run.
    if (index in buttons.indices) {
        buttons[index] = newConfig
        val irConfig = IrConfig(2, buttons)
        // setConfig runs synchronously, so the manager holds the new config before IrConfigSaver
        // runs in viewModelScope.
        irMgr.setConfig(irConfig); viewModel.viewModelScope.launch {
            IrConfigSaver(viewModel, irConfig)
        }
    }
    selectedIndexState.value = index
    // The message gets index + 1, so index 0 is passed as 1.
    showSavedMessage(context, messageState, statusState, R.string.sensor_ir_saved, StatusType.OK, index + 1)
    // savingState is cleared right away, without waiting for the launched save to finish.
    savingState.value = false
}
