/*
 * Builds the inner content of two configuration cards as composable lambdas that the caller runs
 * inside its own ColumnScope. forBleInput turns a list of BLE characteristic mappings into rows.
 * It looks each mapping up in the global service list to pick a mode label, and dims the row when
 * its device is not the connected one. forTcpClient binds text fields, switches and a text/hex
 * picker to MutableState holders the caller owns, so edits go straight into those holders. Both
 * read their state inside the returned lambda, so changes to those values recompose the card
 * content.
 */
package app.ui.gateway2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ble.AppGlobals
import app.gateway2.BleCharMapping
import app.gateway2.BleDirection
import app.ble.ConnectionState
import app.ble.BleGattCharacteristic
import app.ble.ui.bleMappingItem
import app.ui.gateway.ResultUtils
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R

/**
 * Card content for the BLE mapping card and the TCP client configuration card.
 */
object ConfigCardContent {

    /**
     * Returns a lambda instead of drawing anything, so nothing appears until the caller invokes it
     * in a ColumnScope. connectionState and deviceAddress are read inside that lambda, so a change
     * to either recomputes the dimmed look of every row. onEditChar is passed unchanged to each
     * row.
     */
    @Composable
    fun forBleInput(
        deviceName: String,
        items: List<BleCharMapping>,
        direction: BleDirection,
        editable: Boolean,
        connectionState: State<ConnectionState>,
        deviceAddress: State<String?>,
        onEditChar: (BleCharMapping) -> Unit
    ): @Composable ColumnScope.() -> Unit {
        return {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                ResultUtils.textLine(
                    ResultUtils.stringWithArgs(R.string.ble_mapping_title, deviceName)
                )

                // An empty list shows two explanatory lines instead of rows. The direction
                // description and the edit hint below still appear in both cases.
                if (items.isEmpty()) {
                    Text(
                        ResultUtils.stringWithArgs(R.string.ble_mapping_empty, deviceName),
                        style = MaterialTheme.typography.bodyMedium,
                        color = AboutColors.bodyColor()
                    )
                    Text(
                        ResultUtils.stringWithArgs(R.string.ble_mapping_empty_hint, deviceName),
                        style = MaterialTheme.typography.bodySmall,
                        color = AboutColors.secondaryColor()
                    )
                } else {
                    for (mapping in items) {
                        // The characteristic is looked up in AppGlobals.services on each
                        // composition. If the service or the characteristic is not in that list,
                        // cm stays null. A null cm only affects the notify or indicate choice
                        // below.
                        val svc = AppGlobals.services.value.find { it.uuid == mapping.serviceUuid }
                        val cm = svc?.characteristics?.filterIsInstance<BleGattCharacteristic>()?.find { it.uuid == mapping.charUuid }
                        // Branches on the ordinal of the mapping's kind. Ordinal 0 chooses between
                        // the indicate and notify labels, ordinal 1 chooses between the
                        // write-with-response and write-without-response labels, and any other
                        // ordinal throws.
                        val modeLabel = when (mapping.kind.ordinal) {
                            0 -> {
                                // Indicate is shown only when three things hold: the mapping asks
                                // for it, the characteristic was found, and it reports indicate
                                // support. For example, useIndicate set to true with no matching
                                // characteristic still gives the notify label.
                                val useInd = mapping.useIndicate && cm != null && cm.isIndicate()
                                ResultUtils.stringRes(
                                    if (useInd) R.string.ble_mapping_mode_indicate
                                    else R.string.ble_mapping_mode_notify
                                )
                            }
                            1 -> {
                                ResultUtils.stringRes(
                                    if (mapping.writeWithResponse) R.string.ble_mapping_mode_write_response
                                    else R.string.ble_mapping_mode_write_no_response
                                )
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A mapping is shown dimmed unless its device is the one currently connected
                        val isStale = connectionState.value != ConnectionState.CONNECTED ||
                            deviceAddress.value != mapping.mac
                        // Stale rows get the surface colour at 0.55 alpha and the dim border at
                        // 0.45 alpha, while current rows use the full surface and normal border
                        // colours. For example, a CONNECTED state with a deviceAddress different
                        // from mapping.mac still counts as stale.
                        Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = if (isStale) AboutColors.surfaceColor().copy(alpha = 0.55f)
                                else AboutColors.surfaceColor(),
                            border = BorderStroke(
                                1.dp,
                                if (isStale) AboutColors.dimBorderColor().copy(alpha = 0.45f)
                                else AboutColors.borderColor()
                            ),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // bleMappingItem returns composable content, which is invoked at once
                            // inside the Surface. It receives the stale flag and mode label
                            // computed above.
                            bleMappingItem(mapping, isStale, modeLabel, onEditChar, deviceName)()
                        }
                    }
                }

                // ── Direction description ──
                Text(
                    ResultUtils.stringRes(
                        if (direction == BleDirection.INPUT) R.string.ble_mapping_forward_input_desc
                        else R.string.ble_mapping_forward_output_desc
                    ),
                    style = MaterialTheme.typography.bodySmall,
                    color = AboutColors.secondaryColor()
                )

                // The edit hint appears only when editable is true. This card wires no edit action
                // of its own beyond the onEditChar callback given to each row.
                if (editable) {
                    Text(
                        ResultUtils.stringRes(R.string.ble_mapping_edit_hint),
                        style = MaterialTheme.typography.bodySmall,
                        color = AboutColors.secondaryColor()
                    )
                }
            }
        }
    }

