/*
 * Shows one three-axis sensor reading as a card: a title row with a badge, then one labelled line
 * per axis with the shared unit. It keeps no state of its own, so the caller passes fresh values
 * and the highlight flag on each recomposition.
 */
package app.sensor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import t4.AboutColors

@Composable
fun SensorAxisCard(
    title: String,
    unit: String,
    highlighted: Boolean,
    x: Float,
    y: Float,
    z: Float,
    highlightLabel: String
) {
    Card {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleSmall,
                    color = AboutColors.titleText()
                )
                // Only the highlighted branch puts text in the badge, showing highlightLabel on
                // the accent color at 15% alpha. Otherwise the surface uses badgeBackground with
                // empty content.
                if (!highlighted) {
                    Surface(
                        shape = RoundedCornerShape(4.dp),
                        color = AboutColors.badgeBackground()
                    ) {}
                } else {
                    Surface(
                        shape = RoundedCornerShape(4.dp),
                        color = AboutColors.accent().copy(alpha = 0.15f)
                    ) {
                        Text(
                            text = highlightLabel,
                        )
                    }
                }
            }
            // Axis names are fixed literals rather than string resources, and all three lines take
            // the same unit, so x, y and z are shown in one measure.
            ValueLabel(label = "X", value = x, unit = unit)
            ValueLabel(label = "Y", value = y, unit = unit)
            ValueLabel(label = "Z", value = z, unit = unit)
        }
    }
}
