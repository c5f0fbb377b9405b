/*
 * Three Compose UI pieces for a gateway screen: an FTP connection card, the scrollable audio page
 * body, and a bottom sheet that builds and sends Modbus-RTU master frames. Each takes MutableState
 * holders from its caller, writes user edits straight back into them, and hands actions to lambdas
 * or to GatewayViewModel. The code does no network, audio or frame encoding itself. It reads flags
 * such as connected, busy, forwarding and forwardState only to choose labels, colours and which
 * controls are enabled. The Modbus sheet shows a ready-made frame-or-error pair passed in as
 * result and forwards that frame to the view model.
 */
package app.screens

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.audio.MicSection
import app.audio.SpeakerSection
import app.components.LabeledTextField
import app.components.StatusMessage
import app.forward.ForwardState
import app.modbus.modbusFunctions
import app.data.ConnectionState
import app.theme.accent
import app.theme.danger
import app.theme.outline
import app.theme.primaryText
import app.theme.secondaryText
import app.util.formatHex
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.MicParams
import com.torsavo.zaltavel.data.model.SpeakerParams
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/** Card content for the FTP connection: title with connect button, server and credential fields, status line. */
@Composable
internal fun ColumnScope.FtpConnectionContent(
    connected: MutableState<Boolean>,
    onConnect: () -> Unit,
    onDisconnect: () -> Unit,
    busy: MutableState<Boolean>,
    host: MutableState<String>,
    port: MutableState<String>,
    user: MutableState<String>,
    password: MutableState<String>,
    statusText: MutableState<String>,
    statusOk: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.net_ftp_conn),
                color = primaryText(),
                style = MaterialTheme.typography.titleMedium,
            )
            // One button serves both directions: a tap calls onDisconnect when connected and
            // onConnect otherwise. It is disabled whenever busy is true, so a second connect
            // cannot be started while one is still pending.
            Button(
                onClick = { if (connected.value) onDisconnect() else onConnect() },
                enabled = !busy.value,
                colors = ButtonDefaults.buttonColors(
                    containerColor = when {
                        // Branch order matters here. connected is tested first, so a connected
                        // card is red even if busy is also set. Only the idle, disconnected case
                        // gets the accent colour. Disconnected with busy set falls through to
                        // outline, for example connected=false, busy=true gives the grey
                        // "Connecting…" button.
                        connected.value -> danger()
                        !busy.value -> accent()
                        else -> outline()
                    },
                ),
            ) {
                Text(
                    when {
                        // connected wins over busy in the label as well, so connected=true,
                        // busy=true reads "Disconnect" while the button is disabled.
                        connected.value -> "Disconnect"
                        busy.value -> "Connecting…"
                        else -> "Connect"
                    },
                )
            }
        }
        // Fields are editable only while neither connected nor connecting
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The weights 2f and 1f split the row's width, after the 10.dp gap, so host gets two
            // thirds and port one third.
            LabeledTextField(
                label = stringResource(R.string.net_host),
                value = host.value,
                onValueChange = { host.value = it },
                modifier = Modifier.weight(2f),
                enabled = !connected.value && !busy.value,
                placeholder = stringResource(R.string.net_host_placeholder),
            )
            // KeyboardType.Number only asks for a numeric keyboard and does not filter input. The
            // port is kept as the raw string the user typed, and nothing here parses or checks it.
            LabeledTextField(
                label = stringResource(R.string.net_port),
                value = port.value,
                onValueChange = { port.value = it },
                modifier = Modifier.weight(1f),
                keyboardType = KeyboardType.Number,
                enabled = !connected.value && !busy.value,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            LabeledTextField(
                label = stringResource(R.string.net_ftp_user),
                value = user.value,
                onValueChange = { user.value = it },
                modifier = Modifier.weight(1f),
                enabled = !connected.value && !busy.value,
            )
            LabeledTextField(
                label = stringResource(R.string.net_ftp_pass),
                value = password.value,
                onValueChange = { password.value = it },
                modifier = Modifier.weight(1f),
                enabled = !connected.value && !busy.value,
                isPassword = true,
            )
        }
        StatusMessage(statusText.value, statusOk.value)
    }
}

/** Scrollable gateway page body with the speaker and microphone sections. */
@Composable
internal fun GatewayScreenBody(
    padding: PaddingValues,
    forwarding: MutableState<Boolean>,
    speakerOn: MutableState<Boolean>,
    viewModel: GatewayViewModel,
    speakerParams: MutableState<SpeakerParams>,
    speakerLevel: MutableState<Float>,
    micOn: MutableState<Boolean>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    micPermissionGranted: MutableState<Boolean>,
    micParams: MutableState<MicParams>,
    micLevel: MutableState<Float>,
) {
    // Modifier order is significant. The caller's padding is applied before verticalScroll, so the
    // scroll area itself sits inside it. The 16/8.dp padding comes after, so it insets the
    // scrolled content rather than the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Hint shown while forwarding is not running
        if (!forwarding.value) {
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = accent().copy(alpha = 0.12f),
            ) {
                Text(
                    text = "Start forwarding to use audio",
                    modifier = Modifier.padding(10.dp),
                    color = secondaryText(),
                )
            }
        }
        // The volume callback does not write speakerParams. It builds a copy of the current params
        // with only volume changed and passes that to updateSpeakerParams. The slider therefore
        // shows the new value only once the caller's speakerParams state is updated from the view
        // model.
        SpeakerSection(
            forwarding.value,
            speakerOn.value,
            { viewModel.toggleSpeaker() },
            speakerParams.value.volume,
            { volume -> viewModel.updateSpeakerParams(speakerParams.value.copy(volume = volume)) },
            speakerLevel.value,
        )
        // MicSection gets two ways to request RECORD_AUDIO: the toggle lambda below, and a
        // separate lambda that always launches the request whatever the current permission state.
        // Gain changes follow the same copy-and-send pattern as speaker volume.
        MicSection(
            forwarding.value,
            micOn.value,
            {
                // Without permission, the tap only launches the system permission request and does
                // not call toggleMic. Turning the mic on then needs another tap after
                // micPermissionGranted becomes true.
                if (micPermissionGranted.value) {
                    viewModel.toggleMic()
                } else {
                    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }
            },
            micPermissionGranted.value,
            { permissionLauncher.launch(Manifest.permission.RECORD_AUDIO) },
            micParams.value.gain,
            { gain -> viewModel.updateMicParams(micParams.value.copy(gain = gain)) },
            micLevel.value,
        )
    }
}