    /**
     * Every control writes into the caller's MutableState objects, so the caller reads the latest
     * host, port and flags from them directly. The port is kept as a String, and no parsing or
     * range check happens here.
     */
    @Composable
    fun forTcpClient(
        editable: Boolean,
        host: MutableState<String>,
        port: MutableState<String>,
        preSendData: MutableState<String>,
        autoReconnect: MutableState<Boolean>,
        hexMode: MutableState<Boolean>,
        preSendEnabled: MutableState<Boolean>
    ): @Composable ColumnScope.() -> Unit {
        return {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                ResultUtils.textLine(ResultUtils.stringRes(R.string.input_config_tcp_client_params))
                ResultUtils.textLine(ResultUtils.stringRes(R.string.input_config_tcp_client_host))
                // The host and port fields are enabled only when editable is false. When they are
                // disabled, the field still shows the current value but accepts no input.
                TextField(
                    value = host.value,
                    onValueChange = { host.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !editable,
                    placeholder = { Text(ResultUtils.stringRes(R.string.input_config_tcp_client_host)) },
                    colors = textFieldColors()
                )
                ResultUtils.textLine(ResultUtils.stringRes(R.string.input_config_tcp_client_port))
                TextField(
                    value = port.value,
                    onValueChange = { port.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !editable,
                    placeholder = { Text(ResultUtils.stringRes(R.string.input_config_tcp_client_port)) },
                    colors = textFieldColors()
                )
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            ResultUtils.stringRes(R.string.input_config_tcp_client_auto_reconnect),
                            color = AboutColors.bodyColor(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Text(
                            ResultUtils.stringRes(R.string.input_config_tcp_client_auto_reconnect_desc),
                            color = AboutColors.secondaryColor(),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // The switch guards its write with the same !editable condition that the text
                    // fields use through enabled. When editable is true, the toggle is shown but
                    // its state does not change.
                    Switch(
                        checked = autoReconnect.value,
                        onCheckedChange = { if (!editable) autoReconnect.value = it }
                    )
                }

                // Pre-send data section
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        ResultUtils.stringRes(R.string.input_config_tcp_client_pre_send_enable),
                        color = AboutColors.bodyColor(),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.weight(1f)
                    )
                    // Hex / Text toggle
                    val modeOptions = listOf(
                        false to ResultUtils.stringRes(R.string.input_config_pre_send_mode_text),
                        true to ResultUtils.stringRes(R.string.input_config_pre_send_mode_hex)
                    )
                    // pickMode receives false and true paired with the text and hex labels, the
                    // current hexMode value, and a setter guarded by !editable. hexMode only
                    // records the choice, and this code does not convert preSendData between the
                    // two formats.
                    ResultUtils.pickMode(
                        modeOptions,
                        hexMode.value,
                        { if (!editable) hexMode.value = it }
                    )
                    Spacer(Modifier.width(8.dp))
                    Switch(
                        checked = preSendEnabled.value,
                        onCheckedChange = { if (!editable) preSendEnabled.value = it }
                    )
                }
                // This field is enabled only when editable is false and pre-send is switched on.
                // Turning pre-send off keeps the stored text in preSendData but blocks editing it.
                TextField(
                    value = preSendData.value,
                    onValueChange = { preSendData.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !editable && preSendEnabled.value,
                    placeholder = { Text(ResultUtils.stringRes(R.string.input_config_tcp_client_pre_send_enable)) },
                    minLines = 4,
                    colors = textFieldColors()
                )
            }
        }
    }
}
