/*
 * Reusable Compose pieces for screens: a titled card section, a log panel built on it, a
 * connection-status row and two form controls. logPanel hands its clear button to titledSection as
 * the trailing slot and its entries as the content, so both share the same card look. Colors come
 * from AboutColors, except the connecting state of statusLabel, which uses neutralColor declared
 * at the end. None of these functions hold state; each value is passed in and each change goes
 * back to the caller through a callback.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.settings.ui.AboutColors

/**
 * Card that always fills the available width, with a title row on top and the caller's content
 * below it. The outer modifier goes to the Card, while contentModifier goes to the inner Column,
 * so padding for the title and content belongs in contentModifier.
 */
@Composable
fun titledSection(
    title: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    trailing: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = AboutColors.background()
        )
    ) {
        Column(modifier = contentModifier) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                // Trailing content runs in RowScope right after the title with no spacer, so a
                // caller that wants it at the far end has to give it a weight itself.
                trailing()
            }
            // Content runs in ColumnScope below the title row, without any gap or divider added
            // here.
            content()
        }
    }
}

@Composable
fun logPanel(
    logs: List<String>,
    title: String,
    emptyText: String,
    clearText: String,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the default contentModifier is used here, so the log text gets no inner padding from
    // this panel; the clear button is disabled whenever the list is empty.
    titledSection(
        title = title,
        modifier = modifier,
        trailing = {
            TextButton(onClick = onClear, enabled = logs.isNotEmpty()) {
                Text(text = clearText)
            }
        }
    ) {
        // An empty list shows emptyText instead of an empty column.
        if (logs.isEmpty()) {
            Text(text = emptyText)
        } else {
            // Each string becomes one Text in list order inside a plain Column with no scrolling,
            // so every entry is composed and a long list makes the card grow.
            Column {
                logs.forEach { Text(text = it) }
            }
        }
    }
}

// ── Status label ──────────────────────────────────────────────────────────────

@Composable
fun statusLabel(
    status: app.jt808.ConnectionState,
    labels: NetStatusLabels,
    text: String = "",
    modifier: Modifier = Modifier,
) {
    // The when covers the three connection states, pairing each with its label and color; for
    // example, CONNECTED gives labels.connected drawn in the accent color.
    val (label, color) = when (status) {
        app.jt808.ConnectionState.DISCONNECTED -> labels.disconnected to AboutColors.text()
        app.jt808.ConnectionState.CONNECTING -> labels.connecting to neutralColor
        app.jt808.ConnectionState.CONNECTED -> labels.connected to AboutColors.accent()
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colored status dot
        Box(modifier = Modifier.size(10.dp).background(color, CircleShape))
        Text(text = label, color = color, style = MaterialTheme.typography.bodySmall)
        // The default empty text shows nothing; otherwise the weighted spacer pushes it to the
        // right end of the row.
        if (text.isNotEmpty()) {
            Spacer(modifier = Modifier.weight(1f))
            Text(text = text, color = AboutColors.text(), style = MaterialTheme.typography.bodySmall)
        }
    }
}

// ── Form components ───────────────────────────────────────────────────────────

/** Row with a label, an optional subtitle and a trailing switch. */
@Composable
fun labeledCheckbox(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    subtitle: String? = null,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f lets the text column take the remaining width, which keeps the switch at the
        // right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = label, color = AboutColors.textPrimary(), style = MaterialTheme.typography.bodyMedium)
            // A null or empty subtitle is skipped, so no blank line is left under the label.
            if (!subtitle.isNullOrEmpty()) {
                Text(text = subtitle, color = AboutColors.text(), style = MaterialTheme.typography.labelSmall)
            }
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedTrackColor = AboutColors.accent(),
                checkedThumbColor = AboutColors.thumb()
            )
        )
    }
}

/** Bordered text field with a label above it. */
@Composable
fun labeledTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    placeholder: String = "",
    minHeight: Int = 64,
    height: Dp? = null,
    enabled: Boolean = true,
) {
    // The label sits above the bordered box with a 4 dp gap.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(text = label, color = AboutColors.text(), style = MaterialTheme.typography.labelSmall)
        // A fixed height makes the field scroll vertically; otherwise it only has a minimum height.
        Box(
            modifier = Modifier.fillMaxWidth()
                .then(if (height != null) Modifier.height(height) else Modifier.heightIn(min = minHeight.dp))
                .border(
                    1.dp,
                    if (enabled) AboutColors.border() else AboutColors.border().copy(alpha = 0.4f),
                    RoundedCornerShape(8.dp)
                )
                .padding(12.dp)
        ) {
            // Box stacks its children, so the placeholder is drawn under the text field and shows
            // only while the value is empty.
            if (value.isEmpty() && placeholder.isNotEmpty()) {
                Text(
                    text = placeholder,
                    color = AboutColors.text().copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Scrolling is added only when a fixed height is set, matching the box, which then
            // cannot grow; with only minHeight the field grows with its text.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth()
                    .then(if (height != null) Modifier.verticalScroll(rememberScrollState()) else Modifier),
                enabled = enabled,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = AboutColors.textPrimary(),
                    fontFamily = FontFamily.Monospace
                ),
                cursorBrush = SolidColor(AboutColors.accent()),
                visualTransformation = if (keyboardType == KeyboardType.Password) {
                    // Choosing KeyboardType.Password also masks the typed characters; every other
                    // keyboard type shows the text as entered.
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                }
            )
        }
    }
}

/**
 * Opaque color used by statusLabel for the CONNECTING dot and label.
 */
val neutralColor: Color = Color(0xFFE6A700)
const val defaultIndex: Int = 0
