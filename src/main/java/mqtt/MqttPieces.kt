/*
 * Stateless Compose pieces for the MQTT section: a publish button label, a labelled multiline
 * field and a retain checkbox row. Callers own the text and checkbox values and get changes
 * through callbacks.
 */
package mqtt

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R
import common.FieldLabel

/** The MQTT section's button labels. */
object MqttCardContent {
    /**
     * The RowScope receiver lets it be passed directly as a Button's content slot.
     */
    @JvmField val SendLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.net_mqtt_publish)) }
}

/** A labelled text field of several lines, at most [maxHeight] tall. */
@Composable
fun MultilineInput(label: String, value: String, onValueChange: (String) -> Unit, maxHeight: Dp) = Column {
    // The label appears above the field and again as the placeholder while the value is empty.
    FieldLabel(label)
    // minLines keeps the field at least three lines tall, and heightIn stops it from growing past
    // maxHeight.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().heightIn(max = maxHeight),
        placeholder = { Text(label) },
        minLines = 3,
    )
}

/** The publish options (retain): a change is handed on, then applied. */
@Composable
fun MqttTestOptions(options: Boolean, onChange: (Boolean) -> Unit, onApply: () -> Unit) =
    Row(verticalAlignment = Alignment.CenterVertically) {
        // onChange runs first, so onApply can act on the caller's updated value.
        Checkbox(checked = options, onCheckedChange = { onChange(it); onApply() })
        // Only the checkbox toggles; the text is not clickable.
        Text(stringResource(R.string.net_mqtt_retain), color = AboutColors.textPrimary())
    }
