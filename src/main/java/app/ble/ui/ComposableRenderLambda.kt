/*
 * Maps an integer kind to one of several screens in ResultUtils or GatewayScreens and passes the
 * same content callback to whichever screen is chosen.
 */
package app.ble.ui

import androidx.compose.runtime.Composable
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils

@Composable
fun ComposableRenderLambda(kind: Int, content: () -> Unit) {

    // Kinds 0 to 9 each select one screen. Any other value, for example 10 or -1, falls through to
    // ServiceStoppedDialog.
    when (kind) {
        0 -> ResultUtils.ResultScreen(content)
        1 -> GatewayScreens.gatewayScreen(content)
        2 -> GatewayScreens.BluetoothOffContent(content)
        3 -> GatewayScreens.BlePermissionRequired(content)
        4 -> GatewayScreens.ImportExportContent(content)
        5 -> ResultUtils.ResultDialog(content)
        6 -> GatewayScreens.NetworkPingScreen(content)
        7 -> ResultUtils.ResultContent(content)
        8 -> ResultUtils.ResultPanel(content)
        9 -> ResultUtils.ResultView(content)
        else -> GatewayScreens.ServiceStoppedDialog(content)
    }
}
