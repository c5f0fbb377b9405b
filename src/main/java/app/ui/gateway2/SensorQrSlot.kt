/*
 * Provides small form pieces: two number labels that turn accent-coloured when their value equals
 * the shared selected state, and a numbered text area for a sensor QR slot. The number labels only
 * read selected, so they recompose when a parent changes it. The slot writes each edit straight
 * into content.
 */
package app.ui.gateway2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.FormTextField
import app.ui2.AboutColors
import com.torsavo.zaltavel.R

/**
 * Number option text, highlighted when it is the selected value.
 */
@Composable
fun NumberOption(value: Int, selected: MutableState<Int>) {
    Text(
        value.toString(),
        color = if (value == selected.value) AboutColors.accent() else AboutColors.textPrimary(),
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Number option text with the default text style, highlighted when it is the selected value.
 */
@Composable
fun NumberOptionUnstyled(value: Int, selected: MutableState<Int>) {
    // Unlike NumberOption, an unselected value uses the secondary text colour instead of the
    // primary one.
    Text(
        value.toString(),
        color = if (selected.value == value) AboutColors.accent() else AboutColors.textSecondary(),
    )
}

@Composable
fun SensorQrSlot(slot: Int, content: MutableState<String>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // slot is zero-based, so slot 0 is shown as 1 in the formatted heading.
        Text(
            stringResource(R.string.sensor_qr_slot, slot + 1),
            color = AboutColors.textSecondary(),
            style = MaterialTheme.typography.labelMedium,
        )
        // The field shows content.value and writes every edit back to it. Multi-line input lets
        // long QR content wrap, with up to six visible lines.
        FormTextField(
            value = content.value,
            onValueChange = {
                content.value = it
            },
            placeholder = stringResource(R.string.sensor_qr_content_hint),
            modifier = Modifier.fillMaxWidth(),
            singleLine = false,
            maxLines = 6,
        )
    }
}
