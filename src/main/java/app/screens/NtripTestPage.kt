/*
 * Builds the NTRIP test screens around the view model's shared client. NtripTestPage sets the view
 * model's mode from its argument and keeps copying each config that ntripState emits into the
 * client's config. NtripTestParams writes every field edit back into ntripState as a whole new
 * NtripConfig, so the edit reaches the client through that collector. The settings fields are
 * disabled while a session runs, and the reply and byte counters are read from the client's flows.
 */
package app.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import app.jt808.ConnectionMode
import app.jt808.NetLog
import app.jt808.NtripClient
import app.ui.theme.AboutColors
import app.ui.util.formatByteSize
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.NtripConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * The NTRIP master or client test page: the role of the page opened, the view model's caster settings
 * handed on to the session, and NtripTestPanel.
 */
@Composable
fun NtripTestPage(master: Boolean) {
    val vm: GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    // Because remember is keyed on master, the mode is assigned once per role rather than on every
    // recomposition, and opening the other role's page sets it again.
    remember(master) { vm.ntripMode.value = if (master) ConnectionMode.MASTER else ConnectionMode.CLIENT }
    val client = vm.ntripClient
    // This collector lives as long as the composition and the same client. Each value ntripState
    // emits, including the edits NtripTestParams writes, replaces the client's config.
    LaunchedEffect(client) { vm.ntripState.collect { client.config.value = it } }
    NtripTestPanel(PaddingValues(), vm)
}

/** A titled card of the panel (SectionCard). */
@Composable
fun SectionBlock(title: String, content: @Composable ColumnScope.() -> Unit) = SectionCard(title, content = content)

/** The log with its title, the text while empty, and clear (logPanel). */
@Composable
fun TitledSection(title: String, emptyText: String, clearText: String, logEntries: List<NetLog>, onClear: () -> Unit) =
    logPanel(logEntries.map { "${it.time} ${it.dir} ${it.text}" }, title, emptyText, clearText, onClear)

/**
 * The caster settings (fixed while a session runs; the user name only for a client, the data sent only
 * for a master), whether the data stream is logged, and start or stop (NtripTestToolbar).
 */
@Composable
fun NtripTestParams(config: NtripConfig, isRunning: Boolean, verbose: Boolean, connection: NtripClient, viewModel: GatewayViewModel) {
    // A master hides the user name field and shows the HEX data field, and a client does the
    // reverse.
    val master = connection.mode == ConnectionMode.MASTER
    // Each field rebuilds the whole NtripConfig with only its own argument changed. Keep the nine
    // positional arguments in the constructor's order, or a value lands in the wrong slot.
    val edit = { changed: NtripConfig -> viewModel.ntripState.value = changed }
    Text(stringResource(if (master) R.string.net_ntrip_master_hint else R.string.net_ntrip_client_hint), color = AboutColors.textSecondary(),
        style = MaterialTheme.typography.bodySmall)
    labeledTextField(stringResource(R.string.mqtt_host), config.host, { edit(NtripConfig(it, config.port, config.mountpoint,
        config.username, config.password, config.sendData, config.sendAsHex, config.agent, config.uploadSec)) },
        placeholder = stringResource(R.string.net_host_placeholder), enabled = !isRunning)
    // Only digits are kept, at most five, and 2101 is used when nothing parses. For example,
    // "21a01" gives 2101, an emptied field also gives 2101, and "123456" becomes 12345.
    labeledTextField(stringResource(R.string.net_port), config.port.toString(), { edit(NtripConfig(config.host,
        it.filter(Char::isDigit).take(5).toIntOrNull() ?: 2101, config.mountpoint, config.username, config.password,
        config.sendData, config.sendAsHex, config.agent, config.uploadSec)) }, keyboardType = KeyboardType.Number, enabled = !isRunning)
    labeledTextField("Mountpoint", config.mountpoint, { edit(NtripConfig(config.host, config.port, it, config.username,
        config.password, config.sendData, config.sendAsHex, config.agent, config.uploadSec)) }, enabled = !isRunning)
    if (!master) {
        labeledTextField(stringResource(R.string.mqtt_username), config.username, { edit(NtripConfig(config.host, config.port,
            config.mountpoint, it, config.password, config.sendData, config.sendAsHex, config.agent, config.uploadSec)) }, enabled = !isRunning)
    }
    labeledTextField(stringResource(R.string.mqtt_password), config.password, { edit(NtripConfig(config.host, config.port,
        config.mountpoint, config.username, it, config.sendData, config.sendAsHex, config.agent, config.uploadSec)) },
        keyboardType = KeyboardType.Password, enabled = !isRunning)
    if (master) {
        labeledTextField("HEX", config.sendData, { edit(NtripConfig(config.host, config.port, config.mountpoint,
            config.username, config.password, it, config.sendAsHex, config.agent, config.uploadSec)) }, enabled = !isRunning)
    }
    // The logging checkbox writes straight to the client's verboseLogging and, unlike the settings
    // fields, stays enabled while a session runs.
    labeledCheckbox(stringResource(R.string.net_ntrip_recv, "HEX"), verbose, { connection.verboseLogging.value = it })
    NtripTestToolbar(viewModel)
}

/** The caster's reply and the bytes sent and received. */
@Composable
fun NtripTestReply(connection: NtripClient) {
    // collectAsState recomposes this block whenever either byte counter changes, and
    // formatByteSize turns each raw count into the size shown.
    val sent = connection.bytesSent.collectAsState().value
    val received = connection.bytesReceived.collectAsState().value
    // While lastResponse holds null, the net_ntrip_reply_none text is shown instead.
    Text(connection.lastResponse.collectAsState().value ?: stringResource(R.string.net_ntrip_reply_none), color = AboutColors.textPrimary())
    Text(stringResource(R.string.net_ntrip_sent, formatByteSize(sent)) + "  " + stringResource(R.string.net_ntrip_recv, formatByteSize(received)),
        color = AboutColors.textSecondary(), style = MaterialTheme.typography.bodySmall)
}
