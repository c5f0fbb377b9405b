/*
 * Draws several network and BLE setup pieces from one class whose seven constructor slots take a
 * different meaning for each kind. A caller builds an instance, through the primary constructor or
 * one of the two secondary constructors that fill the slots for the TCP server and SSH cards, and
 * then invokes it with a scope. invoke sends kinds 0 to 3 to content and draws the gateway top bar
 * actions itself for any other kind. content casts each slot back to the type its kind expects, so
 * the slot order used when building must match those casts. Text fields write straight into the
 * caller's MutableState objects, and in the input cards and top bar, master works as a running
 * flag that locks inputs.
 */
package app.ble.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.ble.BleGattCharacteristic as BleCharacteristic
import ble.BleNames
import app.ble.BleGattService as BleService
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import common.FieldLabel
import app.ui.util.formatByteSize as formatBytes
import app.ui.gateway2.gatewayTextFieldColors as configTextFieldColors
import app.jt808.ConnectionState as ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.gateway2.BleCharMapping as CharMapping
import app.gateway2.GatewayUiState
import app.ui.gateway2.config
import app.ui.gateway2.enabled
import app.ui.net.NetSectionType as NetChannel
import app.ui.net.ConnectionStatusRow as StatusRow
import theme.borderColor
import theme.errorColor
import theme.surfaceColor
import theme.textPrimary
import theme.textSecondary

/**
 * Content shared by several cards and the gateway top bar; [kind] selects what is drawn:
 *   0 = BLE service card (header plus characteristics when expanded)
 *   1 = TCP server input card
 *   2 = SSH input card
 *   3 = NTRIP section card
 *   other = gateway top bar actions
 */
