package app.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.jt808.ConnectionMode
import app.ui.util.formatByteSize
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.NtripConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * The NTRIP master or client test page: the caster settings, start and stop (NtripTestToolbar), the
 * link with the bytes sent and received, the caster's reply and the log.
 */
@Composable
fun NtripTestPage(master: Boolean) {
    val vm: GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    remember(master) { vm.ntripMode.value = if (master) ConnectionMode.MASTER else ConnectionMode.CLIENT }
    val client = vm.ntripClient
    val config = vm.ntripState.collectAsState().value
    val edit = { changed: NtripConfig -> vm.ntripState.value = changed }
    val link = client.connectionState.collectAsState().value
    val sent = client.bytesSent.collectAsState().value
    val received = client.bytesReceived.collectAsState().value
    val reply = client.lastResponse.collectAsState().value
    val logs = client.logEntriesFlow.collectAsState().value

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        statusLabel(
            link,
            NetStatusLabels(
                stringResource(R.string.net_ftp_disconnected), stringResource(R.string.net_ftp_connecting),
                stringResource(R.string.net_ftp_connected)
            ),
            stringResource(R.string.net_ntrip_sent, formatByteSize(sent)) + "  " +
                stringResource(R.string.net_ntrip_recv, formatByteSize(received)),
        )
        Text(reply ?: stringResource(R.string.net_ntrip_reply_none))
        Text(stringResource(if (master) R.string.net_ntrip_master_hint else R.string.net_ntrip_client_hint))
        labeledTextField(stringResource(R.string.mqtt_host), config.host, { edit(NtripConfig(it, config.port, config.mountpoint,
            config.username, config.password, config.sendData, config.sendAsHex, config.agent, config.uploadSec)) },
            placeholder = stringResource(R.string.net_host_placeholder))
        labeledTextField(stringResource(R.string.net_port), config.port.toString(), { edit(NtripConfig(config.host,
            it.filter(Char::isDigit).take(5).toIntOrNull() ?: 2101, config.mountpoint, config.username, config.password,
            config.sendData, config.sendAsHex, config.agent, config.uploadSec)) }, keyboardType = KeyboardType.Number)
        labeledTextField("Mountpoint", config.mountpoint, { edit(NtripConfig(config.host, config.port, it, config.username,
            config.password, config.sendData, config.sendAsHex, config.agent, config.uploadSec)) })
        if (!master) {
            labeledTextField(stringResource(R.string.mqtt_username), config.username, { edit(NtripConfig(config.host, config.port,
                config.mountpoint, it, config.password, config.sendData, config.sendAsHex, config.agent, config.uploadSec)) })
        }
        labeledTextField(stringResource(R.string.mqtt_password), config.password, { edit(NtripConfig(config.host, config.port,
            config.mountpoint, config.username, it, config.sendData, config.sendAsHex, config.agent, config.uploadSec)) },
            keyboardType = KeyboardType.Password)
        if (master) {
            labeledTextField("HEX", config.sendData, { edit(NtripConfig(config.host, config.port, config.mountpoint,
                config.username, config.password, it, config.sendAsHex, config.agent, config.uploadSec)) })
        }
        NtripTestToolbar(vm)
        logPanel(
            logs.map { "${it.time} ${it.dir} ${it.text}" },
            stringResource(R.string.net_test_log), stringResource(R.string.net_test_log_empty), stringResource(R.string.net_test_clear),
            { client.clearLog() },
        )
    }
}
