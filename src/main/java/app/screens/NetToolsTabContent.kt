/*
 * Draws the label for one of two network-tool tabs: the IP tab for mode 0 and the b64 tab for any
 * other mode. Each tab compares probe.i() with its own index, 0 or 1. It passes m3.u_2.I as the
 * label's third argument on a match and m3.u_2.p otherwise.
 */
package app.screens

import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R

class NetToolsTabContent(
    private val mode: Int,
    private val probe: y.i0_2
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Nothing changed: skip this group
                if ((changed and 0x0b) == 0x02) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                h0.c8.b(
                    ResultUtils.stringResource(R.string.net_tools_tab_ip, composer),
                    null,
                    if (probe.i() == 0) m3.u_2.I(composer as j0.b0_2, -987542864, composer, false)
                    else m3.u_2.p(composer as j0.b0_2, -987542851, composer, false),
                    0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131066
                )
            }
            else -> {
                if ((changed and 0x0b) == 0x02) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                h0.c8.b(
                    ResultUtils.stringResource(R.string.net_tools_tab_b64, composer),
                    null,
                    if (probe.i() == 1) m3.u_2.I(composer as j0.b0_2, -987542402, composer, false)
                    else m3.u_2.p(composer as j0.b0_2, -987542389, composer, false),
                    0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131066
                )
            }
        }
    }
}
