/*
 * Provides the NTRIP connect/disconnect button and the helper that stores caster settings before
 * connecting. The button reads connection state and config from flows collected as Compose state.
 * A connect click stores the config, checks host and mountpoint, resets the client's error and
 * counters, then starts connectAndStream on the client's scope, tagged with a fresh generation.
 */
package app.screens

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import app.jt808.ConnectionState
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.jt808.LogLevel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.gateway2.ConnectNtripJob
import com.torsavo.zaltavel.data.model.NtripConfig

@Composable
fun NtripTestToolbar(viewModel: GatewayViewModel) {
    val connection = viewModel.ntripClient
    val connectionState by connection.connectionState.collectAsState()
    val config by viewModel.ntripState.collectAsState()
    val logState = remember { mutableStateOf(true) }
    // Only CONNECTED counts as connected. While the state is CONNECTING the button still shows
    // connect, and a second click takes the connect path, which calls disconnect(false) first.
    val isConnected = connectionState == ConnectionState.CONNECTED

    Button(
        onClick = {
            if (isConnected) {
                connection.disconnect(true)
            } else {
                // The config is stored and saved before validation, so even a blank host or
                // mountpoint is kept.
                applyNtripConfig(viewModel, config, logState)
                val cfg = config
                val client = connection
                if (cfg.host.isBlank()) {
                    client.addLog(LogLevel.ERROR, "请先填写 caster 地址")
                } else if (cfg.mountpoint.isBlank()) {
                    client.addLog(LogLevel.ERROR, "请先填写挂载点")
                } else {
                    // disconnect(false) runs before the state, error and byte counters are reset,
                    // so those values describe only the new run.
                    client.disconnect(false)
                    client.connectionState.value = ConnectionState.CONNECTING
                    client.lastError.value = null
                    client.bytesSent.value = 0L
                    client.bytesReceived.value = 0L
                    // Each connect gets a new generation so stale sessions can tell they were replaced
                    client.generation += 1
                    // Captured as a local value: with generation 3 the increment makes it 4, and
                    // the launched run keeps 4 even if a later click raises the counter again.
                    val runGeneration = client.generation
                    client.addLog(LogLevel.INFO, "连接 ${cfg.host}:${cfg.port} 挂载点 /${cfg.mountpoint}")
                    client.scope.launch {
                        client.connectAndStream(runGeneration, cfg)
                    }
                }
            }
        }
    ) {
        Text(
            if (isConnected) stringResource(R.string.btn_disconnect)
            else stringResource(R.string.btn_connect)
        )
    }
}

/**
 * Applies the edited caster settings before a connection: the view model keeps them and they are
 * saved (ConnectNtripJob); [changed] goes off.
 */
internal fun applyNtripConfig(viewModel: GatewayViewModel, config: NtripConfig, changed: MutableState<Boolean>) {
    viewModel.ntripState.value = config
    changed.value = false
    viewModel.viewModelScope.launch { ConnectNtripJob(viewModel, config).run() }
}
