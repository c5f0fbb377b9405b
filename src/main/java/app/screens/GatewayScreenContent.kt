/*
 * Builds the gateway screen's bars and buttons, with mode choosing the piece. Mode 1 draws a
 * NetIcons-titled part that holds a mode-0 copy of itself. Mode 0 draws a NetIcons button wired to
 * the JT808 path of GatewayActionCallback, and mode 2 draws an ActionIcons button wired to its
 * MQTT path. Any other mode, including the default 3, draws a CameraCache-titled part with two
 * lambda slots. The view model and onAction pass unchanged into every nested piece.
 */
package app.screens

import app.sensor.CameraCache
import ad.ui.ScreenContentLambda
import app.ui.compose.ScreenLambda
import app.theme.AboutColors
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class GatewayScreenContent(
    private val viewModel: GatewayViewModel,
    private val onAction: () -> Unit,
    private val mode: Int = 3
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (mode) {
            1 -> {
                // Nothing changed: skip this group
                if ((changed and 0x0b) == 0x02) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                h0.a0_2.b(
                    NetIcons.title,
                    null,
                    w5.a0_2.c0(composer, 50957552, GatewayScreenContent(viewModel, onAction, 0)),
                    null,
                    null,
                    h0.z1_2.j(AboutColors.topBarColor(composer), composer, 30),
                    composer,
                    390,
                    90
                )
            }
            0 -> {
                if ((changed and 0x0b) == 0x02) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Callback mode 1 makes a click call jt808Manager.update(true) and then onAction;
                // a new callback object is built on every pass that is not skipped.
                c0.k1_2.i(GatewayActionCallback(viewModel, onAction, 1), null, false, null, null, NetIcons.icon, composer, 196608, 30)
            }
            2 -> {
                if ((changed and 0x0b) == 0x02) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Callback mode 3 sends the click to mqttTestManager.update(true) before onAction.
                c0.k1_2.i(GatewayActionCallback(viewModel, onAction, 3), null, false, null, null, ActionIcons.icon, composer, 196608, 30)
            }
            else -> {
                if ((changed and 0x0b) == 0x02) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Unlike mode 1, this call fills two lambda slots: ScreenContentLambda gets
                // onAction and ScreenLambda gets the view model, each under its own fixed key.
                h0.a0_2.b(
                    CameraCache.title,
                    null,
                    w5.a0_2.c0(composer, 359329970, ScreenContentLambda(onAction, 20)),
                    w5.a0_2.c0(composer, 649770793, ScreenLambda(viewModel, 10)),
                    null,
                    h0.z1_2.j(AboutColors.topBarColor(composer), composer, 30),
                    composer,
                    3462,
                    82
                )
            }
        }
    }
}
