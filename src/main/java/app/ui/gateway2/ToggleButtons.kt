package app.ui.gateway2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.theme.SettingsColors

/** One button per option (its key, its label), the [selected] key's checked; a tap hands its key to [onSelected]. */
@Composable
fun ToggleButtons(options: List<Pair<String, String>>, selected: String, onSelected: (String) -> Unit, spacing: Dp) {
    Row(horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.CenterVertically) {
        for ((key, label) in options) {
            Row(Modifier.clickable { onSelected(key) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = key == selected, onClick = { onSelected(key) })
                Text(label, color = SettingsColors.title())
            }
        }
    }
}
