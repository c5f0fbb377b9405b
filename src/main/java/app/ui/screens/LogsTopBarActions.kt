package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.gateway2.GatewayUiState
import app.gateway2.copy
import app.settings.ui.topBarActions
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.flow.update

/**
 * The logs page's actions (the settings' top bar actions): copy every log line ("time [LEVEL] message")
 * to the clipboard under [copyLabel] and say how many ([copiedMessage] takes the count), and clear the log.
 */
@Composable
internal fun RowScope.LogsTopBarActions(
    context: Context,
    copyLabel: String,
    copiedMessage: String,
    uiState: State<GatewayUiState>,
    viewModel: GatewayViewModel,
) = topBarActions(
    copyLogsAction(context, copyLabel, copiedMessage, uiState),
    { viewModel.engineState.update { it.copy(logs = emptyList()) } },
    null, false, null,
)(this)
