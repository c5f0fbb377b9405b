/*
 * Renders one small label in the accent colour for a BLE characteristic mapping, and the integer v
 * picks its wording. A v of 1 or 2 fills a formatted string resource with two resolved words: the
 * direction and the notification property for 1, or the direction and the write behaviour for 2.
 * Every other value shows only an input or output arrow. Every branch uses the same padding,
 * colour and labelSmall style, so only the text differs. The exact wording comes from string
 * resources, and renderLabel must be called from within composition.
 */
package app.ble.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import app.gateway2.BleCharMapping
import app.gateway2.BleDirection
import app.ui.actions.AboutColors

/**
 * Small labels describing a BLE characteristic mapping: its direction arrow,
 * or how the FFF1/FFF2 peripheral characteristics are used.
 */
class CharacteristicLabel {

    /**
     * Composable label renderer.
     * Each case of v maps to a different rendering variant.
     */
    @Composable
    fun renderLabel(characteristic: BleCharMapping, v: Int) {
        // Only 1 and 2 produce the formatted mappings, and 0, negatives and anything above 2 all
        // give the arrow form, so v = 5 draws exactly what v = 0 draws.
        when (v) {
            0 -> {
                // Any direction that is not INPUT takes the output arrow, so every non-INPUT
                // BleDirection value is labelled as output.
                val dirLabel = if (characteristic.direction == BleDirection.INPUT) {
                    stringResource(R.string.ble_arrow_input)
                } else {
                    stringResource(R.string.ble_arrow_output)
                }
                Text(
                    text = dirLabel,
                    modifier = Modifier
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = AboutColors.accent(),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            1 -> {
                // The two inner stringResource calls are resolved first and passed in order as the
                // format arguments of ble_char_periph_fff1_map, so that resource's placeholders
                // must take two strings: direction first, then indicate or notify.
                val label = stringResource(
                    R.string.ble_char_periph_fff1_map,
                    stringResource(if (characteristic.direction == BleDirection.INPUT) {
                        R.string.ble_dir_input
                    } else {
                        R.string.ble_dir_output
                    }),
                    stringResource(if (characteristic.useIndicate) {
                        R.string.ble_prop_indicate
                    } else {
                        R.string.ble_prop_notify
                    }),
                )
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = AboutColors.accent(),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            2 -> {
                // Same shape as case 1, but the second format argument comes from
                // writeWithResponse (with or without response) instead of indicate or notify.
                val label = stringResource(
                    R.string.ble_char_periph_fff2_map,
                    stringResource(if (characteristic.direction == BleDirection.INPUT) {
                        R.string.ble_dir_input
                    } else {
                        R.string.ble_dir_output
                    }),
                    stringResource(if (characteristic.writeWithResponse) {
                        R.string.ble_with_response
                    } else {
                        R.string.ble_no_response
                    }),
                )
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = AboutColors.accent(),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            else -> {
                // Fallback for every v other than 1 and 2 that case 0 does not catch; it repeats
                // the arrow rendering of case 0 exactly.
                val dirLabel = if (characteristic.direction == BleDirection.INPUT) {
                    stringResource(R.string.ble_arrow_input)
                } else {
                    stringResource(R.string.ble_arrow_output)
                }
                Text(
                    text = dirLabel,
                    modifier = Modifier
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = AboutColors.accent(),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
