/*
 * Renders the screen for viewing and writing one BLE characteristic, either as a central talking
 * to a remote characteristic or as a peripheral exposing its own TX and RX characteristics. The
 * state holders come in through the constructor, and invoke decides what to draw from them. A
 * disconnected central gets a message with a retry action. So does a connected central with no
 * characteristic. Otherwise the screen stacks an info card, a searchable log and a collapsible
 * send area. The screen writes straight into the shared holders (input text, error, send mode,
 * toggles), and sending is handed to sendInput along with those same holders, so their owner sees
 * every change.
 */
package app.ble.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import app.gateway2.BleCharMapping as SystemInfoMapping
import app.ble.BleGattCharacteristic
import app.ble.LogEntry
import app.ble.AppGlobals
import app.ble.ConnectionState
import app.data.SendMode
import app.components.SegmentedSelector
import app.ui.theme.accentColor
import app.ui.theme.borderColor
import app.ui.theme.errorColor
import app.ui.theme.primaryTextColor
import app.ui.theme.secondaryTextColor

/**
 * Most parameters are State or MutableState holders. invoke reads their value during composition,
 * so Compose recomposes it when they change. isPeripheral, characteristic, mapping, writable,
 * receivedBytes and quickSendPresets are plain values, fixed for the life of an instance, so new
 * values for them need a new CharacteristicScreen.
 */
