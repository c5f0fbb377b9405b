/*
 * Draws one of three device-related screens, chosen by the index fixed when the object is built.
 * Each screen gets the same bleNavigate callback for opening a device, plus action objects built
 * on the shared navigator.
 */
package app.gateway

import app.ui.util.BleScanScreen
import app.ui.util.ChannelSelectionScreen
import androidx.compose.runtime.Composable
import app.gateway.ui.NavRouteAction
import app.ui.gateway.GatewayScreens
import app.ui.compose.ComposableScope
import app.bundle.BackStackEntry
import app.ui.content.AppNavigator

/**
 * The index is read only in render and never reassigned, so one instance always draws the same
 * screen.
 */
class DeviceNavRoutes(
    private val bleNavigate: BleNavigateLambda,
    private val navigator: AppNavigator,
    private val index: Int
) : ScreenLambda {

    @Composable
    override fun render(scope: ComposableScope, entry: BackStackEntry) {
        when (index) {
            0 -> {
                // Codes 24 to 28 are interpreted inside NavRouteAction, not by NavigateAction's
                // table.
                GatewayScreens.NetworkScreen(
                    goNetworking = NavRouteAction(navigator, 24),
                    onSelect = bleNavigate,
                    goTftp = NavRouteAction(navigator, 25),
                    goFtpClient = NavRouteAction(navigator, 26),
                    goMqtt = NavRouteAction(navigator, 27),
                    goNtripServer = NavRouteAction(navigator, 28)
                )
            }
            // NavigateAction 1 and 2 only navigate back. Any index other than 0 or 1 draws the
            // bonded devices list.
            1 -> {
                ChannelSelectionScreen(
                    onBack = NavigateAction(navigator, 1),
                    onOpenDevice = bleNavigate
                )
            }
            else -> {
                // Reached for index 2 and for every other value outside 0 and 1, including
                // negatives.
                BleScanScreen(
                    onBack = NavigateAction(navigator, 2),
                    onOpenDevice = bleNavigate
                )
            }
        }
    }
}
