package app.ui.screens

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.gateway2.GatewayUiState
import app.gateway2.copy
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.flow.update

/**
 * The logs page's actions: copy every log line ("time [LEVEL] message") to the clipboard under
 * [copyLabel] and say how many ([copiedMessage] takes the count), and clear the log.
 */
@Composable
internal fun LogsTopBarActions(
    context: Context,
    copyLabel: String,
    copiedMessage: String,
    uiState: State<GatewayUiState>,
    viewModel: GatewayViewModel,
) {
    IconButton(onClick = copyLogsAction(context, copyLabel, copiedMessage, uiState)) {
        Icon(Icons.Filled.ContentCopy, contentDescription = stringResource(R.string.common_copy))
    }
    IconButton(onClick = { viewModel.engineState.update { it.copy(logs = emptyList()) } }) {
        ActionIconContent.clearIcon()
    }
}
