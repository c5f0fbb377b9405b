/*
 * Lays out the RSSI mode screen from values fixed at construction, plus two MutableState flags
 * owned by the caller that it writes back to. invoke stacks a status card, a card with the four
 * thresholds, a card with the current level, a row with a start/stop button and a settings button,
 * and a centred line naming the RSSI source. The shown numbers and strings are plain constructor
 * properties, so updated readings only appear through a new instance. The start/stop button flips
 * activeState, and the settings button only ever sets settingsState to true.
 */
package app.ble.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import app.ui.actions.AboutColors

/**
 * Screen content of the RSSI mode: a status card, a thresholds card and a level card,
 * two action buttons, and a line telling whether RSSI comes from the connection or from scanning.
 */
class RssiModeContent(
    private val connected: Boolean,
    private val statusTitle: String,
    private val statusDetail: String,
    private val low: Int?,
    private val mid: Int?,
    private val high: Int?,
    private val limit: Int?,
    private val settingsState: MutableState<Boolean>,
    private val level: Float,
    private val activeState: MutableState<Boolean>,
) {

    /**
     * The caller's padding is applied first and then the 16.dp inset, so the two add up: a 56.dp
     * top inset puts the first card 72.dp from the top.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = AboutColors.cardContainer()),
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    // Title and detail are shown as given, with no explicit style, so they take
                    // the theme's default text style.
                    Text(text = statusTitle)
                    Text(text = statusDetail)
                }
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = AboutColors.cardContainer()),
            ) {
                Text(
                    text = "$low / $mid / $high / $limit",
                    modifier = Modifier.padding(12.dp),
                )
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = AboutColors.cardContainer()),
            ) {
                Text(
                    text = level.toString(),
                    modifier = Modifier.padding(12.dp),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Button(
                    onClick = { activeState.value = !activeState.value },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = AboutColors.accent()),
                ) {
                    Icon(
                        imageVector = if (activeState.value) Icons.Default.Close else Icons.Default.PlayArrow,
                        contentDescription = null,
                    )
                }
                OutlinedButton(
                    onClick = { settingsState.value = true },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = AboutColors.accent()),
                ) {
                    Icon(imageVector = Icons.Default.Settings, contentDescription = null)
                }
            }
            // connected is fixed for this instance like the other values and picks between the
            // connected-mode and scan-mode strings.
            val mode = if (connected) {
                stringResource(R.string.ble_rssi_mode_connected)
            } else {
                stringResource(R.string.ble_rssi_mode_scan)
            }
            Text(
                text = mode,
                modifier = Modifier.fillMaxWidth(),
                color = AboutColors.titleText(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
