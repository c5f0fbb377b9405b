package app.ble.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R

/** The BLE map card's badge: [text] in [color] on a tinted rounded background. */
@Composable
fun ModeBadge(text: String, color: Color) {
    Text(
        text = text,
        modifier = Modifier.background(color.copy(alpha = 0.12f), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = color,
        style = MaterialTheme.typography.labelSmall,
    )
}

/** The label of a characteristic's mapping mode by its property key (as BleDetailPieces names the properties). */
fun modeLabelRes(modeKey: String): Int = when (modeKey) {
    "INDICATE" -> R.string.ble_mapping_mode_indicate
    "WRITE" -> R.string.ble_mapping_mode_write_response
    "WRITE_NR" -> R.string.ble_mapping_mode_write_no_response
    else -> R.string.ble_mapping_mode_notify
}
