/*
 * Lays out the NTRIP test screen as one vertically scrolling column with three sections:
 * parameters, caster reply and log. Config, the running flag and the verbose flag are read by
 * property delegation from the connection, so the panel recomposes when any of them changes. It
 * then passes their current values down to NtripTestParams.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

@Composable
fun NtripTestPanel(
    padding: PaddingValues,
    viewModel: GatewayViewModel
) {
    val connection = viewModel.ntripClient
    val config by connection.config
    val isRunning by connection.isRunning
    val verbose by connection.verboseLogging

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        SectionBlock(title = stringResource(R.string.net_test_params)) {
            NtripTestParams(config, isRunning, verbose, connection, viewModel)
        }

        SectionBlock(title = stringResource(R.string.net_ntrip_reply)) {
            NtripTestReply(connection)
        }

        // The log section receives the current receivedLogs list, and its clear action calls
        // clearLog on the connection. The text shown when the list is empty comes from a string
        // resource.
        TitledSection(
            title = stringResource(R.string.net_test_log),
            emptyText = stringResource(R.string.net_test_log_empty),
            clearText = stringResource(R.string.net_test_clear),
            logEntries = connection.receivedLogs.value,
            onClear = { connection.clearLog() }
        )
    }
}
