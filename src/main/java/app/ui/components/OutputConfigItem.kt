package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.gateway.RouteEntry
import com.torsavo.zaltavel.data.model.OutputConfig

/**
 * One output of the output list: its name opens it ([onClick]), the switch turns it on or off ([onToggleEnabled]),
 * the bin removes it ([onDelete]); switch and bin only while [enabled] (not running). An invalid output's name is
 * marked.
 */
@Composable
fun OutputConfigItem(
    item: OutputConfig,
    index: Int,
    isValid: Boolean,
    enabled: Boolean,
    onClick: () -> Any?,
    onDelete: () -> Any?,
    onToggleEnabled: () -> Any?,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f)) { RouteEntry(if (isValid) item.name else "${item.name} (!)") { onClick() } }
        Switch(checked = item.isEnabled, onCheckedChange = { onToggleEnabled() }, enabled = enabled)
        IconButton(onClick = { onDelete() }, enabled = enabled) {
            Icon(Icons.Default.Delete, contentDescription = null)
        }
    }
}
