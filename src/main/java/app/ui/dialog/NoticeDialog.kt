package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.window.Dialog
import app.gateway.GatewayActionLambda
import app.gateway.PlatformTipContent

/**
 * The platform notice the view model asks for: the platform tip (PlatformTipContent) with the
 * server's text while there is one; Confirm clears it, and dismissing clears it too.
 */
@Composable
fun NoticeDialog(onDismiss: () -> Unit) {
    val viewModel = app.ui.gateway.gatewayViewModel()
    val tip = viewModel.selectedDevice.collectAsState()
    if (tip.value == null) return
    Dialog(onDismissRequest = {
        GatewayActionLambda(viewModel, 0).execute()
        onDismiss()
    }) {
        PlatformTipContent(viewModel, tip).card()
    }
}
