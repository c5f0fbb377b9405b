/*
 * Draws one of nine composable blocks picked by kind, each reading the same state holder. Kinds 0
 * and 2 call the composable function stored in state. Kind 1 wraps a kind-0 instance over the same
 * state in d2.h_2.f with the popup semantics modifier. Kinds 3 to 8 draw a label or an icon whose
 * tint follows the state: a non-empty list, the running flag, non-empty logs or a positive g0_2.J
 * result. Every block except kind 3 can return early through the same check on changed.
 */
package app.ui.overlay

import app.gateway2.GatewayUiState
import com.torsavo.zaltavel.R
import app.gnss.c8
import app.gnss.e8
import app.gnss.f8
import app.gnss.s1_2
import app.compose.b0_2
import app.compose.m_2
import app.compose.s3_2
import app.compose.y1_2
import app.ui.stream.g0_2
import w5.a0_2
import state.m0_2

/** Composable content blocks that read from [state]; [kind] selects which block is drawn. */
class ComposeContent(private val state: s3_2<*>, private val kind: Int) : (m_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: m_2, changed: Int) {
        // Base modifier that kinds 1 and 4 build on.
        val modifier = u0.m_2.c
        when (kind) {
            0 -> {
                // Early return: with changed = 2, 2 and 0xb is 2, so if impl.H() is true,
                // impl.b0() runs and nothing is drawn. With changed = 3 the result is 3, and the
                // block always draws. Kinds 2 and 4 to 8 repeat this check.
                if ((changed and 0xb) == 2) {
                    val impl = composer as b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                (state.value as (m_2, Int) -> Unit).invoke(composer, 0)
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                // The inner block is a new kind-0 ComposeContent over the same state, so what
                // appears inside is whatever function state holds when that block is drawn.
                d2.h_2.f(
                    t1.k_2.a(modifier, false, SemanticsLambda.popupSemantics),
                    a0_2.c0(composer, -533674951, ComposeContent(state, 0)),
                    composer,
                    48,
                    0
                )
            }
            2 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                (state.value as (m_2, Int) -> Unit).invoke(composer, 0)
            }
            3 -> {
                // The icon is built once and cached.
                var icon = a0_2.m_3
                // The icon is null only before the first kind-3 draw. The built icon is stored in
                // a0_2.m_3, so later draws from any instance reuse it instead of rebuilding.
                if (icon == null) {
                    // The icon is built under the name Filled.DeleteSweep. The path calls that
                    // follow set its shape in sequence, so their order must be kept.
                    val builder = d1.e_2("Filled.DeleteSweep", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                    val fill = m0_2(z0.q_2.b)
                    val path = y1_2(0)
                    path.j(15.0f, 16.0f)
                    path.g(4.0f)
                    path.o(2.0f)
                    path.g(-4.0f)
                    path.c()
                    path.j(15.0f, 8.0f)
                    path.g(7.0f)
                    path.o(2.0f)
                    path.g(-7.0f)
                    path.c()
                    path.j(15.0f, 12.0f)
                    path.g(6.0f)
                    path.o(2.0f)
                    path.g(-6.0f)
                    path.c()
                    path.j(3.0f, 18.0f)
                    path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.g(6.0f)
                    path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.h(13.0f, 8.0f)
                    path.h(3.0f, 8.0f)
                    path.o(10.0f)
                    path.c()
                    path.j(14.0f, 5.0f)
                    path.g(-3.0f)
                    path.i(-1.0f, -1.0f)
                    path.h(6.0f, 4.0f)
                    path.h(5.0f, 5.0f)
                    path.h(2.0f, 5.0f)
                    path.o(2.0f)
                    path.g(12.0f)
                    path.c()
                    // The finished path is added to the builder with the fill from m0_2 before
                    // builder.b() produces the icon that gets cached.
                    d1.e_2.a(builder, path.a, 0, fill)
                    icon = builder.b()
                    a0_2.m_3 = icon
                }
                val description = f0.b_2.i3(R.string.ble_clear_mappings, composer)
                val impl = composer as b0_2
                val tint: Long
                // Each branch calls impl.g0 with its own key, and impl.u(false) runs after either
                // one. An empty list takes the second branch.
                if (!(state.value as List<*>).isEmpty()) {
                    impl.g0(-1025069994)
                    tint = t4.c_2.e(composer)
                } else {
                    impl.g0(-1025069961)
                    // Dimmed tint when there is nothing to clear.
                    tint = z0.q_2.b(t4.c_2.g(composer), 0.4f)
                }
                impl.u(false)
                s1_2.b(icon, description, null, tint, composer, 0, 4)
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                val label = if ((state.value as GatewayUiState).running) "RUNNING" else "IDLE"
                val padded = androidx.compose.foundation.layout.a_2.s(modifier, 12, 6)
                val local = f8.a
                val impl = composer as b0_2
                // The text style is field o of the e8 value that impl.l returns for f8.a.
                val style = (impl.l(local) as e8).o
                c8.b(
                    label, padded,
                    if ((state.value as GatewayUiState).running) m3.u_2.I(impl, 285992046, composer, false)
                    else m3.u_2.p(impl, 285992059, composer, false),
                    0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, style, composer, 48, 0, 65528
                )
            }
            5 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                // The copy icon uses the enabled colour only while there are log lines.
                s1_2.b(
                    a0_2.z0(), f0.b_2.i3(R.string.common_copy, composer), null,
                    if (!(state.value as GatewayUiState).logs.isEmpty()) m3.u_2.I(composer as b0_2, -1789066732, composer, false)
                    else m3.u_2.p(composer as b0_2, -1789066719, composer, false),
                    composer, 0, 4
                )
            }
            6 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                s1_2.b(
                    f0.a_2.s1(), f0.b_2.i3(R.string.common_save, composer), null,
                    if (g0_2.J(state) > 0L) m3.u_2.I(composer as b0_2, -667346048, composer, false)
                    else m3.u_2.p(composer as b0_2, -667346035, composer, false),
                    composer, 0, 4
                )
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                // The copy icon uses the same J rule as the save icon above, with its own group
                // keys.
                s1_2.b(
                    a0_2.z0(), f0.b_2.i3(R.string.common_copy, composer), null,
                    if (g0_2.J(state) > 0L) m3.u_2.I(composer as b0_2, -667345752, composer, false)
                    else m3.u_2.p(composer as b0_2, -667345739, composer, false),
                    composer, 0, 4
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                val icon = a0_2.B0()
                val description = f0.b_2.i3(R.string.common_clear, composer)
                val tint: Long
                // Unlike kinds 6 and 7, a positive J result takes the tint from t4.c_2.e between
                // impl.g0 and impl.u(false), not from m3.u_2.I.
                if (g0_2.J(state) > 0L) {
                    val impl = composer as b0_2
                    impl.g0(-667345444)
                    tint = t4.c_2.e(composer)
                    impl.u(false)
                } else {
                    tint = m3.u_2.p(composer as b0_2, -667345427, composer, false)
                }
                s1_2.b(icon, description, null, tint, composer, 0, 4)
            }
        }
    }
}
