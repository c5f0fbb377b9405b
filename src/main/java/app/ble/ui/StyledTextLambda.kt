/*
 * Renders one Material 3 Text whose padding, typography and selected or unselected colour depend
 * on variant: 0 gives a compact labelSmall, 1 a roomier bodySmall, and any other value a
 * labelMedium. invoke passes the composer and content to host.Lowered.compose.
 */
package app.ble.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.colors.GroupedColors
import app.theme.AboutColors

/**
 * Text content shared by three label styles; [variant] picks padding, color and typography.
 */
class StyledTextLambda(
    val variant: Int,
    val text: String,
    val selected: Boolean,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) = host.Lowered.compose(composer) { content() }

    @Composable
    fun content() {
        when (variant) {
            // The selected and unselected lookups pass different keys, so each colour lookup gets
            // its own group.
            0 -> {
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 5.dp),
                    // The color helpers run their lookup inside a replaceable group with the given key.
                    color = if (selected) {
                        GroupedColors.selectedColor(currentComposer, 942968639, currentComposer, false)
                    } else {
                        GroupedColors.unselectedColor(currentComposer, 942968652, currentComposer, false)
                    },
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Colours come from two sources here: AboutColors when selected, GroupedColors
            // otherwise.
            1 -> {
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    color = if (selected) {
                        AboutColors.selectedTextColor()
                    } else {
                        GroupedColors.unselectedColor(currentComposer, 1337509372, currentComposer, false)
                    },
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            else -> {
                // Any variant other than 0 or 1 lands here, so an out-of-range value still renders
                // text rather than failing; only the unselected colour comes from AboutColors.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                    color = if (selected) z0.q_2.b else AboutColors.unselectedTextColor(),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}
