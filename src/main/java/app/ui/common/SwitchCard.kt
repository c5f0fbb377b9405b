/*
 * Supplies the notification pages' building blocks. SwitchCard lays out a full-width card whose
 * header row holds an icon, a title and a switch, with the caller's content below.
 * NotifyHistoryItem prints one notification record as a single line of text.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sensor.NotifyRecord
import app.ui.theme.AboutColors

/** The phone notifications' icon. */
fun notifyIcon(): ImageVector = Icons.Filled.Notifications

/** A card headed by an icon, a title and its switch, over its own content. */
@Composable
fun SwitchCard(icon: ImageVector, titleRes: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit, content: @Composable () -> Unit) {
    // The card's container uses the palette's surface colour rather than the Material default.
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.surface())) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Icon(icon, contentDescription = null)
                // weight(1f) lets the title take all the leftover width, which pushes the switch
                // to the row's end.
                Text(stringResource(titleRes), color = AboutColors.textPrimary(), modifier = Modifier.weight(1f))
                // The switch is controlled by the caller: it shows the checked value it is given
                // and only reports taps, so it changes only when the caller passes a new value.
                Switch(checked = checked, onCheckedChange = onCheckedChange)
            }
            // The content sits in the same column below the header, 8.dp apart.
            content()
        }
    }
}

/** One notification of the history: when, its id, title and text. */
@Composable
fun NotifyHistoryItem(record: NotifyRecord) {
    // Two spaces separate the fields. For example, id 3, title "Door" and text "Open" give the
    // time followed by "  #3  Door: Open".
    Text("${record.time}  #${record.id}  ${record.title}: ${record.text}", color = AboutColors.textPrimary(), style = MaterialTheme.typography.bodySmall)
}
