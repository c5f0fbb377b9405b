/*
 * Builds one header row for a Bluetooth mode: a single-line title, an optional status indicator
 * and an optional trailing slot. The status part appears only when showDetails is true. It reads
 * two State values, so it updates when slaveEnabled or connectionState changes. In slave mode a
 * fixed-colour dot and label replace the state-coloured dot, while the connected and connecting
 * labels are added whether or not slave mode is on.
 */
package app.ble.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ble.ConnectionState
import app.theme.accentColor
import app.theme.activeColor
import app.theme.alertColor
import app.theme.titleColor
import com.torsavo.zaltavel.R
import state.q_2

@Composable
fun BleModeContent(
    title: String,
    showDetails: Boolean,
    showActions: Boolean,
    onConnect: () -> Unit,
    content: (@Composable () -> Unit)?,
    slaveEnabled: State<Boolean>,
    connectionState: State<ConnectionState>,
){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight with fill = false lets a long title shrink and end in an ellipsis instead of
        // pushing out the status and trailing content, and stops a short title from stretching.
        Text(
            text = title,
            modifier = Modifier.weight(1f, fill = false),
            color = titleColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
        if (showDetails) {
            // Exactly one dot is drawn, because this branch and the next test the same value with
            // opposite conditions.
            if (!slaveEnabled.value) {
                // Status dot colour, chosen by the position of the state in ConnectionState
                val dotColor = when (connectionState.value.ordinal) {
                    // Ordinals 0 and 1 use colours built from q_2 values, 2 uses the active colour
                    // and 3 the alert colour. An ordinal of 4 or more throws, so adding a
                    // ConnectionState constant or reordering the enum changes or breaks this
                    // mapping.
                    0 -> Color(q_2.c.toULong())
                    1 -> Color(q_2.g.toULong())
                    2 -> activeColor()
                    3 -> alertColor()
                    else -> throw NoWhenBranchMatchedException()
                }
                Box(modifier = Modifier.size(8.dp).background(dotColor, MaterialTheme.shapes.extraLarge))
            }
            if (slaveEnabled.value) {
                Box(
                    modifier = Modifier.size(8.dp)
                        .background(Color(0xFF4CAF50), MaterialTheme.shapes.extraLarge)
                )
                Text(
                    text = stringResource(R.string.ble_mode_slave),
                    color = Color(0xFF4CAF50),
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The connected label also needs showActions, while the connecting label does not. In
            // any other state, or when connected without showActions, nothing is added here.
            if (connectionState.value == ConnectionState.CONNECTED && showActions) {
                Text(
                    text = stringResource(R.string.ble_connected),
                    color = accentColor(),
                    style = MaterialTheme.typography.labelSmall
                )
                TextButton(onClick = { onConnect() }) {
                    Text(text = "")
                }
            } else if (connectionState.value == ConnectionState.CONNECTING) {
                Text(
                    text = stringResource(R.string.ble_connecting),
                    color = Color(q_2.g.toULong()),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        // The weighted Spacer is added only together with content and pushes that content to the
        // row's end. Without content, the title and status stay packed at the start.
        if (content != null) {
            Spacer(modifier = Modifier.weight(1f))
            content()
        }
    }
}
