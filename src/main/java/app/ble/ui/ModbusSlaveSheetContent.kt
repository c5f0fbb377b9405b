/*
 * Two composables draw sheet content. One picks whether a BLE characteristic maps to input, to
 * output or to nothing; the other shows and edits a Modbus-RTU slave's four data regions. Neither
 * keeps state of its own: selections come in as caller-owned MutableState objects and actions
 * leave through callbacks or GatewayViewModel calls. The BLE card changes only noneSelected and
 * direction, and reads the other flags only when OK is pressed. The slave sheet reads region
 * arrays and status from State objects and sends bit toggles, address and enable changes straight
 * to the view model; for registers it only fills editIndex and editText.
 */
package app.ble.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.gateway2.BleCharKind
import app.gateway2.BleCharMapping
import app.gateway2.BleDirection
import app.ble.ForwardStatus
import app.modbus.ModbusSlaveState
import app.data.ConnectionState
import app.ui.components.CompactTextField
import app.ui.components.SegmentedSelector
import app.ui.theme.AppColors
import app.util.Formatters

/**
 * The choice lives in two states: noneSelected wins over direction, so direction keeps its last
 * INPUT or OUTPUT value while "none" is chosen and is simply ignored. kind, writeWithResponse and
 * notifyEnabled are never changed here; they are only passed on to onSave when OK is pressed.
 */
