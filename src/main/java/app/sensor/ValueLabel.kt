package app.sensor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import java.util.Locale

/** One axis of a sensor card: its label and the value with three decimals and the unit. */
@Composable
fun ValueLabel(label: String, value: Float, unit: String) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(label, modifier = Modifier.weight(1f), color = AboutColors.textSecondary())
        Text(String.format(Locale.US, "%.3f %s", value, unit), fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodyMedium)
    }
}
