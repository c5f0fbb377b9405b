/*
 * Renders one line of confirmation text for a BLE device, picking a leave or unbond message and
 * filling in the device's label.
 */
package app.ble.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

class BleDetailActionContent(
    private val variant: Int,
    private val name: String,
    private val address: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Variant 0 gives the leave text and every other value gives the unbond text. A blank name
        // (empty or only spaces) falls back to the address.
        when (variant) {
            0 -> Text(
                text = stringResource(
                    R.string.ble_detail_leave_text,
                    if (name.isNotBlank()) name else address
                )
            )
            else -> {
                Text(
                    text = stringResource(
                        R.string.ble_detail_unbond_text,
                        if (name.isNotBlank()) name else address
                    )
                )
            }
        }
    }
}
