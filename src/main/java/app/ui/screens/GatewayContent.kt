/*
 * Lays out the logs screen's Material 3 top app bar from ActionIconContent's title and back icon,
 * with the back button invoking onBack. Trailing actions are delegated to LogsTopBarActions, which
 * receives the same context, copy strings, state and view model. The container takes AboutColors'
 * background.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.gateway2.GatewayUiState
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * TopAppBar is marked experimental in Material 3, so the opt-in is required to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LogsTopBar(
    onBack: () -> Unit,
    context: Context,
    copyLabel: String,
    copiedMessage: String,
    uiState: State<GatewayUiState>,
    viewModel: GatewayViewModel,
) {
    TopAppBar(
        title = ActionIconContent.logsTitle,
        navigationIcon = {
            IconButton(onClick = onBack) {
                ActionIconContent.backIcon()
            }
        },
        actions = {
            LogsTopBarActions(context, copyLabel, copiedMessage, uiState, viewModel)
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.current.background),
    )
}
