/*
 * Draws the screen for one route, chosen by kind, and gives each screen callbacks built as
 * NavigateLambda on the same navController. Only kind 0 reads backStackEntry, taking its "id"
 * argument, and _factory is never read. Most callbacks are back actions whose NavigateLambda kind
 * falls into that class's else branch and calls navController.j().
 */
package app.gateway

import androidx.compose.runtime.Composable
import app.ui.gateway.*
import app.ui.gateway2.OutputConfigScreen
import app.ui.stream.StreamContent
import app.sensor.SensorIoContent
import m3.b0_2
import m3.i_2
import app.ui.compose.o_2

/**
 * composable 路由内容：按 kind 渲染对应页面，页面回调交给 [NavigateLambda] 导航。
 */
class ComposableRouteLambda(
    private val navController: b0_2,
    private val kind: Int // 0=OutputConfigEdit / 1=Monitor / 2=Stream / 3=Logs / 4=Settings / 5=License / 6=Feedback / 7=About / 8=SensorDoc / 9=SensorIO / 10=SensorChart / 11=SensorGamepad / 12=SensorIR / 其他=SensorMotion
) : @Composable (o_2, i_2) -> Unit {

    @Composable
    override fun invoke(p1: o_2, p2: i_2) = renderRoute(p1, p2)

    @Composable
    fun renderRoute(_factory: o_2, backStackEntry: i_2) {
        when (kind) {
            0 -> {
                // If a() returns null or holds no "id", id is null. The screen then gets the same
                // null selectedDevice as for "new".
                val id = backStackEntry.a()?.getString("id")
                // NavigateLambda kind 12 supplies the literal "new". A saved id such as "abc",
                // from NavGraphBuilder kind 0, passes through unchanged as selectedDevice.
                OutputConfigScreen(
                    selectedDevice = if (id == "new") null else id,
                    onBack = NavigateLambda(navController, 14),
                )
            }

            1 -> MonitorScreen(
                onBack = NavigateLambda(navController, 15)
            )

            2 -> StreamContent(
                onBack = NavigateLambda(navController, 16)
            )

            3 -> LogsScreen(
                onBack = NavigateLambda(navController, 17)
            )

            // Tracing the four callbacks: 18 calls navController.j(), while 19, 20 and 21 hand
            // config/about, settings/license and settings/feedback to o_2.i, and NavGraphBuilder
            // registers all three.
            4 -> SettingsScreen(
                onBack = NavigateLambda(navController, 18),
                onNavigateAbout = NavigateLambda(navController, 19),
                onNavigateLicense = NavigateLambda(navController, 20),
                onNavigateFeedback = NavigateLambda(navController, 21),
            )

            5 -> LicenseScreen(
                onBack = NavigateLambda(navController, 22)
            )

            6 -> feedbackScreen(
                onBack = NavigateLambda(navController, 23),
            )

            7 -> AboutScreen(
                onBack = NavigateLambda(navController, 24),
            )

            // Kind 8 takes NavigateLambda 13, outside the 22–29 run, but it reaches the same else
            // branch and the same navController.j() call as the other back callbacks.
            8 -> SensorDocScreen(
                onBack = NavigateLambda(navController, 13)
            )

            9 -> SensorIoContent(
                onBack = NavigateLambda(navController, 25)
            )

            10 -> SensorChartScreen(
                onBack = NavigateLambda(navController, 26)
            )

            11 -> SensorGamepadContent(
                onBack = NavigateLambda(navController, 27)
            )

            // There is no case 13, so NavGraphBuilder's sensor/motion entry, which passes 13,
            // renders SensorMotionScreen through the else branch below.
            12 -> IrGatewayScreen(
                onBack = NavigateLambda(navController, 28),
            )

            else -> SensorMotionScreen(
                onBack = NavigateLambda(navController, 29),
            )
        }
    }
}
