/*
 * Lays out the JT/T 808 test page over the activity-scoped GatewayViewModel and its jt808Manager
 * session. The terminal config is edited as a local state copy. Each field writes back through a
 * Jt808ConfigUpdater that is chosen by a kind number. Start and save send that copy to the view
 * model, while the session's flows (link state, auth code, acknowledged count, logs) drive the
 * status row and the log panel. The remaining declarations are small helpers and label holders
 * used by the page's sections.
 */
package app.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.jt808.ConnectionState
import app.ui.theme.AboutColors
import host.Lowered
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The JT/T 808 simulator page: the terminal's parameters (Jt808ConfigUpdater), start and stop, the
 * registration and authentication requests, content and custom messages (NetSectionContent), the
 * link status with the auth code or the acknowledged count, and the log.
 */
@Composable
fun Jt808TestPage() {
    // Owned by the activity rather than the navigation entry, so every page that asks this way
    // shares one view model. The cast fails if the context is not a ComponentActivity.
    val vm: GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    val session = vm.jt808Manager
    // Copied once from the saved config on first composition. Edits change only this copy until
    // save or start passes it to the view model, and later changes to jt808ConfigState do not
    // reach it.
    val state = remember { mutableStateOf(vm.jt808ConfigState.value) }
    val config = state.value
    // Each collectAsState recomposes the page when the session's flow emits.
    val link = session.connState.collectAsState().value
    val authCode = session.authCode.collectAsState().value
    val acked = session.ackCount.collectAsState().value
    val logs = session.logs.collectAsState().value
    // Leaving the page ends the test unless the device may control it.
    DisposableEffect(session) { GatewayViewModelDisposable(vm, 0) }

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The auth code replaces the acknowledged count once it is non-empty.
        statusLabel(
            link,
            NetStatusLabels(
                stringResource(R.string.net_ftp_disconnected), stringResource(R.string.net_ftp_connecting),
                stringResource(R.string.net_ftp_connected)
            ),
            if (authCode.isNotEmpty()) "AUTH=$authCode" else stringResource(R.string.net_jt808_acked, acked),
        )
        // Each field's updater gets a kind number and the config of this composition. Its
        // applyText is passed by reference as the change handler.
        labeledTextField(stringResource(R.string.net_jt808_server), config.host, Jt808ConfigUpdater(0, config, state)::applyText,
            placeholder = stringResource(R.string.net_host_placeholder))
        labeledTextField(stringResource(R.string.net_port), config.port.toString(), Jt808ConfigUpdater(1, config, state)::applyText,
            keyboardType = KeyboardType.Number)
        labeledTextField(stringResource(R.string.net_jt808_phone), config.phoneNumber, Jt808ConfigUpdater(2, config, state)::applyText,
            keyboardType = KeyboardType.Number)
        // Index 0 is 2019 and 1 is 2013. Any stored version other than 2013 shows as 2019.
        common.OptionSelector(listOf(0 to "2019", 1 to "2013"), if (config.protocolVersion == 2013) 1 else 0,
            { Jt808ConfigUpdater(3, config, state)(it) })
        labeledCheckbox(stringResource(R.string.net_jt808_auto_register), config.autoRegister, { Jt808ConfigUpdater(4, config, state)(it) })
        labeledCheckbox(stringResource(R.string.net_jt808_heartbeat), config.heartbeatEnabled, { Jt808ConfigUpdater(5, config, state)(it) })
        // The interval field is only drawn while heartbeats are on. The stored interval is kept
        // when they are turned off.
        if (config.heartbeatEnabled) {
            labeledTextField(stringResource(R.string.net_jt808_heartbeat_sec), config.heartbeatSec.toString(),
                Jt808ConfigUpdater(6, config, state)::applyText, keyboardType = KeyboardType.Number)
        }
        labeledCheckbox(stringResource(R.string.net_test_control), config.controlEnabled, { Jt808ConfigUpdater(7, config, state)(it) },
            stringResource(R.string.net_test_control_desc))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Any state except DISCONNECTED counts as running, so while the link is still
            // connecting the button stops it rather than starting a second one.
            val running = link != ConnectionState.DISCONNECTED
            Button(onClick = { if (running) vm.stopJt808Test() else vm.startJt808Test(config) }, modifier = Modifier.weight(1f)) {
                Text(stringResource(if (running) R.string.net_test_disconnect else R.string.net_test_connect))
            }
            OutlinedButton(onClick = { vm.saveJt808Config(config) }, modifier = Modifier.weight(1f)) {
                with(NetToolButtonContent.testSaveButton) { render() }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Kinds 0 and 1 of GatewayActionLambda back the register and authenticate buttons,
            // respectively.
            OutlinedButton(onClick = GatewayActionLambda(0, vm, config, state), modifier = Modifier.weight(1f)) {
                with(NetToolButtonContent.jt808RegisterButton) { render() }
            }
            OutlinedButton(onClick = GatewayActionLambda(1, vm, config, state), modifier = Modifier.weight(1f)) {
                with(NetToolButtonContent.jt808AuthButton) { render() }
            }
        }
        // Draws two cards, sections 0 and 1, each filled by NetSectionContent for that index.
        for (section in 0..1) {
            Card(colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    with(NetSectionContent(section, config, state, vm)) { renderSection() }
                }
            }
        }
        // Clearing writes the session's flows directly, emptying the log and resetting the
        // acknowledged count to 0.
        logPanel(
            logs.map { "${it.time} ${it.dir} ${it.text}" },
            stringResource(R.string.net_test_log), stringResource(R.string.net_test_log_empty), stringResource(R.string.net_test_clear),
            { session.logs.value = emptyList(); session.ackCount.value = 0 },
        )
    }
}

// The pieces NetSectionContent is made of.

/** The card a section is drawn in. */
typealias CardScope = ColumnScope

@Composable
fun localizedString(id: Int): String = stringResource(id)

/** A text field of several lines. */
object TextFieldHelper {
    // By default the field is at least 96 high; callers can pass another minHeight.
    @Composable
    fun TextArea(label: String, value: String, onValueChange: (String) -> Unit, minHeight: Int = 96) =
        labeledTextField(label, value, onValueChange, minHeight = minHeight)
}

/** The JT/T 808 page's bar title and back icon, and its send buttons' labels (SubnetKeys). */
object NetIcons {
    /**
     * The title and icon come from SubnetKeys. The two labels draw SubnetKeys entries 7 and 8
     * inside a button's row.
     */
    @JvmField val title = SubnetKeys.subnetKey1
    @JvmField val icon = SubnetKeys.subnetKey2
    val sendContentLabel: @Composable RowScope.() -> Unit = { Lowered.content(this, SubnetKeys.subnetKey7) }
    val sendCustomLabel: @Composable RowScope.() -> Unit = { Lowered.content(this, SubnetKeys.subnetKey8) }
}
