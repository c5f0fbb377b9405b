/*
 * Draws one row for a device address with two equal-width buttons that report taps only by writing
 * that address into MutableState holders owned by the caller. The first button always writes to
 * deviceState. The second writes to nameState when enabled is true and to statusState otherwise,
 * so the caller tells the two actions apart by which holder changed.
 */
package app.ble.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.accentColor
import app.theme.activeColor
import app.theme.alertColor

@Composable
fun BleDeviceListItem(
    deviceState: MutableState<String>,
    address: String,
    highlighted: Boolean,
    enabled: Boolean,
    nameState: MutableState<String>,
    statusState: MutableState<String>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A highlighted row gets a fixed ARGB content colour instead of the theme accent, and its
        // label switches to Selected, so the selected row stands out by both colour and text.
        val contentColor = if (highlighted) Color(0xFFFFC107) else accentColor()
        Button(onClick = { deviceState.value = address },
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(contentColor = contentColor)) {
            Text(text = if (highlighted) "Selected" else "Select")
        }
        // Label and colour follow enabled the same way as the write target, so Disconnect always
        // writes nameState and Connect always writes statusState.
        Button(onClick = {
                if (enabled) {
                    nameState.value = address
                } else {
                    statusState.value = address
                }
            },
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(contentColor = if (enabled) alertColor() else activeColor())) {
            Text(text = if (enabled) "Disconnect" else "Connect")
        }
    }
}
