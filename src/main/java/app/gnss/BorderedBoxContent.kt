/*
 * Draws the placeholder lambda inside a Box that uses borderWidth as its alpha. It passes
 * Decoration the placeholder color picked on each recomposition from enabled, selected and the
 * live focus state, together with the theme's bodyLarge style and the content.
 */
package app.gnss

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

// Placeholder slot: faded by the given alpha and tinted by the field's enabled, error and focus state.
// flags and modifierBits are the change flags captured from the enclosing composable.
class BorderedBoxContent(
    private val borderWidth: Float,
    private val colors: TextFieldColors,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val flags: Int,
    private val content: @Composable () -> Unit,
    private val modifierBits: Int
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        Box(modifier.alpha(borderWidth)) {
            // Focus is collected as State from the interaction source, so gaining or losing focus
            // recomposes and swaps between the focused and unfocused colors.
            val focused by interactionSource.collectIsFocusedAsState()
            val color by rememberUpdatedState(
                when {
                    // Branch order sets precedence: a disabled field keeps the disabled color even
                    // when selected, and selected (the error color) wins over focus.
                    !enabled -> colors.disabledPlaceholderColor
                    selected -> colors.errorPlaceholderColor
                    focused -> colors.focusedPlaceholderColor
                    else -> colors.unfocusedPlaceholderColor
                }
            )
            Decoration(color, MaterialTheme.typography.bodyLarge, content)
        }
    }
}
