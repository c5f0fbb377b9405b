/*
 * Runs a composable body picked by type: type 0 hands the content and flags to f0.b_2.y, type 1
 * emits a row node and any other type a column node, each calling content inside it with a scope
 * object. Row and column keep one order: optional early return, measure policy, three values read
 * through impl.l, node creation or reuse, writes through w5.a0_2.w1, the skippable modifier call,
 * content, then m3.u_2.H to close.
 */
package app.ui.compose2

import app.settings.ui.k1_2
import p1.i1_2
import p1.m2_2
import zaltavel.ui.m1_2

class ColumnContentLambda(
    @JvmField val content: (Any?, androidx.compose.runtime.Composer, Int) -> Unit,
    @JvmField val changed: Int,
    @JvmField val type: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        // Every type uses this same fixed base modifier, and nothing from the caller changes it.
        val modifier: u0.m_2 = u0.m_2.c
        when (type) {
            // Bit 0 of changed is forced on before passing through k1_2.V, so changed = 6 becomes
            // V(7).
            0 -> f0.b_2.y(content, composer, k1_2.V(changed or 1))

            // Lays the content out in a row.
            1 -> {
                // Only when flags masked by 0xb (bits 0, 1 and 3) equal exactly 2 is impl.H()
                // consulted, and a true result runs impl.b0() with nothing emitted. Flags 2 or 6
                // qualify; flags 3 or 10 do not.
                if ((flags and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                val arrangement: v.b_2 = v.j_2.b
                val alignment: u0.f_2 = u0.a_2.q
                // Bits 16–18 of changed land in bits 10–12 and 0x1b0 is always added, so changed =
                // 0x10000 gives 0x5b0.
                val rowFlags = changed shr 6 and 0x1c00 or 0x1b0
                val impl = composer as j0.b0_2
                impl.g0(693286680)
                val measurePolicy: m1.j0_2 = v.k1_2.a(arrangement, alignment, composer)
                impl.g0(-1323940314)
                val density = impl.l(i1_2.e) as h2.b_2
                val layoutDirection = impl.l(i1_2.k) as h2.j_2
                val viewConfiguration = impl.l(i1_2.p) as m2_2
                val factory: o1.k_2 = o1.l_2.b
                val skippable: q0.b_2 = androidx.compose.ui.layout.a_2.l(modifier)
                // (x and 0x70) shl 9 reaches only bits 13–15, which and 0x1c00 clears, so this is
                // 6 for every changed and the skippable below receives 6 shr 3 and 0x70 = 0.
                val materializedFlags = (rowFlags shl 3 and 0x70) shl 9 and 0x1c00 or 6
                if (impl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                }
                impl.j0()
                if (impl.M) {
                    impl.n(factory)
                } else {
                    impl.v0()
                }
                impl.x = false
                w5.a0_2.w1(composer, measurePolicy, o1.l_2.f)
                w5.a0_2.w1(composer, density, o1.l_2.d)
                w5.a0_2.w1(composer, layoutDirection, o1.l_2.g)
                skippable.invoke(
                    m3.u_2.r(composer, viewConfiguration, o1.l_2.h, impl, composer),
                    composer,
                    materializedFlags shr 3 and 0x70,
                )
                impl.g0(2058660585)
                // Content flags carry bits 16–18 of changed as bits 4–6, plus 6, so changed =
                // 0x10000 gives 0x16.
                content.invoke(m1_2.a, composer, rowFlags shr 6 and 0x70 or 6)
                m3.u_2.H(impl, false, true, false, false)
                return
            }

            // Lays the content out in a column.
            else -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                // Same shift as the row path but without 0x1b0, so the content below still gets
                // the row's flags, 0x16 for changed = 0x10000.
                val columnFlags = changed shr 6 and 0x1c00
                val impl = composer as j0.b0_2
                impl.g0(-483455358)
                val measurePolicy: m1.j0_2 = v.z_2.a(v.j_2.c, u0.a_2.s, composer)
                impl.g0(-1323940314)
                val density = impl.l(i1_2.e) as h2.b_2
                val layoutDirection = impl.l(i1_2.k) as h2.j_2
                val viewConfiguration = impl.l(i1_2.p) as m2_2
                val factory: o1.k_2 = o1.l_2.b
                val skippable: q0.b_2 = androidx.compose.ui.layout.a_2.l(modifier)
                val materializedFlags = (columnFlags shl 3 and 0x70) shl 9 and 0x1c00 or 6
                if (impl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                }
                impl.j0()
                if (impl.M) {
                    impl.n(factory)
                } else {
                    impl.v0()
                }
                impl.x = false
                w5.a0_2.w1(composer, measurePolicy, o1.l_2.f)
                w5.a0_2.w1(composer, density, o1.l_2.d)
                w5.a0_2.w1(composer, layoutDirection, o1.l_2.g)
                skippable.invoke(
                    m3.u_2.r(composer, viewConfiguration, o1.l_2.h, impl, composer),
                    composer,
                    materializedFlags shr 3 and 0x70,
                )
                impl.g0(2058660585)
                content.invoke(v.b0_2.a, composer, columnFlags shr 6 and 0x70 or 6)
                m3.u_2.H(impl, false, true, false, false)
                return
            }
        }
    }
}
