/*
 * Lays out a row of equal-width tappable segments, one per option, and highlights whichever option
 * equals the selected value. A tap reports that option's value through onSelected and leaves
 * changing the selection to the caller.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AboutColors

/**
 * A row of segments, one per option (value to label); the selected one is highlighted and a tap
 * on another selects its value.
 */
@Composable
fun <T> SegmentedSelector(
    options: List<Pair<T, String>>,
    selected: T,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    spacing: Dp = 4.dp,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing)) {
        // Matching uses ==, so if no value equals selected then nothing is highlighted, and
        // duplicate values are highlighted together.
        options.forEach { (value, label) ->
            val isSelected = value == selected
            // Modifier order matters here: background and selectable come before padding, so the
            // coloured shape and the touch area both include the padding. weight(1f) gives each of
            // three options a third of the width, less the spacing.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(if (isSelected) AboutColors.accent() else AboutColors.cardColor(), RoundedCornerShape(6.dp))
                    .selectable(isSelected) { onSelected(value) }
                    .padding(vertical = if (compact) 4.dp else 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    label,
                    color = if (isSelected) AboutColors.onAccent() else AboutColors.textSecondary(),
                    maxLines = 1,
                    style = if (compact) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}
