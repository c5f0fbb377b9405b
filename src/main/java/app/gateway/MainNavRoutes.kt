/*
 * Maps a fixed route index to one screen composable and connects that screen's callbacks to
 * navigation. render switches on the index given at construction. Each branch that draws a screen
 * builds fresh callback objects (NavRouteAction, NavigateAction, NavigateLambda and others) that
 * share the one navigator and differ only in a numeric code. The meaning of each code is therefore
 * set in the callback class, not here. Indices 13 to 15 also read string arguments from the back
 * stack entry and draw nothing when a required one is absent.
 */
package app.gateway

import androidx.compose.runtime.Composable
import app.ble.AppInfo
import app.ble.ui.DeviceDetail
import app.gateway.ui.NavRouteAction
import app.screens.gatewayScreen
import app.ui.compose.ComposableScope
import app.ui.compose.NavigatorCallback
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils
import app.ui.gateway2.InputConfigScreen
import app.ui.gauge.GaugeScreen
import app.bundle.BackStackEntry
import app.ui.content.AppNavigator
import android.net.Uri

/**
 * navigator is the only state this class shares with the callbacks it creates, and index never
 * changes, so an instance always renders the same route.
 */
class MainNavRoutes(
    private val navigator: AppNavigator,
    private val index: Int
) : ScreenLambda {

    // Renders the screen of the route selected by [index].
    @Composable
    override fun render(scope: ComposableScope, entry: BackStackEntry) {
        when (index) {
            // A NavRouteAction code is interpreted by NavRouteAction and does not follow
            // NavigateAction's table below. For example, NavigateAction 3 navigates back, while
            // NavRouteAction 3 is passed here as locateDevice.
            0 -> ResultUtils.DataViewScreen(
                onShowDataViewSettings = NavRouteAction(navigator, 12)
            )
            1 -> ResultUtils.ThermometerScreen(
                onShowThermometer = NavRouteAction(navigator, 13)
            )
            2 -> GaugeScreen(
                onShowGauge = NavRouteAction(navigator, 14)
            )
            3 -> ResultUtils.ChartListScreen(
                onNavigateToCharts = NavRouteAction(navigator, 15)
            )
            4 -> ResultUtils.RssiChartScreen(
                showRssiChart = NavRouteAction(navigator, 16)
            )
            5 -> GatewayScreens.PairingScreen(
                onNavigateUp = NavRouteAction(navigator, 17),
                goPairing = NavRouteAction(navigator, 18)
            )
            6 -> ResultUtils.ConnectionScreen(
                onNavigateBack = NavRouteAction(navigator, 19)
            )
            7 -> GatewayScreens.OverviewScreen(
                onNavigate = NavRouteAction(navigator, 20)
            )
            8 -> GatewayScreens.ConnectScreen(
                onReconnectSuccess = NavRouteAction(navigator, 21)
            )
            9 -> ResultUtils.TabsScreen(
                onBack = NavRouteAction(navigator, 22)
            )
            // The device home screen takes eleven NavRouteAction codes, 1 to 11, with 1 and 2
            // placed last for the two LE entries.
            10 -> ResultUtils.DeviceHomeScreen(
                locateDevice = NavRouteAction(navigator, 3),
                detail = NavRouteAction(navigator, 4),
                onShowTimer = NavRouteAction(navigator, 5),
                booleans = NavRouteAction(navigator, 6),
                goPorts = NavRouteAction(navigator, 7),
                goNetsrv = NavRouteAction(navigator, 8),
                goTerminal = NavRouteAction(navigator, 9),
                goSensors = NavRouteAction(navigator, 10),
                persistConfig = NavRouteAction(navigator, 11),
                onShowLeDevices = NavRouteAction(navigator, 1),
                onShowLeLogs = NavRouteAction(navigator, 2)
            )
            11 -> ResultUtils.ResultListScreen(
                onBackToList = NavRouteAction(navigator, 29)
            )
            // Uses AppInfo's local service and characteristic ids, turned into strings with
            // toString. The fixed string "local-peripheral" sits in the first position, where
            // index 15 passes the mac argument. The positional true appears only in this call.
            // NavigateAction code 0 makes back click call navigateBack.
            12 -> {
                val serviceId = AppInfo.localServiceId.toString()
                val characteristicId = AppInfo.localCharacteristicId.toString()
                ResultUtils.CharacteristicScreen(
                    "local-peripheral",
                    serviceId,
                    characteristicId,
                    true,
                    onBackClick = NavigateAction(navigator, 0)
                )
            }
            // Needs a non-null arguments bundle holding a "mac" string, and emits no UI if either
            // is missing. "name" is optional, and a missing value becomes an empty string before
            // decoding.
            13 -> {
                val args = entry.arguments
                if (args != null) {
                    val mac = args.getString("mac")
                    if (mac != null) {
                        val name = entry.arguments?.getString("name") ?: ""
                        // Uri.decode undoes percent-encoding, so "Temp%20Probe" becomes "Temp
                        // Probe". NavigateAction code 3 navigates back.
                        ResultUtils.PeripheralScreen(mac, Uri.decode(name), NavigateAction(navigator, 3))
                    }
                }
            }
            14 -> {
                val args = entry.arguments
                if (args != null) {
                    val mac = args.getString("mac")
                    if (mac != null) {
                        val name = entry.arguments?.getString("name") ?: ""
                        // Same argument rules as index 13. NavigateAction code 4 navigates back,
                        // while the NavigatorCallback and BleNavigateLambda codes are interpreted
                        // by those classes.
                        DeviceDetail(
                            mac,
                            Uri.decode(name),
                            NavigateAction(navigator, 4),
                            NavigatorCallback(navigator, 4),
                            BleNavigateLambda(navigator, 0)
                        )
                    }
                }
            }
            // Draws only when "mac", "svc" and "ch" are all present. The bundle is fetched again
            // from the same entry before each lookup, so a null bundle or any missing key at any
            // step means nothing is drawn.
            15 -> {
                val args = entry.arguments
                if (args != null) {
                    val mac = args.getString("mac")
                    if (mac != null) {
                        val svcArgs = entry.arguments
                        if (svcArgs != null) {
                            val svc = svcArgs.getString("svc")
                            if (svc != null) {
                                val chArgs = entry.arguments
                                if (chArgs != null) {
                                    val ch = chArgs.getString("ch")
                                    if (ch != null) {
                                        // Unlike index 12, no fourth positional argument is given.
                                        // NavigateAction code 5 navigates back.
                                        ResultUtils.CharacteristicScreen(
                                            mac,
                                            svc,
                                            ch,
                                            onBackClick = NavigateAction(navigator, 5)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            16 -> {
                // The value passed as existingChartId is NavigateAction code 6, so invoking it
                // calls navigateBack.
                GatewayScreens.ChartEditorScreen(
                    existingChartId = NavigateAction(navigator, 6)
                )
            }
            17 -> {
                // Code 7 goes back. Codes 8 to 15 open the net-service routes; for example, onMqtt
                // uses 11, which navigates to "netservice/mqtt".
                GatewayScreens.NetServicesScreen(
                    onBack = NavigateAction(navigator, 7),
                    onPing = NavigateAction(navigator, 8),
                    onTftpClient = NavigateAction(navigator, 9),
                    onFtpClient = NavigateAction(navigator, 10),
                    onMqtt = NavigateAction(navigator, 11),
                    onJt808 = NavigateAction(navigator, 12),
                    onNtripMaster = NavigateAction(navigator, 13),
                    onNtripClient = NavigateAction(navigator, 14),
                    onTools = NavigateAction(navigator, 15)
                )
            }
            18 -> {
                ResultUtils.ReconnectScreen(
                    onReconnectSuccess = NavRouteAction(navigator, 23)
                )
            }
            19 -> {
                // Indices 19 to 28 use NavigateLambda, whose codes 0 to 12 are interpreted in that
                // class, not by NavigateAction.
                GatewayScreens.ScanListScreen(
                    onBackToList = NavigateLambda(navigator, 2)
                )
            }
            20 -> {
                ResultUtils.InfoScreen(
                    onNavigateBack = NavigateLambda(navigator, 3)
                )
            }
            21 -> {
                GatewayScreens.AboutScreen(
                    onBackClicked = NavigateLambda(navigator, 4)
                )
            }
            22 -> {
                gatewayScreen(
                    onNavigate = NavigateLambda(navigator, 5)
                )
            }
            23 -> {
                ResultUtils.OverlayScreen(
                    onClose = NavigateLambda(navigator, 6)
                )
            }
            24 -> {
                ResultUtils.DialogScreen(
                    onClose = NavigateLambda(navigator, 7)
                )
            }
            25 -> {
                ResultUtils.HelpScreen(
                    onBack = NavigateLambda(navigator, 8)
                )
            }
            26 -> {
                ResultUtils.DetailsScreen(
                    onNavigateUp = NavigateLambda(navigator, 9)
                )
            }
            27 -> {
                InputConfigScreen(
                    onBack = NavigateLambda(navigator, 10)
                )
            }
            28 -> {
                // Index 28 mixes two NavigateLambda codes with NavigateToFormLambda code 0, a
                // separate class with its own numbering.
                ResultUtils.FormListScreen(
                    onBackClick = NavigateLambda(navigator, 11),
                    onNavigateToForm = NavigateLambda(navigator, 12),
                    goForm = NavigateToFormLambda(navigator, 0)
                )
            }
            else -> {
                // Default for any index not matched above, including negatives and values above
                // 28. NavigateAction codes 16 to 29 cover the sensor routes: 23 navigates back,
                // and 29 falls into NavigateAction's final else, which opens "sensor/gamepad".
                // onAddWidget and onOpenChart use NavigateLambda codes 0 and 1 instead.
                GatewayScreens.SensorsScreen(
                    onBack = NavigateAction(navigator, 23),
                    onDoc = NavigateAction(navigator, 24),
                    onScreen = NavigateAction(navigator, 25),
                    onScreenSettings = NavigateAction(navigator, 26),
                    onMotion = NavigateAction(navigator, 27),
                    onMore = NavigateAction(navigator, 28),
                    onGamepad = NavigateAction(navigator, 29),
                    onAddWidget = NavigateLambda(navigator, 0),
                    onOpenChart = NavigateLambda(navigator, 1),
                    onIo = NavigateAction(navigator, 16),
                    onNetwork = NavigateAction(navigator, 17),
                    onAv = NavigateAction(navigator, 18),
                    onCamera = NavigateAction(navigator, 19),
                    onQrcode = NavigateAction(navigator, 20),
                    onNotify = NavigateAction(navigator, 21),
                    onNfc = NavigateAction(navigator, 22)
                )
            }
        }
    }
}
