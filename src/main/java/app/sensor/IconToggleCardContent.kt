/*
 * Lays out a full-width card body: a top row holds a tinted icon, a text label and a Material 3
 * switch, and a padded column below it holds the caller's content. The switch is controlled: it
 * shows the checked value passed in and reports each flip through onCheckedChange, so the caller
 * must store the new value and recompose before the switch moves. Colors come from AboutColors,
 * and the accent is shared by the icon tint and the checked track.
 */
package app.sensor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.gateway.AboutColors
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Simple icon toggle card content.
 *
 * @param icon Card icon
 * @param labelRes String resource ID for toggle label
 * @param checked Current toggle state
 * @param onCheckedChange Callback when toggle changes
 * @param content Content shown below the toggle row
 */
@Composable
internal fun ColumnScope.IconToggleCardContent(
    icon: ImageVector,
    labelRes: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val accent = AboutColors.accent()
    val onSurface = AboutColors.primary()

    // Everything is wrapped in a new Column, so content receives this inner column's scope rather
    // than the caller's.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Toggle row: icon + label + switch
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, end = 8.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, which leaves the label text to describe the row.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = accent
            )
            Spacer(Modifier.width(12.dp))
            // Weight 1f gives the label all the width left after the icon, spacer and switch,
            // which pins the switch to the row's end; a long label wraps instead of pushing the
            // switch out of the row.
            Text(
                text = labelRes.resStr(),
                modifier = Modifier.weight(1f),
                color = onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AboutColors.onAccent(),
                    checkedTrackColor = AboutColors.accent()
                )
            )
        }
        // Caller content is stacked with 2dp gaps and inset 16dp on both sides, the same start
        // inset as the toggle row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            content()
        }
    }
}
