/*
 * Captures the arguments for a labeledTextField call, including a nullable click callback and an
 * optional suffix slot, and forwards them in the same order whenever render() composes.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class NetToolRowContent(
    private val title: String,
    private val subtitle: String,
    private val onClick: ((String) -> Unit)?,
    private val modifier: Modifier,
    private val iconRes: Int,
    private val text: String,
    private val textRes: Int,
    private val suffix: ExtraSlot?,
    private val enabled: Boolean,
) {

    @Composable
    fun render() {
        labeledTextField(title, subtitle, onClick, modifier, iconRes, text, textRes, suffix, enabled)
    }
}
