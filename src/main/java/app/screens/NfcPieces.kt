package app.screens

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.NfcCard
import com.torsavo.zaltavel.data.model.NfcConfig
import common.HintText

// The pieces NfcSensorContent is made of; TftpOperationsCardContent's status line (StatusMessage).

/** A card with an icon and a title over its content. */
@Composable
fun SectionCard(icon: ImageVector, title: Int, content: @Composable ColumnScope.() -> Unit) =
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Icon(icon, null, tint = AboutColors.accent())
                Text(stringResource(title), color = AboutColors.textPrimary(), style = MaterialTheme.typography.titleSmall)
            }
            content()
        }
    }

/** An operation's outcome: nothing while empty, the error colour for a failure. */
@Composable
fun StatusMessage(text: String, isError: Boolean) {
    if (text.isNotEmpty()) HintText(text, if (isError) AboutColors.errorColor() else AboutColors.textSecondary())
}

/**
 * Whether the phone can read cards: no NFC, NFC off (with the way to its settings), or the reader on;
 * then [statusText] (the forwarding's part) when there is one.
 */
@Composable
internal fun NfcSettingsSection(
    hasNfc: Boolean,
    adapterOn: MutableState<Boolean>,
    context: Context,
    config: MutableState<NfcConfig>,
    statusText: MutableState<String>,
) {
    when {
        !hasNfc -> HintText(stringResource(R.string.sensor_nfc_no_nfc), AboutColors.errorColor())
        !adapterOn.value -> {
            HintText(stringResource(R.string.sensor_nfc_disabled), AboutColors.textSecondary())
            TextButton(onClick = { context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }) {
                Text(stringResource(R.string.common_settings))
            }
        }
        else -> HintText(stringResource(R.string.sensor_nfc_reader_active), AboutColors.accent())
    }
    if (config.value.reportEnabled) StatusMessage(statusText.value, false)
}

@Composable
internal fun ClearLastCardLabel() = Text(stringResource(R.string.net_test_clear))

@Composable
internal fun ClearHistoryLabel() = Text(stringResource(R.string.net_test_clear))

/** A card's UID, type, technologies and NDEF records (ComposableContentLambda kind 8: a tap on an icon copies). */
@Composable
internal fun ColumnScope.NfcCardDetails(card: NfcCard, context: Context, clipboard: ClipboardManager, copiedMessage: String) =
    app.settings.ui.ComposableContentLambda(card, context, clipboard, copiedMessage, 8).renderCardContent(this)

/** One card of the history (its list is untyped): ScreenLambda kind 13's row; a tap copies the UID. */
@Composable
internal fun NfcHistoryItem(entry: Any?, onClick: () -> Unit) =
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        with(app.ui.compose.ScreenLambda(13, entry as NfcCard)) { CardContent() }
    }

/** Copies a card's UID and says so. */
internal fun openNfcCard(context: Context, clipboard: ClipboardManager, card: Any?, copiedMessage: String) {
    clipboard.setText(AnnotatedString((card as NfcCard).uid))
    Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show()
}
