/*
 * Draws several settings screens' pieces from one wrapper that holds four untyped slots (`data`,
 * `extra`, `state`, `callback`) and an integer `kind`. `invoke` switches on `kind` and casts the
 * receiver: kind 0 gives a cursor-drawing Modifier, 2 and 4 a top-bar row, 9 a scrollable QR slot
 * editor inside scaffold padding, and every other kind goes to `renderCardContent`, which switches
 * on `kind` a second time. What each slot holds depends on the kind, so the caller must fill all
 * four with the types that branch casts to, or a ClassCastException is thrown at composition.
 * Results flow back to the owning screen by writing the MutableState objects passed in the slots,
 * or by calling GatewayViewModel methods. The file-level suppression is what permits the unchecked
 * generic casts and the references to internal runtime types such as ComposerImpl and SlotWriter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.settings.ui

import android.content.ClipData
import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ads.AdContent
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.AdConfig
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.data.model.NfcCard
import com.torsavo.zaltavel.data.model.QrConfig
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.data.model.slots
import com.torsavo.zaltavel.data.model.techList
import com.torsavo.zaltavel.data.model.text
import com.torsavo.zaltavel.data.model.url
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import components.CopyableField
import components.EditableTextBox
import components.InfoRow
import components.LabeledTextField
import components.QrSlotField
import fileshare.SendButtonLabel
import license.LicenseGuideContent
import network.NetworkTestContent
import network.SwitchRow
import packet.ReceivedPacket
import sensor.ScannerHistoryContent
import stream.ModbusSlaveContent
import stream.ModbusSlaveDefaults
import theme.activeColor
import theme.errorColor
import theme.hintColor
import theme.mutedColor
import theme.pendingColor
import theme.successColor
import theme.textColor
import theme.titleColor
import transfer.FileShareState
import transfer.FileShareStatus

// One content lambda shared by several screens; `kind` selects which content is drawn.
class ComposableContentLambda(
    val data: Any?,
    val extra: Any?,
    val state: Any?,
    val callback: Any?,
    val kind: Int
) {
    /**
     * Kind 3 card. The slots hold the FileShareState, a launcher taking a String, and the "server
     * running" and "sending" flags as MutableState. The composable only reads them, except that
     * the button starts the launcher.
     */
    @Composable
    private fun renderFileShareCard(cardScope: ColumnScope) {
        val transfer = data as FileShareState
        val filePicker = extra as ActivityResultLauncher<String>
        val serverRunning = state as MutableState<Boolean>
        val sending = callback as MutableState<Boolean>
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.fileshare_send_title), color = titleColor(), style = MaterialTheme.typography.titleMedium)
                // The "sent" badge appears as soon as at least one file is DONE. For example,
                // files in states [PENDING, DONE] show it, while [PENDING, FAILED] do not.
                if (transfer.files.any { it.state == FileShareStatus.DONE }) {
                    Text(text = stringResource(R.string.fileshare_state_sent), color = successColor(), style = MaterialTheme.typography.labelMedium)
                }
            }
            Text(text = stringResource(R.string.fileshare_send_hint), color = hintColor(), style = MaterialTheme.typography.bodySmall)
            // The enabled condition and the container colour use the same expression, so a
            // disabled button always shows the muted colour. The wildcard pattern is passed as the
            // launcher's input. SendButtonLabel gets both flags so it can choose its own text.
            Button(
                onClick = { filePicker.launch("*/*") },
                enabled = serverRunning.value && !sending.value,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (serverRunning.value && !sending.value) activeColor() else mutedColor()
                )
            ) { SendButtonLabel(sending.value, serverRunning.value) }
            // The per-file list is left out entirely when there are no files, so no empty Column
            // takes up spacing.
            if (transfer.files.isNotEmpty()) {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    transfer.files.forEach { item ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The weight makes the name and status column take all free width,
                            // which pushes the check mark to the row's end.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(text = item.name, color = titleColor(), maxLines = 1, style = MaterialTheme.typography.bodyMedium)
                                // The `when` covers all five FileShareStatus values with no
                                // `else`. Adding a status to that enum stops this from compiling
                                // until a label is chosen.
                                val statusText = when (item.state) {
                                    FileShareStatus.PENDING -> stringResource(R.string.fileshare_state_waiting)
                                    FileShareStatus.ACCEPTED -> stringResource(R.string.fileshare_state_web_receiving)
                                    FileShareStatus.DONE -> stringResource(R.string.fileshare_state_done)
                                    FileShareStatus.REJECTED -> stringResource(R.string.fileshare_state_rejected)
                                    FileShareStatus.FAILED -> stringResource(R.string.fileshare_state_failed)
                                }
                                // DONE uses the active colour, REJECTED and FAILED the error
                                // colour. PENDING and ACCEPTED fall through to the pending colour.
                                val statusColor = when (item.state) {
                                    FileShareStatus.DONE -> activeColor()
                                    FileShareStatus.REJECTED, FileShareStatus.FAILED -> errorColor()
                                    else -> pendingColor()
                                }
                                Text(text = statusText, color = statusColor, style = MaterialTheme.typography.labelSmall)
                            }
                            if (item.state == FileShareStatus.DONE) {
                                Text("✓", color = successColor(), style = MaterialTheme.typography.titleSmall)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 6 dialog body. `data` is the config snapshot this composition reads, and `extra` is the
     * MutableState it came from. Each field edit copies the snapshot with one property replaced
     * and stores the copy in that state. The owning screen then recomposes with the new snapshot.
     */
    @Composable
    private fun renderMqttTestCard(cardScope: ColumnScope) {
        val config = data as MqttTestConfig
        val configState = extra as MutableState<MqttTestConfig>
        val showDialog = state as MutableState<Boolean>
        val viewModel = callback as GatewayViewModel
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = stringResource(R.string.net_test_params), color = titleColor(), style = MaterialTheme.typography.titleMedium)
            // The weights 2 and 1 give the broker field two thirds of the row and the port field
            // one third.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                LabeledTextField(
                    stringResource(R.string.net_mqtt_broker),
                    config.host,
                    { configState.value = config.copy(host = it) },
                    Modifier.weight(2f),
                    placeholder = stringResource(R.string.net_host_placeholder)
                )
                // Text that does not parse as an Int keeps the previous port. With port 1883,
                // typing "18x" or clearing the field stores 1883 again, while "1884" stores 1884.
                LabeledTextField(
                    stringResource(R.string.net_port),
                    config.port.toString(),
                    { configState.value = config.copy(port = it.toIntOrNull() ?: config.port) },
                    Modifier.weight(1f),
                    keyboardType = KeyboardType.Number
                )
            }
            LabeledTextField(
                stringResource(R.string.net_mqtt_client_id),
                config.clientId,
                { configState.value = config.copy(clientId = it) },
                placeholder = stringResource(R.string.net_mqtt_client_id)
            )
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                LabeledTextField(
                    stringResource(R.string.net_ftp_user),
                    config.username,
                    { configState.value = config.copy(username = it) },
                    Modifier.weight(1f)
                )
                LabeledTextField(
                    stringResource(R.string.net_ftp_pass),
                    config.password,
                    { configState.value = config.copy(password = it) },
                    Modifier.weight(1f),
                    isPassword = true
                )
            }
            SwitchRow(
                stringResource(R.string.net_mqtt_control_enable),
                config.controlEnabled,
                { configState.value = config.copy(controlEnabled = it) }
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keying remember on the state object reuses the same lambda across recompositions
                // for as long as the caller passes the same MutableState.
                TextButton(
                    onClick = remember(showDialog) { { showDialog.value = false } },
                    content = NetworkTestContent.cancelLabel
                )
                // Start reads configState.value rather than the `data` snapshot, so the test uses
                // the latest stored edits. It hides the dialog only after handing the config to
                // the view model.
                Button(
                    onClick = {
                        viewModel.startMqttTest(configState.value)
                        showDialog.value = false
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = successColor()),
                    content = NetworkTestContent.startLabel
                )
            }
        }
    }

    /**
     * Second dispatch, reached from `invoke` for any kind other than 0, 2, 4 and 9. Any kind that
     * is not listed here, such as 1 or 12, falls into the Modbus register editor at the end. The
     * `cardScope` parameter is passed through without being read.
     */
    @Composable
    fun renderCardContent(cardScope: ColumnScope) {
        when (kind) {
            3 -> renderFileShareCard(cardScope)
            // Kind 5 shows a received packet: a header line, then the decoded text. `state`
            // already holds the rendered text, and `callback` holds the display format.
            5 -> {
                val label = data as String
                val packet = extra as ReceivedPacket
                val text = state as String
                val format = callback as State<String>
                Column(modifier = Modifier.padding(10.dp)) {
                    // The header joins the label, the payload byte count and the sender. For
                    // example, label "RX", a 12-byte payload and sender "node1" give "RX · 12B · ←
                    // node1".
                    Text(
                        text = "$label · ${packet.payload.size}B · ← ${packet.sender}",
                        color = hintColor(),
                        style = MaterialTheme.typography.labelSmall
                    )
                    // The text takes the active colour only when the format value is exactly
                    // "HEX". Any other value, including a different case, uses the normal text
                    // colour.
                    Text(
                        text = text,
                        color = if (format.value == "HEX") activeColor() else textColor(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            6 -> renderMqttTestCard(cardScope)
            // Kind 7 is a generic titled section. The caller's modifier gets 16 dp padding
            // appended, the title row puts caller-supplied actions after the title, and the
            // caller's column content comes below.
            7 -> {
                val modifier = data as Modifier
                val content = extra as @Composable ColumnScope.() -> Unit
                val title = state as String
                val actions = callback as @Composable RowScope.() -> Unit
                Column(
                    modifier = modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The weight on the title takes the remaining width, so the actions always
                        // sit at the right end whatever the title's length.
                        Text(text = title, modifier = Modifier.weight(1f), color = titleColor(), style = MaterialTheme.typography.titleSmall)
                        actions()
                    }
                    content()
                }
            }
            // Kind 8 shows the details of an NFC card. The UID row is always shown, the type and
            // tech rows only when non-empty, and the NDEF row either as a copyable field or as a
            // "none" hint.
            8 -> {
                val uidLabel = stringResource(R.string.sensor_nfc_uid)
                val card = data as NfcCard
                val context = extra as Context
                val clipboard = state as ClipboardManager
                val copiedMessage = callback as String
                // Both copy actions write through the Compose ClipboardManager from `state` and
                // show the same toast text from `callback`, so the toast never names which field
                // was copied.
                CopyableField(uidLabel, card.uid, {
                    clipboard.setText(AnnotatedString(card.uid))
                    Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show()
                })
                if (card.type.isNotEmpty()) {
                    InfoRow(stringResource(R.string.sensor_nfc_type), card.type)
                }
                if (card.techList.isNotEmpty()) {
                    // The tech entries are joined with a comma and a space. For example, ["NfcA",
                    // "MifareClassic"] is shown as "NfcA, MifareClassic".
                    InfoRow(stringResource(R.string.sensor_nfc_tech), card.techList.joinToString(", "))
                }
                if (card.ndef.isNotEmpty()) {
                    CopyableField(stringResource(R.string.sensor_nfc_ndef), card.ndef, {
                        clipboard.setText(AnnotatedString(card.ndef))
                        Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show()
                    })
                } else {
                    Text(
                        text = stringResource(R.string.sensor_nfc_ndef_none),
                        color = hintColor(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // Kind 10 is the scanner history. The three callbacks come in the slots, so clearing,
            // selecting and removing all happen in the caller, and this composable only reflects
            // the list it is given.
            10 -> {
                val list = data as List<String>
                val onClear = extra as () -> Unit
                val onSelect = state as (String) -> Unit
                val onRemove = callback as (String) -> Unit
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = stringResource(R.string.sensor_scanner_history), color = titleColor(), style = MaterialTheme.typography.titleMedium)
                        // The clear button exists only while the list has entries, so an empty
                        // history shows just the title and the empty-state text.
                        if (list.isNotEmpty()) {
                            TextButton(onClick = onClear, content = ScannerHistoryContent.clearLabel)
                        }
                    }
                    if (list.isEmpty()) {
                        Text(
                            text = stringResource(R.string.sensor_scanner_history_empty),
                            color = hintColor(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    } else {
                        // A divider is drawn before every row except the first. Three entries
                        // therefore produce two dividers.
                        list.forEachIndexed { index, s ->
                            if (index > 0) HorizontalDivider(color = mutedColor())
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(onClick = remember(onSelect, s) { { onSelect(s) } })
                                    .padding(vertical = 6.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Long entries are cut to two lines with an ellipsis. The weight
                                // keeps the remove button at a fixed 32 dp at the row's end.
                                Text(
                                    text = s,
                                    modifier = Modifier.weight(1f),
                                    color = titleColor(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                IconButton(
                                    onClick = remember(onRemove, s) { { onRemove(s) } },
                                    modifier = Modifier.size(32.dp),
                                    content = ScannerHistoryContent.removeIcon
                                )
                            }
                        }
                    }
                }
            }
            // Kind 11 is the license guide. The copy icon uses the platform clipboard service
            // rather than the Compose ClipboardManager, so it can set a labelled clip: `state` is
            // the label and `deviceCode` is the text.
            11 -> {
                val deviceCode = data as String
                val context = extra as Context
                val clipLabel = state as String
                val copiedMessage = callback as String
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.license_guide_title),
                            modifier = Modifier.weight(1f),
                            color = titleColor(),
                            style = MaterialTheme.typography.titleMedium
                        )
                        IconButton(
                            onClick = {
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                                clipboard.setPrimaryClip(ClipData.newPlainText(clipLabel, deviceCode))
                                Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show()
                            },
                            content = LicenseGuideContent.copyIcon
                        )
                    }
                    // The five guide lines are shown in this fixed order. Only the fourth resource
                    // takes an argument, and the device code is formatted into it.
                    val lines = listOf(
                        stringResource(R.string.license_guide_line1),
                        stringResource(R.string.license_guide_line2),
                        stringResource(R.string.license_guide_line3),
                        stringResource(R.string.license_guide_line4_1, deviceCode),
                        stringResource(R.string.license_guide_line4_2)
                    )
                    lines.forEach { line ->
                        Text(text = line, color = hintColor(), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            else -> {
                // Default branch, a Modbus slave register editor. `extra` holds the register index
                // being edited, which this code resets to -1 on cancel or save. `data` holds the
                // value typed so far, as text.
                val editValue = data as MutableState<String>
                val editingRegister = extra as MutableState<Int>
                val viewModel = state as GatewayViewModel
                val dialogVisible = callback as MutableState<Boolean>
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    val registerTypes = ModbusSlaveDefaults.registerTypes
                    Text(
                        text = stringResource(R.string.stream_modbus_slave_edit_reg, editingRegister.value),
                        color = titleColor(),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The field writes every keystroke straight into editValue. The lambda is
                    // remembered per state object, so recomposition does not allocate a new one.
                    LabeledTextField(
                        value = editValue.value,
                        onValueChange = remember(editValue) { { editValue.value = it } },
                        keyboardType = KeyboardType.Number
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Cancel only sets the index to -1 and leaves dialogVisible untouched. It
                        // relies on the caller reacting to that index.
                        TextButton(
                            onClick = remember(editingRegister) { { editingRegister.value = -1 } },
                            content = ModbusSlaveContent.cancelLabel
                        )
                        // The view model gets the register index before it is reset. Swapping
                        // these steps would pass -1. The raw text is passed unparsed, and the
                        // dialog flag is cleared before the index is reset.
                        Button(
                            onClick = {
                                viewModel.setModbusSlaveRegister(editingRegister.value, editValue.value)
                                dialogVisible.value = false
                                editingRegister.value = -1
                            },
                            colors = ButtonDefaults.buttonColors(containerColor = successColor()),
                            content = ModbusSlaveContent.saveLabel
                        )
                    }
                }
            }
        }
    }

    /**
     * Reached from `invoke` for kinds 2 and 4. Kind 2 gives help and link actions, and every other
     * kind reaching here draws a settings-style row.
     */
    @Composable
    fun renderTopBarContent(scope: RowScope) {
        when (kind) {
            // Kind 2. The help button only sets the dialog flag. The clipboard and context slots
            // are cast only inside the URL check, so with a blank URL they are never read.
            2 -> {
                val dialogVisible = data as MutableState<Boolean>
                TextButton(
                    onClick = remember(dialogVisible) { { dialogVisible.value = true } },
                    content = AdContent.helpLabel
                )
                val config = extra as AdConfig
                if (config.url.isNotBlank()) {
                    val clipboard = state as ClipboardManager
                    val context = callback as Context
                    // Copying uses the Compose clipboard, and the toast shows the copied URL
                    // itself rather than a fixed message.
                    IconButton(
                        onClick = {
                            clipboard.setText(AnnotatedString(config.url))
                            Toast.makeText(context, config.url, Toast.LENGTH_SHORT).show()
                        },
                        content = AdContent.linkIcon
                    )
                }
            }
            else -> {
                // The row reads a detail text, an optional trailing composable, an icon and a
                // title, in that slot order.
                val detail = data as String
                val trailing = extra as (@Composable () -> Unit)?
                val icon = state as ImageVector
                val title = callback as String
                // With an empty detail there is no weighted child, so SpaceBetween pins the icon
                // and title left and the trailing element right. With a detail, its weight takes
                // all the free space, and it is centred between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = successColor())
                        Text(text = title, color = titleColor(), style = MaterialTheme.typography.bodyMedium)
                    }
                    if (detail.isNotEmpty()) {
                        // The detail is clipped to one ellipsized line at 13 sp, in a fixed colour
                        // constant rather than a theme colour.
                        Text(
                            text = detail,
                            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                            color = Color(0xFFB71C1C),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall.copy(fontSize = 13.sp)
                        )
                    }
                    // A null trailing slot falls back to the auto-mirrored right arrow, which
                    // flips direction in right-to-left layouts.
                    if (trailing != null) {
                        trailing()
                    } else {
                        Icon(
                            Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = hintColor()
                        )
                    }
                }
            }
        }
    }

    // Blinking text cursor: drawn only while focused, with a collapsed selection and a visible brush.
    @Composable
    private fun cursorModifier(modifier: Modifier): Modifier {
        // The remembered Animatable starts at 1 (fully visible). Because it is remembered, the
        // blink phase survives recompositions that do not restart the effect below.
        val cursorAlpha = remember { Animatable(1f) }
        val cursorBrush = data as Brush
        // Only a SolidColor with an Unspecified colour counts as "no brush". Any gradient or
        // shader brush, or any specified solid colour, lets the cursor draw.
        val brushSpecified = !(cursorBrush is SolidColor && cursorBrush.value == Color.Unspecified)
        val textFieldState = extra as TextFieldState
        // The TextFieldValue in `state` is cast only while the field has focus. An unfocused field
        // never reads that slot, and the null value selects the branch that does not draw.
        val value = if (textFieldState.hasFocus) state as TextFieldValue else null
        return if (value != null && value.selection.collapsed && brushSpecified) {
            // The effect is keyed on text and selection, so each edit or caret move snaps alpha
            // back to 1 and restarts the fade. The default repeat mode restarts each cycle, so the
            // cursor fades to 0 over 500 ms and then jumps back to visible.
            LaunchedEffect(value.annotatedString, value.selection) {
                cursorAlpha.snapTo(1f)
                cursorAlpha.animateTo(0f, infiniteRepeatable(tween(durationMillis = 500)))
            }
            // The draw block gets the animated alpha, the OffsetMapping carried in `callback`, the
            // current value, the field state and the brush. The cursor is therefore positioned
            // through that mapping rather than by raw text offsets.
            modifier.drawWithContent(c.d_2(cursorAlpha, callback as OffsetMapping, value, textFieldState, cursorBrush, 1))
        } else {
            Modifier
        }
    }

    // Slot-table step for inserting movable content; the state can never be resolved here.
    internal fun resolveMovableContent(applier: Applier<*>, slots: SlotWriter, rememberManager: RememberManager): Nothing {
        // The composer's parent context (private in the runtime) would resolve the state; nothing can here.
        extra as ComposerImpl
        // Reached only when `extra` is a ComposerImpl, because the cast on the line above throws
        // otherwise. `state` is handed on here before the error is raised.
        androidx.datastore.preferences.protobuf.a_2.D(state)
        // composeRuntimeError throws, which is what lets the function declare Nothing. Every call
        // ends in an exception and never returns to the slot-table operation.
        composeRuntimeError("Could not resolve state for movable content")
    }

    /**
     * Top-level dispatch. Kind 0 returns the Modifier from cursorModifier, and every other branch
     * returns the Unit of the composable it draws. Callers must therefore cast the result only for
     * kind 0.
     */
    @Composable
    operator fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> cursorModifier(receiver as Modifier)
        2, 4 -> renderTopBarContent(receiver as RowScope)
        // Kind 9 is the full-screen QR editor. The scaffold padding is applied outside
        // verticalScroll, so the scrolling viewport itself is inset. The 12/8 dp padding inside it
        // scrolls along with the content.
        9 -> {
            val padding = receiver as PaddingValues
            val editText = data as MutableState<Boolean>
            val qrConfig = extra as State<QrConfig>
            val editSlot = state as MutableState<Int>
            val previewSlot = callback as MutableState<Int>
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    text = stringResource(R.string.sensor_qr_fullscreen_hint),
                    color = hintColor(),
                    style = MaterialTheme.typography.labelSmall
                )
                // The slot list may hold fewer than four entries. getOrNull shows missing ones as
                // empty strings, so a two-entry list leaves fields 2 and 3 blank instead of
                // throwing.
                val qrSlots = qrConfig.value.slots
                // The four fields form a 2×2 grid in index order 0–1 over 2–3. Each field's two
                // lambdas write that field's index into editSlot and previewSlot, and the caller
                // opens the matching editor or preview.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    QrSlotField(
                        0,
                        qrSlots.getOrNull(0) ?: "",
                        Modifier.weight(1f),
                        remember(editSlot) { { editSlot.value = 0 } },
                        remember(previewSlot) { { previewSlot.value = 0 } }
                    )
                    QrSlotField(
                        1,
                        qrSlots.getOrNull(1) ?: "",
                        Modifier.weight(1f),
                        remember(editSlot) { { editSlot.value = 1 } },
                        remember(previewSlot) { { previewSlot.value = 1 } }
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    QrSlotField(
                        2,
                        qrSlots.getOrNull(2) ?: "",
                        Modifier.weight(1f),
                        remember(editSlot) { { editSlot.value = 2 } },
                        remember(previewSlot) { { previewSlot.value = 2 } }
                    )
                    QrSlotField(
                        3,
                        qrSlots.getOrNull(3) ?: "",
                        Modifier.weight(1f),
                        remember(editSlot) { { editSlot.value = 3 } },
                        remember(previewSlot) { { previewSlot.value = 3 } }
                    )
                }
                // The text box shows the config's text. Its lambda only sets the editText flag to
                // true, so the actual editing happens wherever the caller observes that flag.
                EditableTextBox(
                    qrConfig.value.text,
                    Modifier.fillMaxWidth(),
                    remember(editText) { { editText.value = true } }
                )
            }
        }
        else -> renderCardContent(receiver as ColumnScope)
    }
}
