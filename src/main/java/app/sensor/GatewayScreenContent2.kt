package app.sensor

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import androidx.compose.runtime.Composable
import app.ui.gateway.GatewayScreens

/**
 * Shows the gateway screen with the given view model and callbacks.
 */
@Composable
fun GatewayScreenContent2(
    viewModel: GatewayViewModel,
    onConnect: () -> Unit,
    onDisconnect: () -> Unit,
    onScan: () -> Unit,
    onSelectGateway: () -> Unit,
    onAddGateway: () -> Unit,
    onRemoveGateway: () -> Unit,
    onRename: () -> Unit,
    onShowSettings: () -> Unit,
    onDismissDialog: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onOpenLog: () -> Unit,
    onClearCache: () -> Unit,
    onSync: () -> Unit,
    onOpenHelp: () -> Unit
    ) = GatewayScreens.GatewayScreen(
        viewModel, onConnect, onDisconnect, onScan,
        onSelectGateway, onAddGateway, onRemoveGateway, onRename, onShowSettings, onDismissDialog,
        onConfirm, onCancel, onRetry, onOpenLog,
        onClearCache, onSync, onOpenHelp)
