/*
 * Builds the stream screen's log header, its menu items and the send-suffix menu items.
 * Open/closed state is held by the caller: StatusText only reports toggles through
 * onExpandedChange, and SendSuffixMenuItems writes the caller's MutableState objects. The header
 * menu reads and writes GatewayViewModel and shows the current choices in bold.
 */
package app.ui.stream

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * The stream log's header: [text] opens the menu of [content] ([expanded]); the trailing action runs
 * [onClick] (keeps the newest half of the log).
 */
@Composable
fun StatusText(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The weighted box takes whatever width the 32 dp clear button leaves, which keeps the button
    // at the end of the row.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The menu shares this box with the title, so it drops down from the title rather than
        // from the whole row.
        Box(modifier = Modifier.weight(1f)) {
            // Nothing here stores expanded: a tap only reports the flipped value, and the menu
            // opens once the caller passes that value back.
            Text(
                text = text,
                modifier = Modifier.clickable { onExpandedChange(!expanded) },
                color = AboutColors.textColor(),
                style = MaterialTheme.typography.titleSmall,
            )
            DropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) { content() }
        }
        IconButton(onClick = onClick, modifier = Modifier.size(32.dp)) {
            Icon(Icons.Filled.Delete, stringResource(R.string.common_clear), tint = AboutColors.textColor())
        }
    }
}

/** The log header's menu: the receive mode (log entries or raw text) and the display (text or hex). */
@Composable
fun StatusMenuContent(displayState: String, viewModel: GatewayViewModel) {
    // Collected so the bold mark follows logEnabled; true is the log-entry mode, so a false value
    // puts the raw item in bold.
    val entries = viewModel.logEnabled.collectAsState().value
    // A tap sends ENTRY or RAW through setReceiveMode rather than setting logEnabled directly.
    listOf(true to R.string.stream_receive_mode_log, false to R.string.stream_receive_mode_raw).forEach { (entry, label) ->
        DropdownMenuItem(
            text = { Text(stringResource(label), fontWeight = if (entries == entry) FontWeight.Bold else FontWeight.Normal) },
            onClick = { viewModel.setReceiveMode(if (entry) "ENTRY" else "RAW") },
        )
    }
    // A display tap writes displayMode directly, but the bold mark compares against the
    // displayState argument, so it follows only the value the caller passes in; no item in this
    // menu closes the menu.
    listOf("TEXT" to R.string.stream_display_text, "HEX" to R.string.stream_display_hex).forEach { (mode, label) ->
        DropdownMenuItem(
            text = { Text(stringResource(label), fontWeight = if (displayState == mode) FontWeight.Bold else FontWeight.Normal) },
            onClick = { viewModel.displayMode.value = mode },
        )
    }
}

/** What is appended to each sent text: nothing, or a line ending (written as escapes). */
val SEND_SUFFIXES = listOf("", "\\r\\n", "\\n", "\\r")

/** The suffix menu's items; choosing one keeps it in [selected] and closes the menu. */
@Composable
fun SendSuffixMenuItems(selected: MutableState<String>, expanded: MutableState<Boolean>) {
    // The empty suffix shows the none string, and the others show their escape text literally,
    // such as the four characters backslash, r, backslash, n; the entry equal to selected.value is
    // bold.
    SEND_SUFFIXES.forEach { suffix ->
        DropdownMenuItem(
            text = {
                Text(
                    text = suffix.ifEmpty { stringResource(R.string.stream_send_autofill_option_none) },
                    fontWeight = if (selected.value == suffix) FontWeight.Bold else FontWeight.Normal,
                )
            },
            onClick = {
                selected.value = suffix
                expanded.value = false
            },
        )
    }
}