@Composable
fun BleMapCardContent(
    charLabel: String,
    noneSelected: MutableState<Boolean>,
    direction: MutableState<BleDirection>,
    occupant: BleCharMapping?,
    kind: BleCharKind,
    modeKey: String,
    existingMap: BleCharMapping?,
    onCancel: () -> Unit,
    onRemove: () -> Unit,
    onSave: (BleDirection, BleCharKind, Boolean, Boolean) -> Unit,
    writeWithResponse: MutableState<Boolean>,
    notifyEnabled: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.ble_map_title),
                color = AppColors.textPrimary(),
                style = MaterialTheme.typography.titleMedium,
            )
            ModeBadge(stringResource(modeLabelRes(modeKey)), AppColors.accent())
        }
        Text(
            text = charLabel,
            color = AppColors.textSecondary(),
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )

        // --- map to input ---
        Row(
            modifier = Modifier.fillMaxWidth().clickable {
                // A tap on the row does the same as a tap on the radio button, so the two handlers
                // must stay alike. noneSelected has to be cleared as well, because the radio is
                // selected only when noneSelected is false.
                noneSelected.value = false
                direction.value = BleDirection.INPUT
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Because every selected test also checks noneSelected, at most one of the three
            // radios shows as selected at any time.
            RadioButton(
                selected = !noneSelected.value && direction.value == BleDirection.INPUT,
                onClick = {
                    noneSelected.value = false
                    direction.value = BleDirection.INPUT
                },
                colors = RadioButtonDefaults.colors(selectedColor = AppColors.accent()),
            )
            Column(modifier = Modifier.padding(start = 4.dp)) {
                Text(
                    text = stringResource(R.string.ble_map_to_input),
                    color = AppColors.textPrimary(),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // --- map to output ---
        Row(
            modifier = Modifier.fillMaxWidth().clickable {
                noneSelected.value = false
                direction.value = BleDirection.OUTPUT
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Mirrors the input row with OUTPUT; keep both rows' handlers in step with each other.
            RadioButton(
                selected = !noneSelected.value && direction.value == BleDirection.OUTPUT,
                onClick = {
                    noneSelected.value = false
                    direction.value = BleDirection.OUTPUT
                },
                colors = RadioButtonDefaults.colors(selectedColor = AppColors.accent()),
            )
            Column(modifier = Modifier.padding(start = 4.dp)) {
                Text(
                    text = stringResource(R.string.ble_map_to_output),
                    color = AppColors.textPrimary(),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // --- no mapping ---
        Row(
            modifier = Modifier.fillMaxWidth().clickable { noneSelected.value = true },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Choosing none leaves direction unchanged; picking input or output later sets
            // direction explicitly, so the stale value never reaches onSave.
            RadioButton(
                selected = noneSelected.value,
                onClick = { noneSelected.value = true },
                colors = RadioButtonDefaults.colors(selectedColor = AppColors.accent()),
            )
            Column(modifier = Modifier.padding(start = 4.dp)) {
                Text(
                    text = stringResource(R.string.ble_map_none),
                    color = AppColors.textPrimary(),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The hint depends on existingMap: with a mapping present, none means removing it,
                // and without one it means nothing is forwarded.
                Text(
                    text = if (existingMap != null) {
                        stringResource(R.string.ble_map_none_remove)
                    } else {
                        stringResource(R.string.ble_map_none_no_forward)
                    },
                    color = AppColors.textSecondary(),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }

        // Target slot already taken by another mapping
        if (!noneSelected.value && occupant != null) {
            // Shown only while input or output is chosen and occupant is non-null. The label
            // follows the current direction and the passed kind, so direction OUTPUT with kind RX
            // names the output slot with "RX" and the occupant's device label.
            val dirLabel = stringResource(
                if (direction.value == BleDirection.INPUT) R.string.ble_dir_input else R.string.ble_dir_output
            )
            // Any kind other than RX is labelled "TX".
            val kindLabel = if (kind == BleCharKind.RX) "RX" else "TX"
            Text(
                text = stringResource(
                    R.string.ble_map_slot_occupied,
                    dirLabel,
                    kindLabel,
                    Formatters.deviceLabel(occupant.deviceId),
                ),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Cancel only calls onCancel; the MutableStates keep whatever was last selected.
            TextButton(onClick = onCancel) {
                Text(stringResource(android.R.string.cancel))
            }
            // OK is disabled only when none is chosen and there is no existing mapping, since
            // there is nothing to remove then. The occupied-slot warning does not disable it, so a
            // save can still go through while another mapping holds the slot.
            Button(
                onClick = {
                    if (noneSelected.value) {
                        // With none chosen, OK means removal, and direction and the flags are not
                        // passed anywhere.
                        onRemove()
                    } else {
                        // All four values are read at click time, so later changes to the flag
                        // states before the click are included.
                        onSave(direction.value, kind, writeWithResponse.value, notifyEnabled.value)
                    }
                },
                enabled = !noneSelected.value || existingMap != null,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent(),
                    disabledContainerColor = AppColors.accent().copy(alpha = 0.3f),
                ),
            ) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }
}

/**
 * The sheet reads everything from the passed State objects and recomposes as they change.
 * selectedRegion picks which array the grid shows. Closing it just clears sheetVisible, because
 * every edit has already gone to the view model.
 */
@Composable
fun ModbusSlaveSheetContent(
    gatewayViewModel: GatewayViewModel,
    slaveState: State<ModbusSlaveState>,
    coils: State<IntArray>,
    discreteInputs: State<IntArray>,
    inputRegisters: State<IntArray>,
    holdingRegisters: State<IntArray>,
    forwardStatus: State<ForwardStatus>,
    selectedRegion: MutableState<Int>,
    slaveAddrText: MutableState<String>,
    editIndex: MutableState<Int?>,
    editText: MutableState<String>,
    sheetVisible: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = "Modbus-RTU Slave",
            color = AppColors.textPrimary(),
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = stringResource(R.string.stream_modbus_slave_desc),
            color = AppColors.textSecondary(),
            style = MaterialTheme.typography.bodySmall,
        )

        // --- slave address and auto reply ---
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each keystroke updates the local text first and then passes the raw string to
            // setModbusSlaveAddress; no parsing or range check happens in this composable.
            CompactTextField(
                stringResource(R.string.stream_modbus_addr_label),
                slaveAddrText.value,
                {
                    slaveAddrText.value = it
                    gatewayViewModel.setModbusSlaveAddress(it)
                },
                Modifier.weight(1f),
                3,
            )
            Text(
                text = stringResource(R.string.stream_modbus_slave_auto_reply),
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary(),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The switch shows slaveState.enabled, not a local flag, so it changes position only
            // after the view model publishes a new state.
            Switch(
                checked = slaveState.value.enabled,
                onCheckedChange = { gatewayViewModel.setModbusSlaveEnabled(it) },
            )
        }

        // --- region selector ---
        val regions = listOf(
            0 to stringResource(R.string.stream_modbus_slave_region_coil),
            1 to stringResource(R.string.stream_modbus_slave_region_discrete),
            2 to stringResource(R.string.stream_modbus_slave_region_input),
            3 to stringResource(R.string.stream_modbus_slave_region_holding),
        )
        // The keys 0 to 3 are the same codes used by the when below and passed to
        // setModbusSlaveBit: 0 coils, 1 discrete inputs, 2 input registers, 3 holding registers.
        SegmentedSelector(
            regions,
            selectedRegion.value,
            { selectedRegion.value = it },
            spacing = 8.dp,
        )

        // Any selectedRegion value other than 0, 1 or 2 falls through to holding registers.
        val values = when (selectedRegion.value) {
            0 -> coils.value
            1 -> discreteInputs.value
            2 -> inputRegisters.value
            else -> holdingRegisters.value
        }
        // Bit regions show 8 cells per row, register regions 4; at most 8 values are shown
        val perRow = if (selectedRegion.value <= 1) 8 else 4
        // Only the first eight entries appear whatever the array size, and an empty array gives
        // shown 0 and therefore no rows at all.
        val shown = minOf(8, values.size)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Ceiling division: eight registers at four per row give (8 + 3) / 4 = 2 rows, and
            // five coils at eight per row give (5 + 7) / 8 = 1 row.
            val rowCount = (shown + perRow - 1) / perRow
            for (row in 0 until rowCount) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Every row lays out perRow weighted slots so the columns line up. With six
                    // registers, the second row holds indices 4 and 5 followed by two spacers.
                    for (col in 0 until perRow) {
                        val index = row * perRow + col
                        if (index < shown) {
                            // The click handler below uses this value as read in this composition,
                            // not a fresh read at click time.
                            val value = values[index]
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .border(1.dp, AppColors.border(), RoundedCornerShape(4.dp))
                                    .clickable {
                                        // For the two bit regions a tap sends the inverse: a value
                                        // of 0 requests true, and any nonzero value requests
                                        // false. Register taps write nothing; they only fill
                                        // editIndex and the decimal text in editText.
                                        if (selectedRegion.value <= 1) {
                                            gatewayViewModel.setModbusSlaveBit(selectedRegion.value, index, value == 0)
                                        } else {
                                            editIndex.value = index
                                            editText.value = value.toString()
                                        }
                                    }
                                    .padding(vertical = 5.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(
                                    text = index.toString(),
                                    color = AppColors.textSecondary(),
                                    style = MaterialTheme.typography.labelSmall,
                                )
                                Text(
                                    text = value.toString(),
                                    color = if (value != 0) AppColors.accent() else AppColors.textSecondary(),
                                    fontFamily = FontFamily.Monospace,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        } else {
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }

        // --- stats and last frames ---
        Text(
            text = stringResource(R.string.stream_modbus_slave_stats, slaveState.value.stats),
            color = AppColors.textSecondary(),
            style = MaterialTheme.typography.labelSmall,
        )
        // The last received frame line appears only when lastRx is non-empty and is cut to one
        // line with an ellipsis.
        if (slaveState.value.lastRx.isNotEmpty()) {
            Text(
                text = "RX " + slaveState.value.lastRx,
                color = AppColors.textPrimary(),
                fontFamily = FontFamily.Monospace,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The last sent frame follows the same rule and is drawn in the accent colour to set it
        // apart from RX.
        if (slaveState.value.lastTx.isNotEmpty()) {
            Text(
                text = "TX " + slaveState.value.lastTx,
                color = AppColors.accent(),
                fontFamily = FontFamily.Monospace,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Clearing goes through the view model; the stats text updates only when slaveState
            // changes.
            OutlinedButton(
                onClick = { gatewayViewModel.clearModbusSlaveStats() },
                modifier = Modifier.weight(1f).height(46.dp),
            ) { Text(stringResource(R.string.stream_modbus_slave_clear)) }
            // Labelled as save, but it only hides the sheet; address, enable and bit changes were
            // already sent as they happened.
            Button(
                onClick = { sheetVisible.value = false },
                modifier = Modifier.weight(1f).height(46.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent()),
            ) { Text(stringResource(R.string.stream_modbus_save)) }
        }

        // Auto reply needs an active, connected forward route
        if (slaveState.value.enabled &&
            (!forwardStatus.value.active || forwardStatus.value.state != ConnectionState.CONNECTED)
        ) {
            // Shown only while the slave is enabled and the forward route is either inactive or
            // active but not CONNECTED; a disabled slave never shows the hint.
            Text(
                text = stringResource(R.string.stream_modbus_need_forward),
                color = AppColors.textSecondary(),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
