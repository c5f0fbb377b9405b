package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.AboutColors

/** A button of an icon over its label. */
@Composable
fun IconLabelButton(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Icon(icon, contentDescription = null)
            Text(label)
        }
    }
}

@Composable
fun InfoRow(label: String, value: String) = common.InfoRow(label, value)

// The label-and-value rows of the monitor's echo labels (monitor.EchoLabel), one per layout.

/** The label at the start and the value at the end of a full-width row. */
@Composable
fun renderFlatLabeledRow(label: String, value: String) = common.InfoRow(label, value)

/** The label and the value side by side, centred vertically. */
@Composable
fun renderVAlignedLabeledRow(label: String, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, color = AboutColors.textSecondary(), style = MaterialTheme.typography.bodySmall)
        Text(value, color = AboutColors.textPrimary(), style = MaterialTheme.typography.bodyMedium)
    }
}

/** The label in a column of fixed share of the row, the value in the rest. */
@Composable
fun renderAlignedLabeledRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(0.4f), color = AboutColors.textSecondary(), style = MaterialTheme.typography.bodySmall)
        Text(value, modifier = Modifier.weight(0.6f), color = AboutColors.textPrimary(), style = MaterialTheme.typography.bodyMedium)
    }
}

/** The label over its value. */
@Composable
fun renderLabeledRow(label: String, value: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, color = AboutColors.textSecondary(), style = MaterialTheme.typography.labelSmall)
        Text(value, color = AboutColors.textPrimary(), style = MaterialTheme.typography.bodyMedium)
    }
}

/** The label and the value on one row in small type. */
@Composable
fun renderCompactLabeledRow(label: String, value: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label, color = AboutColors.textSecondary(), style = MaterialTheme.typography.labelSmall)
        Text(value, color = AboutColors.textPrimary(), style = MaterialTheme.typography.labelSmall)
    }
}

/** A label over a value with a copy button ([onCopy]). */
@Composable
fun CopyableField(label: String, value: String, onCopy: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(label, color = AboutColors.textSecondary(), style = MaterialTheme.typography.labelSmall)
            Text(value, color = AboutColors.textPrimary(), style = MaterialTheme.typography.bodyMedium)
        }
        androidx.compose.material3.IconButton(onClick = onCopy) {
            Icon(app.animate.copyIcon, contentDescription = androidx.compose.ui.res.stringResource(com.torsavo.zaltavel.R.string.common_copy))
        }
    }
}

/** A text shown in a box; a tap on it edits it ([onEdit]). */
@Composable
fun EditableTextBox(text: String, modifier: Modifier, onEdit: () -> Unit) {
    Column(modifier = modifier.clickable(onClick = onEdit).padding(12.dp)) {
        Text(text, color = AboutColors.textPrimary(), style = MaterialTheme.typography.bodyMedium)
    }
}

/** One QR slot: its number and text; a tap on the text edits it ([onEdit]), the button shows it full size ([onPreview]). */
@Composable
fun QrSlotField(index: Int, text: String, modifier: Modifier, onEdit: () -> Unit, onPreview: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("QR ${index + 1}", color = AboutColors.textSecondary(), style = MaterialTheme.typography.labelSmall)
        EditableTextBox(text, Modifier.fillMaxWidth(), onEdit)
        TextButton(onClick = onPreview) { Text("QR ${index + 1}") }
    }
}
