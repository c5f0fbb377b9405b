/*
 * Renders a gateway button in two nested layers chosen by mode. Any nonzero mode draws the titled
 * outer part and passes a mode-0 copy of itself, with the same state and callbacks, as that part's
 * content. Mode 0 draws the icon, whose click action is a ConditionalAction built from the shared
 * state and the two callbacks. Both layers test the changed bits first and may return early
 * without drawing.
 */
package app.screens

import app.fileshare.ConditionalAction
import app.theme.AboutColors

class GatewayButtonContent(
    private val mode: Int,
    private val state: androidx.compose.runtime.MutableState<Boolean>,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit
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
                val composerImpl = composer as j0.b0_2
                // Remembered action, recreated when the state or callbacks change
                composerImpl.g0(754268339)
                // Uses the non-short-circuit or, so all three comparisons run on every pass even
                // when the first one already reports a change.
                val invalid = composerImpl.f(state) or composerImpl.h(onFirst) or composerImpl.h(onSecond)
                var action = composerImpl.K()
                if (invalid || action === j0.l_2.b) {
                    action = ConditionalAction(1, state, onFirst, onSecond)
                    composerImpl.t0(action)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = action as () -> Unit
                composerImpl.u(false)
                c0.k1_2.i(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    Direction.icon,
                    composerImpl,
                    196608,
                    30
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
                // The content slot gets GatewayButtonContent(0, ...), so the inner icon acts on
                // the same state and callbacks this outer layer was given.
                h0.a0_2.b(
                    Direction.title,
                    null,
                    w5.a0_2.c0(composer, -2135461374, GatewayButtonContent(0, state, onFirst, onSecond)),
                    null,
                    null,
                    h0.z1_2.j(AboutColors.topBarColor(composer), composer, 30),
                    composer,
                    390,
                    90
                )
            }
        }
    }
}
