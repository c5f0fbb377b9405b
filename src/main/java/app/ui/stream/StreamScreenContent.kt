/*
 * Draws the stream screen as one composable, with a status header and the received-message list
 * filling the upper part and a send area below once the connection config reports ready. The class
 * keeps no state of its own. Every value it shows comes from the states and view model passed to
 * its constructor. Every user action is written back into those MutableStates or handed to the
 * view model through trimLog and send. The send area has a header row that toggles expansion and a
 * toolbar; when expanded it adds a height-capped scrolling block (char pad, input field, error
 * line) and a button row for suffix, extra tool and send. Input edits, the clear icon, mode
 * switches and successful sends all reset the error text, so an error stays only until the input
 * next changes.
 */
package app.ui.stream

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Holds only references. The MutableState fields are shared with the caller, so writes here
 * (expansion flags, input text, error, selected mode and suffix, tool flags) are seen wherever the
 * caller reads them. By contrast, moreToolsVisible, sendEnabled, extraToolAvailable,
 * sendAreaMaxHeight and charPadItems are plain values fixed for the life of the instance, so a
 * change to them shows only when the caller builds a new instance.
 */
class StreamScreenContent(
    private val enabledState: MutableState<Boolean>,
    private val lazyListState: LazyListState,
    private val itemsState: MutableState<List<String>>,
    private val titleState: State<String>,
    private val viewModel: GatewayViewModel,
    private val displayState: State<String>,
    private val connectionState: State<UiState>,
    private val sendAreaExpanded: MutableState<Boolean>,
    private val sendAreaScrollState: ScrollState,
    private val sendAreaMaxHeight: Dp,
    private val inputText: MutableState<TextFieldValue>,
    private val inputError: MutableState<String>,
    private val historyExpanded: MutableState<Boolean>,
    private val charPadEnabled: MutableState<Boolean>,
    private val moreToolsVisible: Boolean,
    private val context: Context,
    private val moreToolsState: MutableState<Boolean>,
    private val displayFormat: MutableState<SendMode>,
    private val charPadItems: List<String>,
    private val sendEnabled: Boolean,
    private val suffixMenuExpanded: MutableState<Boolean>,
    private val sendSuffix: MutableState<String>,
    private val extraToolAvailable: Boolean,
    private val extraToolState: MutableState<Boolean>,
) {

    /**
     * The opt-in covers FlowRow, used for the char pad. The caller's scaffold padding is applied
     * once on the outer Box, so nothing below has to account for it again.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun renderStreamScreen(padding: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize().padding(padding)
        ) {
            // Vertical split: the log column takes all spare height through weight, and the send
            // area below is sized by its own content.
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) lets the log area shrink when the send area expands, instead of the
                // send area being pushed off screen.
                Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    // The header's expanded flag is read from and written to enabledState, and a
                    // tap on it calls trimLog on the view model. StatusMenuContent receives the
                    // current displayState text on each recomposition.
                    StatusText(
                        expanded = enabledState.value,
                        onExpandedChange = { enabledState.value = it },
                        text = titleState.value,
                        onClick = { viewModel.trimLog() },
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    ) {
                        StatusMenuContent(displayState = displayState.value, viewModel = viewModel)
                    }

                    // With no messages the list is replaced by a centered empty hint, so
                    // lazyListState is not attached to any list in that case.
                    if (itemsState.value.isEmpty()) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(
                                    text = stringResource(R.string.common_empty),
                                    color = AboutColors.textColor(),
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                                Text(
                                    text = stringResource(R.string.stream_receive_empty_hint),
                                    color = AboutColors.textColor().copy(
                                        alpha = 0.7f,
                                    ),
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    } else {
                        // Uses the caller's lazyListState, so the caller can read or set the
                        // scroll position, for example to follow newly added lines.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                            state = lazyListState,
                            verticalArrangement = Arrangement.spacedBy(1.dp),
                        ) {
                            // Each string becomes one small text row; with no key given, rows are
                            // identified by their position in the list.
                            items(itemsState.value) { message ->
                                Text(
                                    text = message,
                                    color = AboutColors.textColorSecondary(),
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                }

                // Until config.isReady is true, a spinner card takes the place of the whole send
                // area, so none of the send controls exist and no send can be started.
                if (!connectionState.value.config.isReady) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Card(
                            modifier = Modifier.padding(24.dp),
                            colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor()),
                        ) {
                            CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Tapping anywhere on this header row toggles sendAreaExpanded; the TX and
                        // RX labels sit inside the row, so tapping them toggles it too.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    sendAreaExpanded.value = !sendAreaExpanded.value
                                },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The glyph mirrors sendAreaExpanded: it points down when the area
                                // is open and right when it is closed.
                                Text(
                                    text = if (sendAreaExpanded.value) "▾" else "▸",
                                    color = AboutColors.accentColor(),
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                Text(
                                    text = stringResource(R.string.stream_send_area),
                                    color = AboutColors.textColor(),
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                // Any connection state other than CONNECTED shows the
                                // not-connected label in place of the last transmitted value.
                                if (connectionState.value.state != ConnectionState.CONNECTED) {
                                    Text(
                                        text = stringResource(R.string.stream_send_input_not_connected),
                                        color = AboutColors.errorColor(),
                                        style = MaterialTheme.typography.labelSmall,
                                    )
                                } else {
                                    Text(
                                        text = "↓TX:" + connectionState.value.lastTx,
                                        color = AboutColors.textColor(),
                                        style = MaterialTheme.typography.labelSmall,
                                    )
                                }
                            }

                            // lastRx is shown in every connection state, pushed to the far end of
                            // the row by SpaceBetween.
                            Text(
                                text = "↑RX:" + connectionState.value.lastRx,
                                color = AboutColors.textColor(),
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The clear control is clickable only while the input has text; in
                            // that case its tint switches to the error color to show it is active.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .clickable(enabled = inputText.value.text.isNotEmpty()) {
                                        // Clearing also drops the error, since the error described
                                        // text that is now gone.
                                        inputText.value = TextFieldValue("")
                                        inputError.value = ""
                                    }
                                    .padding(horizontal = 6.dp, vertical = 4.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Clear,
                                    contentDescription = stringResource(R.string.stream_send_clear_content),
                                    modifier = Modifier.size(20.dp),
                                    tint = if (inputText.value.text.isNotEmpty()) {
                                        AboutColors.errorColor()
                                    } else AboutColors.textColor(),
                                )
                            }

                            // When moreToolsVisible is false, a tap only shows a short
                            // not-connected toast; otherwise it sets moreToolsState to true, and
                            // this class never sets it back to false.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .clickable {
                                        if (moreToolsVisible) {
                                            moreToolsState.value = true
                                        } else {
                                            Toast.makeText(
                                                context,
                                                R.string.stream_send_input_not_connected,
                                                Toast.LENGTH_SHORT,
                                            ).show()
                                        }
                                    }
                                    .padding(horizontal = 6.dp, vertical = 4.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Build,
                                    contentDescription = stringResource(R.string.stream_send_more_tools),
                                    modifier = Modifier.size(20.dp),
                                    tint = if (moreToolsVisible) {
                                        AboutColors.accentColor()
                                    } else AboutColors.textColor(),
                                )
                            }

                            // Only flips historyExpanded; nothing in this class reads the flag, so
                            // whatever it opens is driven by the holder of that state.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .clickable { historyExpanded.value = !historyExpanded.value }
                                    .padding(horizontal = 10.dp, vertical = 6.dp)
                            ) {
                                Text(
                                    text = stringResource(R.string.stream_send_history),
                                    color = AboutColors.textColor(),
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }

                            // Toggles the char pad, which appears only inside the expanded send
                            // area; the icon tint follows the flag, with accent meaning on.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .clickable { charPadEnabled.value = !charPadEnabled.value }
                                    .padding(horizontal = 6.dp, vertical = 4.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Edit,
                                    contentDescription = stringResource(R.string.stream_send_charpad),
                                    modifier = Modifier.size(20.dp),
                                    tint = if (charPadEnabled.value) {
                                        AboutColors.accentColor()
                                    } else AboutColors.textColor(),
                                )
                            }

                            // Text / hex input mode selector
                            Row(
                                modifier = Modifier
                                    .border(1.dp, AboutColors.borderColor(), RoundedCornerShape(6.dp))
                                    .padding(3.dp),
                                horizontalArrangement = Arrangement.spacedBy(3.dp),
                            ) {
                                // One chip per SendMode, built from mode-to-label pairs; the
                                // selected chip gets a faint accent background and accent text.
                                listOf(
                                    SendMode.ASCII to stringResource(R.string.stream_display_text),
                                    SendMode.HEX to stringResource(R.string.stream_display_hex),
                                ).forEach { (mode, label) ->
                                    Box(
                                        modifier = Modifier
                                            .background(
                                                if (displayFormat.value == mode) {
                                                    AboutColors.accentColor().copy(alpha = 0.15f)
                                                } else Color.Transparent,
                                                RoundedCornerShape(4.dp),
                                            )
                                            .clickable {
                                                // Tapping the already selected mode does nothing, so
                                                // the current input survives a repeated tap.
                                                if (displayFormat.value != mode) {
                                                    displayFormat.value = mode
                                                    // Switching mode empties the input and the error, so
                                                    // text typed under one mode is never submitted under
                                                    // the other.
                                                    inputText.value = TextFieldValue("")
                                                    inputError.value = ""
                                                }
                                            }
                                            .padding(horizontal = 12.dp, vertical = 6.dp)
                                    ) {
                                        Text(
                                            text = label,
                                            color = if (displayFormat.value == mode) {
                                                AboutColors.accentColor()
                                            } else AboutColors.textColor(),
                                            style = MaterialTheme.typography.bodySmall,
                                        )
                                    }
                                }
                            }
                        }

                        // Everything below, including the send button row, exists only while the
                        // send area is expanded.
                        if (sendAreaExpanded.value) {
                            // heightIn caps this block at sendAreaMaxHeight, and verticalScroll
                            // lets a long char pad or a tall input scroll inside it. The button
                            // row that follows sits outside the cap and stays visible below it.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(max = sendAreaMaxHeight)
                                    .verticalScroll(sendAreaScrollState),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                            ) {
                                // Each pad item is appended to the input as a whole string, and
                                // tapping an item clears any pending error.
                                if (charPadEnabled.value) {
                                    FlowRow(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                                        verticalArrangement = Arrangement.spacedBy(6.dp),
                                    ) {
                                        charPadItems.forEach { item ->
                                            Box(
                                                modifier = Modifier
                                                    .border(1.dp, AboutColors.borderColor(), RoundedCornerShape(4.dp))
                                                    .clip(RoundedCornerShape(4.dp))
                                                    .clickable {
                                                        // Example: input "12" and item "34" give "1234" with
                                                        // a collapsed selection at 4, which puts the cursor
                                                        // at the end. Without the TextRange the cursor would
                                                        // jump to the start, because a new TextFieldValue
                                                        // defaults its selection to position 0.
                                                        val text = inputText.value.text + item
                                                        inputText.value = TextFieldValue(text, TextRange(text.length))
                                                        inputError.value = ""
                                                    }
                                                    .padding(horizontal = 8.dp, vertical = 4.dp)
                                            ) {
                                                Text(
                                                    text = item,
                                                    color = AboutColors.textColorSecondary(),
                                                    style = MaterialTheme.typography.bodySmall,
                                                )
                                            }
                                        }
                                    }
                                }

                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Every edit stores the full TextFieldValue, keeping the
                                    // user's cursor and selection, and clears any error. The field
                                    // is disabled when sendEnabled is false, and its placeholder
                                    // names the current mode.
                                    OutlinedTextField(
                                        value = inputText.value,
                                        onValueChange = {
                                            inputText.value = it
                                            inputError.value = ""
                                        },
                                        modifier = Modifier
                                            .weight(1f)
                                            .heightIn(min = 120.dp),
                                        enabled = sendEnabled,
                                        placeholder = {
                                            Text(
                                                text = stringResource(
                                                    if (displayFormat.value == SendMode.HEX) {
                                                        R.string.stream_display_hex
                                                    } else R.string.stream_display_text
                                                )
                                            )
                                        },
                                        colors = OutlinedTextFieldDefaults.colors(
                                            focusedTextColor = AboutColors.textColorSecondary(),
                                            unfocusedTextColor = AboutColors.textColorSecondary(),
                                            disabledTextColor = AboutColors.textColorSecondary().copy(alpha = 0.5f),
                                            cursorColor = AboutColors.accentColor(),
                                            focusedBorderColor = AboutColors.borderColor(),
                                            unfocusedBorderColor = AboutColors.borderColor(),
                                            disabledBorderColor = AboutColors.borderColor(),
                                        ),
                                    )
                                }

                                // Shown only when non-empty. It is set by a failed send and
                                // cleared by any edit, pad tap, clear, mode switch or successful
                                // send.
                                if (inputError.value.isNotEmpty()) {
                                    Text(
                                        text = inputError.value,
                                        color = AboutColors.errorColor(),
                                        style = MaterialTheme.typography.bodyMedium,
                                    )
                                }
                            }

                            // A fixed row of three equal-weight controls: suffix picker, extra
                            // tool and send, each 46dp tall.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The Box anchors the DropdownMenu, so the menu opens at the
                                // suffix button rather than at the start of the row.
                                Box(modifier = Modifier.weight(1f)) {
                                    OutlinedButton(
                                        onClick = { suffixMenuExpanded.value = true },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(46.dp),
                                        shape = RoundedCornerShape(8.dp),
                                        colors = ButtonDefaults.outlinedButtonColors(
                                            containerColor = Color.Transparent,
                                            contentColor = AboutColors.textColor(),
                                        ),
                                        border = BorderStroke(1.dp, AboutColors.borderColor()),
                                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp),
                                    ) {
                                        Text(text = sendSuffix.value, maxLines = 1)
                                    }

                                    // The menu stays open while suffixMenuExpanded is true; a
                                    // dismiss request, such as tapping outside, sets the flag back
                                    // to false.
                                    DropdownMenu(
                                        expanded = suffixMenuExpanded.value,
                                        onDismissRequest = { suffixMenuExpanded.value = false },
                                    ) {
                                        // SendSuffixMenuItems receives the suffix and menu-flag
                                        // states themselves rather than their values, so it can
                                        // change the selected suffix and the open flag directly.
                                        SendSuffixMenuItems(selected = sendSuffix, expanded = suffixMenuExpanded)
                                    }
                                }

                                // Like the tools icon, this shows a not-connected toast unless
                                // extraToolAvailable is true, in which case it sets extraToolState
                                // to true; it is never reset here.
                                OutlinedButton(
                                    onClick = {
                                        if (extraToolAvailable) {
                                            extraToolState.value = true
                                        } else {
                                            Toast.makeText(
                                                context,
                                                R.string.stream_send_input_not_connected,
                                                Toast.LENGTH_SHORT,
                                            ).show()
                                        }
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(46.dp),
                                    shape = RoundedCornerShape(8.dp),
                                ) {
                                    Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
                                }

                                // Enabled only for non-blank input while sendEnabled is true, so
                                // input such as "   " cannot be sent. The click handler checks
                                // sendEnabled again before sending.
                                Button(
                                    onClick = {
                                        if (sendEnabled) {
                                            // The raw, untrimmed text is passed with the current
                                            // mode and the suffix string; send returns an error
                                            // message or null.
                                            val error = viewModel.send(
                                                inputText.value.text,
                                                displayFormat.value,
                                                sendSuffix.value,
                                            )
                                            // An error appears twice, as the red line under the
                                            // input and as a short toast, and the input is left in
                                            // place so it can be corrected.
                                            if (error != null) {
                                                inputError.value = error
                                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                                            } else {
                                                // On success the input text is also kept as it was,
                                                // and only the error is cleared.
                                                inputError.value = ""
                                            }
                                        }
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(46.dp),
                                    enabled = !inputText.value.text.isBlank() && sendEnabled,
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = AboutColors.accentColor()),
                                ) {
                                    Icon(imageVector = Icons.Filled.Send, contentDescription = null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
