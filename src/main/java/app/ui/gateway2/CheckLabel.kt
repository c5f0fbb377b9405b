/*
 * Draws one full-width row with the label of a StringSource and, only when checked is true, an
 * accent-coloured tick at the far end. The row holds no state, so the caller decides which item is
 * checked.
 */
package app.ui.gateway2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.StringSource
import app.ui2.AboutColors

/**
 * Text label with optional "✓" indicator.
 */
@Composable
fun CheckLabel(item: StringSource, checked: Boolean) {
    // SpaceBetween puts the label at the start and the tick at the end of the padded width, with
    // both centred vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = item.label,
            color = AboutColors.textPrimary(),
            style = MaterialTheme.typography.bodySmall,
        )
        // When checked is false nothing is emitted here, so the label sits alone in the row.
        if (checked) {
            Text(
                "✓",
                color = AboutColors.accent(),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