class CharacteristicScreen(
    private val isPeripheral: Boolean,
    private val onRetry: () -> Unit,
    private val characteristic: BleGattCharacteristic?,
    private val connectionState: State<ConnectionState>,
    private val mapping: SystemInfoMapping?,
    private val autoRead: MutableState<Boolean>,
    private val peripheralCharacteristics: State<List<SystemInfoMapping>>,
    private val advertising: State<Boolean>,
    private val centralConnected: State<Boolean>,
    private val notifying: MutableState<Boolean>,
    private val indicating: MutableState<Boolean>,
    private val context: Context,
    private val searchActive: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val log: SnapshotStateList<LogEntry>,
    private val logListState: LazyListState,
    private val autoScroll: MutableState<Boolean>,
    private val sendAreaExpanded: MutableState<Boolean>,
    private val writable: Boolean,
    private val inputText: MutableState<TextFieldValue>,
    private val inputError: MutableState<String>,
    private val receivedBytes: Long,
    private val txCount: MutableState<Long>,
    private val quickKeyboardEnabled: MutableState<Boolean>,
    private val sendMode: MutableState<SendMode>,
    private val quickSendPresets: List<String>,
    private val lineEndingMenuExpanded: MutableState<Boolean>,
    private val lineEnding: MutableState<String>,
    private val lastSendTime: MutableLongState,
    private val lastSentText: MutableState<String>,
    private val sendCount: MutableIntState
) {
    // The opt-in covers FlowRow, used for the quick-send presets below, which belongs to the
    // experimental layout API.
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Both guards apply only in central mode; a peripheral always reaches the full screen. The
        // connection check runs first, so a disconnected central shows the disconnected message
        // even when the characteristic is also null.
        if (!isPeripheral && connectionState.value != ConnectionState.CONNECTED) {
            CharacteristicMessage(
                padding,
                stringResource(R.string.ble_char_disconnected_title),
                stringResource(R.string.ble_char_disconnected_hint),
                onRetry
            )
        } else if (!isPeripheral && characteristic == null) {
            // Reached only by a connected central whose characteristic is null. As with the
            // message above, the retry button calls onRetry.
            CharacteristicMessage(
                padding,
                stringResource(R.string.ble_char_not_found_title),
                stringResource(R.string.ble_char_not_found_hint),
                onRetry
            )
        } else {
            // The three sections stack top to bottom: info card, log, send area. The log column
            // takes the weight, so the card and send area keep their natural height.
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                if (isPeripheral) {
                    // The peripheral's own TX/RX characteristics, if they are active
                    val txCharacteristic = peripheralCharacteristics.value.firstOrNull {
                        // UUIDs are compared as strings against the service's UUID toString(). An
                        // absent entry gives null, and the card receives that null.
                        it.charUuid == AppGlobals.txUuid.toString()
                    }
                    // Same lookup as above, with the RX UUID; a missing entry likewise gives null.
                    val rxCharacteristic = peripheralCharacteristics.value.firstOrNull {
                        it.charUuid == AppGlobals.rxUuid.toString()
                    }
                    // The card gets snapshots of advertising and centralConnected; reading them
                    // here makes the card recompose when either changes.
                    PeripheralInfoCard(txCharacteristic, rxCharacteristic, advertising.value, centralConnected.value)
                } else {
                    // In central mode the null case already returned the not-found message above,
                    // so the assertion holds here. The local val gives the lambdas below a fixed
                    // non-null reference.
                    val char = characteristic!!
                    // The three callbacks, in order, read the value once, toggle the subscription,
                    // and store the auto-read switch the card reports back.
                    CharacteristicInfoCard(
                        char,
                        mapping,
                        notifying.value,
                        indicating.value,
                        autoRead.value,
                        { readCharacteristic(context, char) },
                        {
                            // Kind 2 turns them on or off (indications when the characteristic has only those).
                            val on = notifying.value || indicating.value
                            // on is true when either flag is set. Example: neither set, and the
                            // characteristic has indicate but not notify, gives invoke(true,
                            // true). With notifying set it gives invoke(false, false), so one tap
                            // always flips the current state.
                            app.gateway.ui.ScreenContentLambda(mapping, context, char, j0.s1_2.of(notifying), j0.s1_2.of(indicating), 2)
                                .invoke(!on, !on && !char.isNotify() && char.isIndicate())
                        },
                        { autoRead.value = it }
                    )
                }
                // weight(1f) gives the log all the height left over. Without it the fillMaxSize
                // children below would claim the whole column and push the send area off screen.
                Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    // Search state is only passed through here: the toolbar reports changes, and
                    // these lambdas write them back into the shared holders. The trailing block
                    // puts the auto-scroll toggle inside the toolbar.
                    LogToolbar(
                        searchActive.value,
                        { searchActive.value = it },
                        searchQuery.value,
                        { searchQuery.value = it },
                        Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        AutoScrollToggle(autoScroll)
                    }
                    // The empty state depends only on whether log has any entries at all.
                    if (log.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = stringResource(R.string.ble_char_empty_data),
                                    color = secondaryTextColor(),
                                    style = MaterialTheme.typography.titleMedium
                                )
                                // The hint follows the mode. A peripheral gets the peripheral
                                // hint; a central whose characteristic can notify or indicate gets
                                // the subscribe hint; any other central gets the read hint. The
                                // null check is needed for the smart cast, since characteristic is
                                // declared nullable.
                                val hint = if (isPeripheral) {
                                    stringResource(R.string.ble_char_empty_periph)
                                } else if (characteristic != null && characteristic.isNotifyOrIndicate()) {
                                    stringResource(R.string.ble_char_empty_subscribe)
                                } else {
                                    stringResource(R.string.ble_char_empty_read)
                                }
                                Text(
                                    text = hint,
                                    color = secondaryTextColor().copy(alpha = 0.7f),
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    } else {
                        // The list uses the caller's LazyListState, so the scroll position lives
                        // outside this object and survives a new instance.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                            state = logListState,
                            verticalArrangement = Arrangement.spacedBy(1.dp)
                        ) {
                            // No key is given, so rows are identified by their position in log.
                            items(log) { entry -> LogEntryRow(entry) }
                        }
                    }
                }
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Tapping anywhere in the header row flips sendAreaExpanded, including on the
                    // counters and the badge.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clickable { sendAreaExpanded.value = !sendAreaExpanded.value },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // One of two arrow glyphs, chosen by whether the send area is
                            // expanded.
                            Text(
                                text = if (sendAreaExpanded.value) "\u25be" else "\u25b8",
                                color = accentColor(),
                                style = MaterialTheme.typography.titleSmall
                            )
                            Text(
                                text = stringResource(R.string.ble_char_send_area),
                                color = secondaryTextColor(),
                                style = MaterialTheme.typography.titleSmall
                            )
                            // The not-writable label takes priority over the TX counter. The
                            // counter appears only once txCount is above zero; at 0 nothing is
                            // shown.
                            if (!writable) {
                                Text(
                                    text = stringResource(R.string.ble_char_not_writable),
                                    color = errorColor(),
                                    style = MaterialTheme.typography.labelSmall
                                )
                            } else if (txCount.value > 0L) {
                                // For example, a txCount of 12 renders as the glyph followed by
                                // TX:12.
                                Text(
                                    text = "\u2193TX:" + txCount.value,
                                    color = secondaryTextColor(),
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                            // The mapping badge shows only when a mapping was supplied.
                            if (mapping != null) {
                                Surface(
                                    shape = RoundedCornerShape(4.dp),
                                    color = accentColor().copy(alpha = 0.15f)
                                ) {
                                    MappingBadge(mapping)
                                }
                            }
                        }
                        // Unlike TX, the RX counter is always shown, even at 0, and whether or not
                        // the characteristic is writable.
                        Text(
                            text = "\u2191RX:" + receivedBytes,
                            color = secondaryTextColor(),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // The input controls appear only when the area is expanded and the
                    // characteristic is writable. A non-writable characteristic keeps just the
                    // header, whatever sendAreaExpanded holds.
                    if (sendAreaExpanded.value && writable) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The clear action is disabled while the input is empty, and its tint
                            // shows that state. Clearing also drops any shown error.
                            Box(
                                modifier = Modifier.clip(RoundedCornerShape(4.dp))
                                    .clickable(enabled = inputText.value.text.isNotEmpty()) {
                                        inputText.value = TextFieldValue("")
                                        inputError.value = ""
                                    }
                                    .padding(horizontal = 6.dp, vertical = 4.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Clear,
                                    contentDescription = stringResource(R.string.ble_char_clear_input),
                                    modifier = Modifier.size(20.dp),
                                    tint = if (inputText.value.text.isNotEmpty()) errorColor() else secondaryTextColor()
                                )
                            }
                            // Flips whether the preset buttons are shown; the tint marks it as on.
                            Box(
                                modifier = Modifier.clip(RoundedCornerShape(4.dp))
                                    .clickable { quickKeyboardEnabled.value = !quickKeyboardEnabled.value }
                                    .padding(horizontal = 6.dp, vertical = 4.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Keyboard,
                                    contentDescription = stringResource(R.string.ble_char_quick_keyboard),
                                    modifier = Modifier.size(20.dp),
                                    tint = if (quickKeyboardEnabled.value) accentColor() else secondaryTextColor()
                                )
                            }
                            // Changing the mode empties the input and the error, so text typed
                            // under one mode is never carried into the other.
                            SegmentedSelector(
                                listOf(
                                    SendMode.ASCII to stringResource(R.string.ble_char_send_mode_text),
                                    SendMode.HEX to "HEX"
                                ),
                                sendMode.value,
                                { mode ->
                                    sendMode.value = mode
                                    inputText.value = TextFieldValue("")
                                    inputError.value = ""
                                }
                            )
                        }
                        // Each preset appends its text at the end of the current input, whatever
                        // the cursor position. For example, input AB plus preset 0D gives AB0D
                        // with the cursor at 4.
                        if (quickKeyboardEnabled.value) {
                            FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalArrangement = Arrangement.spacedBy(6.dp)
                            ) {
                                for (preset in quickSendPresets) {
                                    Box(
                                        modifier = Modifier
                                            .border(1.dp, borderColor(), RoundedCornerShape(4.dp))
                                            .clip(RoundedCornerShape(4.dp))
                                            .clickable {
                                                val text = inputText.value.text + preset
                                                inputText.value = TextFieldValue(text, TextRange(text.length))
                                                inputError.value = ""
                                            }
                                            .padding(horizontal = 8.dp, vertical = 4.dp)
                                    ) {
                                        Text(
                                            text = preset,
                                            color = primaryTextColor(),
                                            style = MaterialTheme.typography.labelMedium
                                        )
                                    }
                                }
                            }
                        }
                        // Every edit clears the error, so a message stays only until the user
                        // changes the text. The placeholder follows the current send mode.
                        OutlinedTextField(
                            value = inputText.value,
                            onValueChange = {
                                inputText.value = it
                                inputError.value = ""
                            },
                            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp),
                            placeholder = { SendPlaceholder(sendMode.value) },
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = primaryTextColor(),
                                unfocusedTextColor = primaryTextColor(),
                                cursorColor = accentColor(),
                                focusedBorderColor = borderColor(),
                                unfocusedBorderColor = borderColor()
                            )
                        )
                        // The error line takes space only when the message is non-empty.
                        // inputError is also handed to sendInput below.
                        if (inputError.value.isNotEmpty()) {
                            Text(
                                text = inputError.value,
                                color = errorColor(),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The Box anchors the dropdown to the line-ending button, so the menu
                            // opens from it. The button only opens the menu; the menu items change
                            // lineEnding and close it through the holder they receive.
                            Box(modifier = Modifier.weight(1f)) {
                                OutlinedButton(
                                    onClick = { lineEndingMenuExpanded.value = true },
                                    modifier = Modifier.fillMaxWidth().height(46.dp),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.outlinedButtonColors(
                                        containerColor = Color.Transparent,
                                        contentColor = secondaryTextColor()
                                    ),
                                    border = BorderStroke(1.dp, borderColor()),
                                    contentPadding = PaddingValues(horizontal = 6.dp)
                                ) {
                                    LineEndingLabel(lineEnding)
                                }
                                DropdownMenu(
                                    expanded = lineEndingMenuExpanded.value,
                                    onDismissRequest = { lineEndingMenuExpanded.value = false }
                                ) {
                                    LineEndingMenuItems(lineEnding, lineEndingMenuExpanded)
                                }
                            }
                            // Send is enabled only when the input has a non-whitespace character,
                            // so a field holding only spaces cannot be sent. sendInput receives
                            // the holders themselves rather than their values, so its updates to
                            // the counters, log, error and last-send fields reach the shared
                            // state.
                            Button(
                                onClick = {
                                    sendInput(
                                        context, isPeripheral, characteristic, inputText, sendMode, inputError,
                                        lineEnding, autoRead, txCount, log, autoScroll, lastSendTime, lastSentText,
                                        sendCount
                                    )
                                },
                                modifier = Modifier.weight(1f).height(46.dp),
                                enabled = inputText.value.text.isNotBlank(),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = accentColor())
                            ) {
                                // contentDescription is null, so the button gives accessibility
                                // services no label of its own.
                                Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
                            }
                        }
                    }
                }
            }
        }
    }
}
