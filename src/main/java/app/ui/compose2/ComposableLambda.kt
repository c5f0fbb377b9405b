/*
 * Dispatches on type to one of twenty branches that read their inputs from the untyped receiver,
 * arg1 and arg2 slots. Most branches forward the slots to a single function with changed adjusted
 * by k1_2.V. Types 3, 5, 8 and the else branch first apply the same early-return check as
 * ColumnContentLambda, then build their own content. Type 3 wraps a field state's modifiers around
 * a child, type 5 emits a layout node around arg2, and the else branch draws a label colored by
 * whether the value equals the selected one.
 */
package app.ui.compose2

import app.settings.ui.k1_2
import app.settings.ui.p0_2
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import e0.y0_2
import app.gnss.c8
import app.gnss.e8
import app.gnss.f8
import app.compose.m1_2
import app.compose.t3_2
import m1.g1_2
import o1.j1_2
import app.screens.x0_2
import p1.i1_2
import p1.k2_2
import p1.m2_2
import app.ui2.u1_2
import zaltavel.ui.d1_2
import zaltavel.ui.s1_2

/**
 * Composable content lambdas sharing one class; [type] selects the body.
 */
@Suppress("ktlint")
class ComposableLambda(
    @JvmField val receiver: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val changed: Int,
    @JvmField val type: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * Fills receiver, arg1 and arg2 with the label function, the value and the selected value, and
     * fixes type at 19, which only the else branch handles.
     */
    constructor(
        labelOf: (Any?, androidx.compose.runtime.Composer, Int) -> String,
        value: Any?,
        changed: Int,
        selected: Any?,
    ) : this(labelOf, value, selected, changed, 19)

    /**
     * Casts happen per branch at call time, so a slot of the wrong type throws ClassCastException
     * when invoke runs, not when the lambda is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        // Declared var because type 3 may rebind it after inner has already captured the original
        // value.
        var modifier: u0.p_2 = u0.m_2.c
        when (type) {
            // Forwarding branches set bit 0 of changed, then pass it through k1_2.V, so changed =
            // 4 becomes V(5).
            0 -> f0.b_2.x(
                receiver as PrefetchState,
                arg1 as ItemContentFactory,
                arg2 as g1_2,
                composer,
                k1_2.V(changed or 1),
            )

            1 -> (receiver as SaveableStateContainer).d(
                arg1,
                arg2 as (androidx.compose.runtime.Composer, Int) -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            2 -> w5.a0_2.i(
                receiver as u0.p_2,
                arg1 as y0_2,
                arg2 as (androidx.compose.runtime.Composer, Int) -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            3 -> {
                // Same mask-0xb early return as in ColumnContentLambda: flags 2 with impl.H() true
                // skip everything below.
                if ((flags and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                val outer = receiver as u0.p_2
                val fieldState = arg1 as e0.i0_2
                val handler = e0.d0_2(fieldState, 1)
                // Modifiers apply innermost first: the layout n step with e0.s_2 argument 5, focus
                // k with fieldState.g, focus v with argument 6, foundation b_2.a with true, then
                // key a_2.d with argument 7.
                val inner = androidx.compose.ui.input.key.a_2.d(
                    androidx.compose.foundation.b_2.a(
                        null,
                        androidx.compose.ui.focus.a_2.v(
                            androidx.compose.ui.focus.a_2.k(
                                androidx.compose.ui.layout.a_2.n(
                                    if (fieldState.d()) {
                                        // Only when fieldState.d() is true does the base modifier
                                        // gain this j1.m0_2.a element built from Unit and an
                                        // e0.h0_2 over fieldState and handler.
                                        j1.m0_2.a(modifier, Unit, e0.h0_2(fieldState, handler, null))
                                    } else {
                                        modifier
                                    },
                                    e0.s_2(fieldState, 5),
                                ),
                                fieldState.g,
                            ),
                            e0.s_2(fieldState, 6),
                        ),
                        true,
                    ),
                    e0.s_2(fieldState, 7),
                )
                // The value is cast to p0_2? before the null test, so the P1 step needs both a
                // non-null value and u1_2.d.a() returning true.
                if ((fieldState.o.value as p0_2?) != null && u1_2.d.a()) {
                    val dragHandler = e0.b0_2(fieldState, 1)
                    modifier = f0.b_2.P1(modifier, p1.s_2.y, dragHandler)
                }
                // The chain runs outer, then inner, then the possibly rebound modifier, and the
                // child lambda is r.w_2 over arg2, changed and fieldState, wrapped by w5.a0_2.c0.
                z5.f_2.f(
                    outer.l(inner.l(modifier)),
                    w5.a0_2.c0(
                        composer,
                        1375295262,
                        r.w_2(arg2 as (androidx.compose.runtime.Composer, Int) -> Unit, changed, fieldState, 6),
                    ),
                    composer,
                    48,
                    0,
                )
                return
            }

            4 -> w5.a0_2.n(
                receiver as () -> Unit,
                arg1 as s1_2,
                arg2 as (androidx.compose.runtime.Composer, Int) -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            5 -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                val container = androidx.compose.ui.layout.a_2.k(modifier, "Container")
                // receiver is cast to m1_2, its value to y0.f_2, and that object's a field feeds
                // p.q_2 together with the padding and 4.
                val size = ((receiver as m1_2<Any?>).value as y0.f_2).a
                val padding = arg1 as d1_2
                val outlined = androidx.compose.ui.draw.a_2.f(container, p.q_2(size, padding, 4))
                val content = arg2 as (androidx.compose.runtime.Composer, Int) -> Unit
                val impl = composer as j0.b0_2
                impl.g0(733328855)
                // Follows the node-emitting order of ColumnContentLambda, but the measure policy
                // comes from v.t_2.c, and the skippable is built from outlined rather than the
                // base modifier.
                val measurePolicy: m1.j0_2 = v.t_2.c(u0.a_2.b, true, composer)
                impl.g0(-1323940314)
                val density = impl.l(i1_2.e) as h2.b_2
                val layoutDirection = impl.l(i1_2.k) as h2.j_2
                val viewConfiguration = impl.l(i1_2.p) as m2_2
                val factory: o1.k_2 = o1.l_2.b
                val skippable: q0.b_2 = androidx.compose.ui.layout.a_2.l(outlined)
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
                // Passes a literal 0, the same value that ColumnContentLambda's computed flag
                // expression always yields.
                skippable.invoke(m3.u_2.r(composer, viewConfiguration, o1.l_2.h, impl, composer), composer, 0)
                impl.g0(2058660585)
                // Only bits 22–24 of changed reach content, as bits 1–3: changed = 0x400000 gives
                // 2, while bit 21 alone gives 0.
                content.invoke(composer, changed shr 21 and 0xe)
                // Closes with impl.u(false) followed by m3.u_2.G with three flags, where
                // ColumnContentLambda ends with a single m3.u_2.H call.
                impl.u(false)
                m3.u_2.G(impl, true, false, false)
                return
            }

            // Unlike the other forwarding branches, bit 0 is set after k1_2.V rather than before,
            // so changed = 4 gives V(4) or 1.
            6 -> (receiver as q0.b_2).b(
                arg1,
                arg2,
                composer,
                k1_2.V(changed) or 1,
            )

            7 -> (receiver as r0.j_2).d(
                arg1,
                arg2 as (androidx.compose.runtime.Composer, Int) -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            8 -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                // Flags are built from changed without k1_2.V: bits 4–6 move to bits 7–9 and 0x48
                // is added, so changed = 0x30 gives 0x1c8.
                i1_2.a(
                    receiver as p1.x_2,
                    arg1 as p1.y0_2,
                    arg2 as (androidx.compose.runtime.Composer, Int) -> Unit,
                    composer,
                    (changed shl 3 and 0x380) or 0x48,
                )
            }

            9 -> i1_2.a(
                receiver as j1_2,
                arg1 as k2_2,
                arg2 as (androidx.compose.runtime.Composer, Int) -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            10 -> f0.b_2.A(
                receiver as m3.i_2,
                arg1 as r0.e_2,
                arg2 as (androidx.compose.runtime.Composer, Int) -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            11 -> f0.a_2.k0(
                receiver as o4.i0_2,
                arg1 as () -> Unit,
                arg2 as () -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            12 -> x0_2.b(
                receiver as List<Any?>,
                arg1 as (Any?) -> Any?,
                arg2 as (Any?) -> Any?,
                composer,
                k1_2.V(changed or 1),
            )

            13 -> f0.b_2.Q0(
                receiver as String,
                arg1 as String,
                arg2 as String,
                composer,
                k1_2.V(changed or 1),
            )

            14 -> f0.a_2.q0(
                receiver as d1.f_2,
                arg1 as String,
                arg2 as () -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            15 -> f0.b_2.J(
                receiver as c4.s_2,
                arg1 as GatewayViewModel,
                arg2 as () -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            16 -> f0.a_2.x(
                receiver as IrButtonConfig,
                arg1 as () -> Unit,
                arg2 as (Any?) -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            17 -> f0.b_2.U0(
                receiver as d1.f_2,
                arg1 as String,
                arg2 as (Any?, Any?, Any?) -> Any?,
                composer,
                k1_2.V(changed or 1),
            )

            18 -> f0.a_2.m(
                receiver as String,
                arg1 as (Any?) -> Unit,
                arg2 as () -> Unit,
                composer,
                k1_2.V(changed or 1),
            )

            else -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                // changed shr 6 and 8 keeps only bit 9 of changed, shifted to bit 3: changed =
                // 0x200 gives 8, and any value without bit 9 gives 0.
                val label = (receiver as (Any?, androidx.compose.runtime.Composer, Int) -> String)
                    .invoke(arg1, composer, changed shr 6 and 8)
                // The selected entry gets a different text color.
                val color: Long
                // Comparison uses equals, so a selected value that is equal to arg1 but a distinct
                // object still counts, and m3.u_2.K rather than J supplies the color.
                if (arg1 == arg2) {
                    val impl = composer as j0.b0_2
                    color = m3.u_2.K(impl, -1300484034, impl, false)
                } else {
                    val impl = composer as j0.b0_2
                    color = m3.u_2.J(impl, -1300484021, impl, false)
                }
                val typography: t3_2 = f8.a
                // Only the label, the color and the k field of the e8 read from f8.a through
                // impl.l are supplied; every other argument is null, 0, 0L or false.
                c8.b(
                    label,
                    null,
                    color,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    ((composer as j0.b0_2).l(typography) as e8).k,
                    composer,
                    0,
                    0,
                    65530,
                )
            }
        }
    }
}