@Suppress("UNCHECKED_CAST")
class NetConfigLambda(
    val payload: Any?,
    val master: Boolean,
    val secondary: Any?,
    val tertiary: Any?,
    val callback: Any?,
    val quaternary: Any?,
    val kind: Int,
) {
    /**
     * Builds an SSH card (kind 2): host goes to payload, running to master, port to secondary,
     * username to tertiary, password to callback and autoReconnect to quaternary, the same slots
     * the kind 2 branch of content reads.
     */
    constructor(
        running: Boolean,
        host: MutableState<String>,
        port: MutableState<String>,
        username: MutableState<String>,
        password: MutableState<String>,
        autoReconnect: MutableState<Boolean>,
    ) : this(host, running, port, username, password, autoReconnect, 2)

    /**
     * Builds a TCP server card (kind 1): refreshing is stored in tertiary and refreshLocalIp in
     * callback, the reverse of their parameter order, because the kind 1 branch of content reads
     * them from those slots.
     */
    constructor(
        running: Boolean,
        port: MutableState<String>,
        scope: CoroutineScope,
        refreshLocalIp: suspend () -> Unit,
        refreshing: MutableState<Boolean>,
        localIp: MutableState<String>,
    ) : this(port, running, scope, refreshing, refreshLocalIp, localIp, 1)

    @Composable
    fun content(scope: ColumnScope) {
        // Every branch casts the untyped slots back. A wrong non-generic type, such as a slot that
        // is not a BleService, throws ClassCastException during composition. A wrong generic type,
        // such as the element type of a list, passes the cast and fails only when a value is used.
        when (kind) {
            // Only the primary constructor builds this kind; master means the service is expanded,
            // and payload is the toggle run when the header row is tapped.
            0 -> {
                val onToggle = payload as () -> Unit
                val service = secondary as BleService
                val mappings = tertiary as List<CharMapping>
                val onCharacteristicClick = callback as (BleCharacteristic) -> Unit
                val onMappingChange = quaternary as (BleCharacteristic, Any?) -> Unit
                val expanded = master
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onToggle)
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = BleNames.serviceName(service.uuid),
                                color = textPrimary(),
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            Text(
                                text = service.uuid,
                                color = textSecondary(),
                                fontFamily = FontFamily.Monospace,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                        // The count is the full size of service.characteristics, so it is shown
                        // even while the list is collapsed.
                        Text(
                            text = stringResource(R.string.ble_detail_char_count, service.characteristics.size),
                            color = textSecondary(),
                            style = MaterialTheme.typography.labelSmall,
                        )
                        Icon(
                            imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = textSecondary(),
                        )
                    }
                    HorizontalDivider(color = borderColor())
                    // Characteristic rows are composed only while expanded; collapsing removes
                    // them from composition, leaving just the header and divider.
                    if (expanded) {
                        for (characteristic in service.characteristics as List<BleCharacteristic>) {
                            // A mapping must match both the service UUID and the characteristic
                            // UUID. The first match in list order wins, later duplicates are
                            // ignored, and the result is null when nothing matches.
                            val mapping = mappings.firstOrNull {
                                it.serviceUuid == service.uuid && it.charUuid == characteristic.uuid
                            }
                            // Each lambda captures the characteristic of its own loop pass, so a
                            // tap on the third row reports the third characteristic.
                            CharacteristicItem(
                                characteristic,
                                mapping,
                                { onCharacteristicClick(characteristic) },
                                { value: Any? -> onMappingChange(characteristic, value) },
                            )
                        }
                    }
                }
            }
            1 -> {
                val port = payload as MutableState<String>
                val coroutineScope = secondary as CoroutineScope
                val refreshLocalIp = callback as suspend () -> Unit
                val refreshing = tertiary as MutableState<Boolean>
                val localIp = quaternary as MutableState<String>
                // Here master is the running flag; while it is true the port field is disabled.
                val running = master
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    FieldLabel(stringResource(R.string.input_config_tcp_server_params))
                    FieldLabel(stringResource(R.string.input_config_tcp_server_listen_port))
                    OutlinedTextField(
                        value = port.value,
                        onValueChange = remember(port) { { value: String -> port.value = value } },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !running,
                        placeholder = { Text("8080") },
                        colors = configTextFieldColors(),
                    )
                    Text(
                        text = stringResource(R.string.input_config_tcp_server_port_desc),
                        color = textSecondary(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        FieldLabel(stringResource(R.string.input_config_tcp_server_local_ip))
                        // The launched refresh runs in the caller's scope, not a composition
                        // scope. Nothing here sets refreshing, so the button disables and shows
                        // the spinner only when whatever owns that state flips it.
                        TextButton(
                            onClick = { coroutineScope.launch { refreshLocalIp() } },
                            enabled = !refreshing.value,
                        ) {
                            if (refreshing.value) {
                                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                            } else {
                                Icon(Icons.Default.Refresh, contentDescription = null)
                            }
                        }
                    }
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(6.dp),
                        color = surfaceColor(),
                        border = BorderStroke(1.dp, borderColor()),
                    ) {
                        // Shows the raw localIp value, which may be empty; only the tip below
                        // substitutes a default text.
                        Text(
                            text = localIp.value,
                            modifier = Modifier.padding(12.dp),
                        )
                    }
                    val ip = localIp.value
                    val shownIp = if (ip.isEmpty()) stringResource(R.string.input_config_tcp_server_ip_default) else ip
                    Text(
                        text = stringResource(R.string.input_config_tcp_server_connect_tip, shownIp, port.value),
                        color = textSecondary(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            2 -> {
                val host = payload as MutableState<String>
                val port = secondary as MutableState<String>
                val username = tertiary as MutableState<String>
                val password = callback as MutableState<String>
                val autoReconnect = quaternary as MutableState<Boolean>
                // Every field and the switch below depend on this running flag; nothing in this
                // card starts or stops the connection.
                val running = master
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    FieldLabel(stringResource(R.string.input_config_ssh_params))
                    FieldLabel(stringResource(R.string.input_config_tcp_client_host))
                    OutlinedTextField(
                        value = host.value,
                        onValueChange = remember(host) { { value: String -> host.value = value } },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !running,
                        placeholder = { Text("ssh.example") },
                        colors = configTextFieldColors(),
                    )
                    FieldLabel(stringResource(R.string.input_config_ssh_port))
                    OutlinedTextField(
                        value = port.value,
                        onValueChange = remember(port) { { value: String -> port.value = value } },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !running,
                        placeholder = { Text("22") },
                        colors = configTextFieldColors(),
                    )
                    FieldLabel(stringResource(R.string.input_config_ssh_username))
                    OutlinedTextField(
                        value = username.value,
                        onValueChange = remember(username) { { value: String -> username.value = value } },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !running,
                        placeholder = { Text("root") },
                        colors = configTextFieldColors(),
                    )
                    FieldLabel(stringResource(R.string.input_config_ssh_password))
                    // PasswordVisualTransformation only masks what is drawn; password.value still
                    // holds the characters as typed.
                    OutlinedTextField(
                        value = password.value,
                        onValueChange = remember(password) { { value: String -> password.value = value } },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !running,
                        placeholder = { Text("******") },
                        visualTransformation = PasswordVisualTransformation(),
                        colors = configTextFieldColors(),
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.input_config_tcp_client_auto_reconnect),
                            color = textPrimary(),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Switch(
                            checked = autoReconnect.value,
                            onCheckedChange = remember(running, autoReconnect) {
                                { checked: Boolean -> if (!running) autoReconnect.value = checked }
                            },
                        )
                    }
                }
            }
            else -> {
                // Reached for kind 3 through invoke. The counters are read as State<Number>, so
                // the caller may supply Int or Long counts.
                val status = secondary as State<ConnectionStatus>
                val sent = tertiary as State<Number>
                val received = callback as State<Number>
                // Both counters pass through toLong before formatting, so a fractional count such
                // as 1536.7 would be shown as 1536 bytes' worth.
                StatusRow(
                    status.value,
                    payload as NetChannel,
                    stringResource(R.string.net_ntrip_sent, formatBytes(sent.value.toLong())) + "  " +
                        stringResource(R.string.net_ntrip_recv, formatBytes(received.value.toLong())),
                )
                // With no reply, the placeholder text appears in the secondary color. A reply
                // while CONNECTED uses the primary color. A reply in any other state, for example
                // a last reply kept after a disconnect, uses the error color.
                val reply = (quaternary as State<String?>).value
                Text(
                    text = reply ?: stringResource(R.string.net_ntrip_reply_none),
                    color = when {
                        reply == null -> textSecondary()
                        status.value == ConnectionStatus.CONNECTED -> textPrimary()
                        else -> errorColor()
                    },
                    style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
                )
                Text(
                    text = stringResource(if (master) R.string.net_ntrip_master_hint else R.string.net_ntrip_client_hint),
                    color = textSecondary(),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // Kind 3 goes to content, where it falls into the else branch that draws the NTRIP
            // section, and the untyped scope must then be a ColumnScope.
            0, 1, 2, 3 -> content(scope as ColumnScope)
            else -> {
                // Top bar actions of the gateway screen
                val uiState = payload as State<GatewayUiState>
                // Read through the State so the icon recomposes when the gateway UI state changes.
                val configEnabled = uiState.value.config.enabled
                val context = secondary as Context
                val showDialog = tertiary as MutableState<Boolean>
                val running = master
                // While running, the tap does nothing; otherwise it sets showDialog, and the
                // dialog itself is drawn by whoever owns that state.
                IconButton(onClick = { if (!running) showDialog.value = true }) {
                    Icon(
                        imageVector = if (running && configEnabled) Icons.Default.CheckCircle else Icons.Default.Settings,
                        contentDescription = null,
                    )
                }
                val viewModel = callback as GatewayViewModel
                val logCount = quaternary as State<Number>
                // Export, share and clear all use the same rule: enabled only when the log count,
                // truncated to a Long, is above zero. A count of 0, or a fractional value such as
                // 0.5, disables all three.
                IconButton(
                    onClick = { viewModel.exportLog(context) },
                    enabled = logCount.value.toLong() > 0L,
                ) {
                    Icon(Icons.Default.Send, contentDescription = null)
                }
                IconButton(
                    onClick = { viewModel.shareLog(context) },
                    enabled = logCount.value.toLong() > 0L,
                ) {
                    Icon(Icons.Default.Share, contentDescription = null)
                }
                // clearLog needs no Context, unlike export and share, which pass the one taken
                // from the secondary slot.
                IconButton(
                    onClick = { viewModel.clearLog() },
                    enabled = logCount.value.toLong() > 0L,
                ) {
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            }
        }
    }
}
