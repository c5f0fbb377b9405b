/*
 * Holds the arguments for one labeledInputField call and passes them on unchanged each time
 * render() runs in composition; beyond these values it keeps no state.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class NetToolCardContent(
    private val title: String,
    private val subtitle: String,
    private val onClick: (String) -> Unit,
    private val modifier: Modifier,
    private val iconRes: Int,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val text: String,
) {

    @Composable
    fun render() {
        labeledInputField(title, subtitle, onClick, modifier, iconRes, enabled, singleLine, text)
    }
}