/** Bottom sheet content for building and sending a Modbus-RTU master frame. */
@Composable
internal fun ColumnScope.ModbusSheetContent(
    menuExpanded: MutableState<Boolean>,
    result: Pair<ByteArray?, String?>,
    slaveId: MutableState<String>,
    functionCode: MutableState<String>,
    startAddress: MutableState<String>,
    quantity: MutableState<String>,
    showSheet: MutableState<Boolean>,
    viewModel: GatewayViewModel,
    context: Context,
    forwardState: MutableState<ForwardState>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = "Modbus-RTU Master",
            color = primaryText(),
            style = MaterialTheme.typography.titleMedium,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Slave ID, start address and quantity are all held as plain strings. This sheet never
            // parses them, and frame building works from whatever result the caller supplies.
            OutlinedTextField(
                value = slaveId.value,
                onValueChange = { slaveId.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Slave ID") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = primaryText(),
                    unfocusedTextColor = primaryText(),
                    focusedBorderColor = accent(),
                    unfocusedBorderColor = outline(),
                    cursorColor = accent(),
                ),
            )
            // The button shows the currently selected function string and only opens the menu. Its
            // fixed 56.dp height matches the default minimum height of the OutlinedTextField next
            // to it.
            OutlinedButton(
                onClick = { menuExpanded.value = true },
                modifier = Modifier.weight(1f).height(56.dp),
            ) {
                Text(functionCode.value)
            }
        }
        // The menu lists every entry of modbusFunctions. Picking one stores that exact string in
        // functionCode and closes the menu, while dismissing it closes the menu and leaves the
        // selection unchanged.
        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = { menuExpanded.value = false },
        ) {
            modbusFunctions.forEach { function ->
                DropdownMenuItem(
                    text = { Text(function) },
                    onClick = {
                        functionCode.value = function
                        menuExpanded.value = false
                    },
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(
                value = startAddress.value,
                onValueChange = { startAddress.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Start address") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = primaryText(),
                    unfocusedTextColor = primaryText(),
                    focusedBorderColor = accent(),
                    unfocusedBorderColor = outline(),
                    cursorColor = accent(),
                ),
            )
            // This field is always bound to quantity. Only its label changes, based on a
            // case-sensitive substring test: a function string containing "Write" shows "Value",
            // and every other string shows "Quantity".
            OutlinedTextField(
                value = quantity.value,
                onValueChange = { quantity.value = it },
                modifier = Modifier.weight(1f),
                label = { Text(if (functionCode.value.contains("Write")) "Value" else "Quantity") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = primaryText(),
                    unfocusedTextColor = primaryText(),
                    focusedBorderColor = accent(),
                    unfocusedBorderColor = outline(),
                    cursorColor = accent(),
                ),
            )
        }
        // The two halves of result are checked independently. A pair with both set shows the frame
        // and the error together, and (null, null) shows neither and leaves Send disabled.
        val frame = result.first
        val error = result.second
        if (frame != null) {
            // The caption formats the frame's byte count into the string resource, for example 8
            // for an eight-byte frame.
            Text(
                text = stringResource(R.string.stream_modbus_frame_generated, frame.size),
                color = secondaryText(),
                style = MaterialTheme.typography.labelSmall,
            )
            // formatHex renders the frame bytes as text, set in a monospace font.
            Text(
                text = formatHex(frame),
                color = accent(),
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        if (error != null) {
            Text(
                text = error,
                color = danger(),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Send's onClick re-tests frame for null because frame is a nullable local captured by the
        // lambda. The enabled rule already blocks a null frame, but the check is still needed
        // before calling sendModbusFrame. The Context from the caller is passed through unchanged.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Sending needs a running, connected forward and a generated frame
            Button(
                onClick = { if (frame != null) viewModel.sendModbusFrame(frame, context) },
                modifier = Modifier.weight(1f).height(46.dp),
                enabled = forwardState.value.running &&
                    forwardState.value.connectionState == ConnectionState.CONNECTED &&
                    frame != null,
                colors = ButtonDefaults.buttonColors(containerColor = accent()),
            ) {
                Text("Send")
            }
            // Close only hides the sheet. It leaves slaveId, functionCode, startAddress, quantity
            // and result exactly as they were.
            OutlinedButton(
                onClick = { showSheet.value = false },
                modifier = Modifier.weight(1f).height(46.dp),
            ) {
                Text("Close")
            }
        }
        // This condition is the negation of the first two parts of Send's enabled rule. The hint
        // appears whenever forwarding is stopped or the connection is not CONNECTED. When the
        // forward is fine but no frame exists, Send stays disabled and no hint is shown.
        if (!forwardState.value.running || forwardState.value.connectionState != ConnectionState.CONNECTED) {
            Text(
                text = stringResource(R.string.stream_modbus_need_forward),
                color = secondaryText(),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
