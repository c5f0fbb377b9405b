/*
 * Renders one of two pieces of BLE UI from a single class: a peripheral settings card or a list of
 * dropdown menu entries, chosen by a mode that the public constructor sets. The private
 * constructor stores both shapes of data in the same untyped fields. Body casts them back
 * according to the mode, so each constructor's argument order must match those casts. In the
 * settings card, the send and write selectors only update their MutableState flags. The view model
 * receives those flags, with the config and target values, only when a channel mapping is picked.
 */
package app.ble.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.OptionSelector
import app.ui.theme.textSecondaryColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Fields are shared slots. In settings mode they hold the config state, the indicate flag, the
 * write-with-response flag, the mapping, the GatewayViewModel and the target. In menu mode they
 * hold the items, the expanded flag, the selected item, the changed value, the onSelect callback
 * and the item renderer.
 */
internal class PropertyCardContent private constructor(
    private val mode: Int,
    private val options: Any?,
    private val enabledState: MutableState<Boolean>,
    private val channelState: Any?,
    private val selectedIndex: Int,
    private val viewModel: Any?,
    private val selectedState: Any?,
) {
    // Peripheral settings card
    constructor(
        configState: MutableState<*>,
        indicateState: MutableState<Boolean>,
        withResponseState: MutableState<Boolean>,
        mapping: Int,
        model: GatewayViewModel,
        targetState: MutableState<*>,
    ) : this(0, configState, indicateState, withResponseState, mapping, model, targetState)

    // Dropdown menu entries
    constructor(
        items: List<*>,
        itemContent: @Composable (Any?) -> Unit,
        changed: Int,
        selected: Any?,
        onSelect: (Any?) -> Unit,
        expandedState: MutableState<Boolean>,
    ) : this(1, items, expandedState, selected, changed, onSelect, itemContent)

    @Composable
    fun ColumnScope.Body() {
        // Any mode other than 0 is treated as the menu, so a new mode value would fall into this
        // branch.
        if (this@PropertyCardContent.mode != 0) {
            val opts = options as List<*>
            @Suppress("UNCHECKED_CAST")
            val itemContent = selectedState as @Composable (Any?) -> Unit
            @Suppress("UNCHECKED_CAST")
            val onSelect = viewModel as (Any?) -> Unit
            // Emits one DropdownMenuItem per list element, in list order; an empty list emits
            // nothing.
            for (entry in opts) {
                // Clicking an entry reports it first, then sets the shared flag to false, so the
                // callback runs before the menu closes.
                DropdownMenuItem(
                    text = { itemContent(entry) },
                    onClick = {
                        onSelect(entry)
                        enabledState.value = false
                    },
                )
            }
            return
        }
        // These casts throw ClassCastException if the card was built with other types. The config
        // and target states are only read here, never written.
        val configState = options as State<*>
        @Suppress("UNCHECKED_CAST")
        val withResponseState = channelState as MutableState<Boolean>
        val model = viewModel as GatewayViewModel
        val targetState = selectedState as State<*>
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.ble_periph_send_type),
                    color = textSecondaryColor(),
                    modifier = Modifier.weight(1f, true),
                    style = MaterialTheme.typography.labelMedium,
                )
                // Each pair maps a Boolean to its label. OptionSelector receives the current
                // indicate flag and writes the chosen value back into enabledState.
                val sendModeOptions = listOf(Pair(true, stringResource(R.string.ble_prop_indicate)), Pair(false, stringResource(R.string.ble_prop_notify)))
                OptionSelector(
                    sendModeOptions,
                    enabledState.value,
                    { enabledState.value = it },
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.ble_periph_write_type),
                    color = textSecondaryColor(),
                    modifier = Modifier.weight(1f, true),
                    style = MaterialTheme.typography.labelMedium,
                )
                // True selects a write with response and false one without. The choice stays only
                // in withResponseState until a mapping is applied.
                val writeModeOptions = listOf(Pair(true, stringResource(R.string.ble_with_response)), Pair(false, stringResource(R.string.ble_no_response)))
                OptionSelector(
                    writeModeOptions,
                    withResponseState.value,
                    { withResponseState.value = it },
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.ble_periph_channel_mapping),
                    color = textSecondaryColor(),
                    modifier = Modifier.weight(1f, true),
                    style = MaterialTheme.typography.labelMedium,
                )
                // The highlighted option is the mapping passed at construction, not state, so it
                // changes only when the caller supplies a new value. Picking the option paired
                // with 2 calls applyNotifyConfig with the current config value, target value,
                // indicate flag, write flag and 2.
                OptionSelector(
                    listOf(
                        Pair(1, stringResource(R.string.ble_dir_input)),
                        Pair(2, stringResource(R.string.ble_dir_output)),
                        Pair(0, stringResource(R.string.ble_periph_map_none)),
                    ),
                    selectedIndex,
                    { mapping ->
                        model.applyNotifyConfig(configState.value, targetState.value, enabledState.value, withResponseState.value, mapping)
                    },
                )
            }
        }
    }
}
