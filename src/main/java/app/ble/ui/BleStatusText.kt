/*
 * Draws a text label whose colour shows whether a given device address is the one held in shared
 * status state.
 */
package app.ble.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class BleStatusText(
    private val text: String,
    private val address: String,
    private val statusState: MutableState<String>,
    private val variant: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                // Reading statusState.value during composition makes the label recompose when the
                // shared value changes. For example, setting it to this address turns the text
                // teal, and any other value turns it muted.
                val isActive = (statusState.value == address)
                Text(
                    text = text,
                    color = if (isActive) StreamBrandTeal else StreamTextMuted
                )
            }
            else -> {
                val isActive = (statusState.value == address)
                Text(
                    text = text,
                    color = if (isActive) StreamBrandTeal else StreamTextMuted
                )
            }
        }
    }
}
