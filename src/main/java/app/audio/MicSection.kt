/*
 * Lays out the microphone card as a title row with the record switch, an optional permission
 * notice, the level meter and a gain row. The card keeps no state: micOn, gain and level come from
 * the caller, and every change goes back through the callbacks.
 */
package app.audio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.sensor.AudioLevelBars
import app.ui.gateway.AboutColors
import com.torsavo.zaltavel.R

/**
 * The microphone card: its switch records while [enabled] (the permission granted), the meter shows
 * the recorded [level], and the slider sets the gain.
 */
@Composable
fun MicSection(
    enabled: Boolean,
    micOn: Boolean,
    onToggle: () -> Unit,
    permissionGranted: Boolean,
    onRequestPermission: () -> Unit,
    gain: Float,
    onGainChange: (Float) -> Unit,
    level: Float,
) {
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.sensor_mic_record), modifier = Modifier.weight(1f), color = AboutColors.primary(), style = MaterialTheme.typography.bodyLarge)
                // The new checked value is ignored; the switch only moves once the caller flips
                // micOn in onToggle.
                Switch(checked = micOn, onCheckedChange = { onToggle() }, enabled = enabled)
            }
            // This shows only without permission; the switch and slider still follow enabled,
            // which the caller decides.
            if (!permissionGranted) {
                Text(stringResource(R.string.sensor_mic_no_permission), color = AboutColors.secondary())
                TextButton(onClick = onRequestPermission) { Text(stringResource(R.string.ble_perm_grant)) }
            }
            AudioLevelBars(level, micOn, Modifier.fillMaxWidth().height(48.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.sensor_mic_gain), color = AboutColors.secondary())
                // Gain runs from 0 to 4, and raw floats such as 1.37 go straight to the caller.
                Slider(value = gain, onValueChange = onGainChange, modifier = Modifier.weight(1f), enabled = enabled, valueRange = 0f..4f)
                // One decimal is shown, so 1.37 appears as 1.4; the fixed 36 dp width and
                // monospace font keep the slider from shifting as the digits change.
                Text("%.1f".format(gain), modifier = Modifier.width(36.dp), color = AboutColors.primary(), fontFamily = FontFamily.Monospace)
            }
        }
    }
}
