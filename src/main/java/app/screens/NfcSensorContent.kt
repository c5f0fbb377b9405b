/*
 * Builds two Compose content lambdas: one for a TFTP transfer card and one for the body of the NFC
 * sensor screen. Each function takes state holders and returns a lambda that its caller places as
 * slot content, so the MutableState values are read inside that lambda during composition and
 * changes to them recompose it. The TFTP card uses the single running flag both to disable its two
 * transfer buttons and to show a progress row, then shows the last status message. The NFC content
 * reads lastCard and config.history to choose between placeholder text and details, and sends its
 * clear actions to the view model.
 */
package app.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contactless
import androidx.compose.material.icons.filled.Nfc
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.accentColor
import app.theme.disabledColor
import app.theme.textPrimaryColor
import app.theme.textSecondaryColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.NfcCard
import com.torsavo.zaltavel.data.model.NfcConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Card content with the TFTP transfer buttons, a progress row while a
 * transfer is running, the last status message and a hint text.
 */
fun TftpOperationsCardContent(
    running: MutableState<Boolean>,
    canTransfer: Boolean,
    context: Context,
    downloadLauncher: ManagedActivityResultLauncher<String, Uri?>,
    lastSuccess: MutableState<Boolean>,
    lastStatus: MutableState<String>,
    remoteFile: MutableState<String>,
    uploadLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    localFile: MutableState<String>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.net_tftp_ops),
            color = textPrimaryColor(),
            style = MaterialTheme.typography.titleMedium,
        )
        // Both buttons use weight 1f, so they split the row width evenly whatever their label
        // lengths.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Only the download action receives canTransfer; the upload action gets no such flag.
            // The button's enabled state and its container colour both come from running, so a
            // button that cannot be pressed is also drawn in disabledColor.
            Button(
                onClick = {
                    startTftpDownload(canTransfer, context, downloadLauncher, lastSuccess, lastStatus, remoteFile)
                },
                modifier = Modifier.weight(1f),
                enabled = !running.value,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (!running.value) MaterialTheme.colorScheme.primary else disabledColor(),
                ),
            ) {
                // The label gets the running state holder itself rather than its current value, so
                // it reads the flag within its own composition.
                TftpDownloadLabel(running)
            }
            Button(
                onClick = {
                    startTftpUpload(context, uploadLauncher, localFile, lastSuccess, lastStatus)
                },
                modifier = Modifier.weight(1f),
                enabled = !running.value,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (!running.value) MaterialTheme.colorScheme.primary else disabledColor(),
                ),
            ) {
                TftpUploadLabel(running)
            }
        }
        // This row shows only while running is true, and the same flag disables both buttons, so
        // the spinner appears exactly when neither transfer can be started.
        if (running.value) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    color = accentColor(),
                    strokeWidth = 2.dp,
                )
                Text(
                    text = stringResource(R.string.net_tftp_transferring),
                    color = textSecondaryColor(),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // Both lastStatus and lastSuccess are read here, so the message recomposes whenever either
        // the download or the upload action writes a new result into them.
        StatusMessage(lastStatus.value, lastSuccess.value)
        Text(
            text = stringResource(R.string.net_tftp_client_hint),
            color = textSecondaryColor(),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Scaffold content of the NFC sensor screen: settings section, the last
 * detected card and the card history.
 */
fun NfcSensorContent(
    enabled: Boolean,
    editing: MutableState<Boolean>,
    context: Context,
    config: MutableState<NfcConfig>,
    statusText: MutableState<String>,
    lastCard: MutableState<NfcCard?>,
    vm: GatewayViewModel,
    clipboard: ClipboardManager,
    sensorName: String,
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The settings section receives the same config state that the history list below reads,
        // so changes made through the settings and changes to the history share one holder.
        SectionCard(Icons.Filled.Nfc, R.string.sensor_nfc_title) {
            NfcSettingsSection(enabled, editing, context, config, statusText)
        }

        // Header of the last card, with a clear action while a card is shown
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.sensor_nfc_last),
                modifier = Modifier.weight(1f),
                color = textPrimaryColor(),
                style = MaterialTheme.typography.titleSmall,
            )
            // The clear button appears only while a card is present. Once lastCard becomes null,
            // the button is dropped and the placeholder text takes the card's place.
            if (lastCard.value != null) {
                TextButton(onClick = { vm.clearNfcLastCard() }) {
                    ClearLastCardLabel()
                }
            }
        }
        // The state value is copied into a local val so that Kotlin can smart-cast it to non-null
        // in the else branch. A MutableState's value property cannot be smart-cast directly.
        val card = lastCard.value
        if (card == null) {
            Text(
                text = stringResource(R.string.sensor_nfc_none),
                color = textSecondaryColor(),
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            SectionCard(Icons.Filled.Contactless, R.string.sensor_nfc_card) {
                NfcCardDetails(card, context, clipboard, sensorName)
            }
        }

        // Header of the history, with a clear action while it has entries
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.sensor_nfc_history),
                modifier = Modifier.weight(1f),
                color = textPrimaryColor(),
                style = MaterialTheme.typography.titleSmall,
            )
            // The clear action appears only when there is something to clear. For an empty history
            // this row shows the title alone.
            if (config.value.history.isNotEmpty()) {
                TextButton(onClick = { vm.clearNfcHistory() }) {
                    ClearHistoryLabel()
                }
            }
        }
        // An empty history shows one placeholder line. Otherwise the list is drawn in full, one
        // row per entry in list order, inside the same scrolling column rather than a lazy list.
        if (config.value.history.isEmpty()) {
            Text(
                text = stringResource(R.string.sensor_nfc_history_empty),
                color = textSecondaryColor(),
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            for (historyCard in config.value.history) {
                // Each lambda captures its own historyCard, so tapping a row opens that entry. It
                // uses the same context, clipboard and sensorName that the last-card details use.
                NfcHistoryItem(historyCard, onClick = { openNfcCard(context, clipboard, historyCard, sensorName) })
            }
        }
    }
}
