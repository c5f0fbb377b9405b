/*
 * Runs one of many small behaviours picked by the selector integer fixed at construction, using
 * two untyped captured values as context for a two-argument call. invoke casts its two arguments
 * by selector: some branches handle a pointer event, launch a coroutine, build a layout result or
 * write a state value, while selectors 1 and 6 go to updateDragState and composable branches go to
 * renderContent with a Composer and an integer of change bits. Each branch casts firstCapture and
 * secondCapture to the types it expects, so a selector built with captures of other types fails
 * with a ClassCastException. Any selector that invoke does not list is handed to renderContent,
 * whose own else branch covers selectors it does not list.
 */
package app.ui.content

import com.torsavo.zaltavel.R
import app.gnss.c8
import app.gnss.e8
import app.gnss.f8
import app.gnss.l6_2
import app.gnss.u4_2
import app.gnss.v4_2
import app.gnss.z6_2
import app.compose.s3_2
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.launch

/**
 * Every branch reads the captures only through casts, so the constructor must pair each selector
 * with captures of the matching types; the fields are never reassigned here.
 */
class ComposeContentLambda(@JvmField val selector: Int, @JvmField val firstCapture: Any?, @JvmField val secondCapture: Any?) : kotlin.jvm.internal.Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Every branch returns Unit except selector 3, which returns the result of the captured
     * function cast to m1.k0_2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (selector) {
            0 -> {
                val event = p1 as j1.z_2
                val position = (p2 as y0.c_2).a
                // f0.b_2.w1 receives the captured k1.c_2 and the event before event.a() is called
                // on it, and the position is stored only after both calls.
                f0.b_2.w1(firstCapture as k1.c_2, event)
                event.a()
                (secondCapture as kotlin.jvm.internal.Ref.LongRef).element = position
                return unit
            }
            1, 6 -> {
                // Both arguments go through Number, so Int or Float values are accepted;
                // updateDragState's own selector check then splits 1 from 6.
                updateDragState((p1 as Number).toFloat(), (p2 as Number).toFloat())
                return unit
            }
            2 -> {
                // Selector 2 and the else branch both send the Composer and the change bits to
                // renderContent, which checks the selector again.
                renderContent(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
                return unit
            }
            3 -> {
                val scopeReceiver = p1 as m1.h1_2
                val size = (p2 as h2.a_2).a
                // The receiver is combined with the captured x.n_2 first, and the size is wrapped
                // again in a new h2.a_2 before both go to the captured function.
                val inner = x.t_2(firstCapture as x.n_2, scopeReceiver)
                return (secondCapture as (Any?, Any?) -> Any?).invoke(inner, h2.a_2(size)) as m1.k0_2
            }
            4 -> {
                val target = p1 as v4_2
                val value = (p2 as Number).toFloat()
                (firstCapture as kotlinx.coroutines.CoroutineScope).launch(block = h0.q2_2(secondCapture as u4_2, target, value, null))
                return unit
            }
            13 -> {
                val channel = p1 as a4.d_2
                val prop = p2 as String
                val state = secondCapture as j0.m1_2<Any?>
                // The Triple takes the captured a4.e_2 first, then the channel and prop from the
                // arguments, and setValue replaces whatever triple the state held before.
                val message = Triple(firstCapture as a4.e_2, channel, prop)
                i4.f1_2.b
                state.setValue(message)
                return unit
            }
            else -> {
                renderContent(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
                return unit
            }
        }
    }

    fun renderContent(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skip this group when no input changed and the composer can skip
        if ((changed and 0xb) == 2) {
            val impl = composer as j0.b0_2
            // When the low change bits equal 2 and H() returns true, b0() is called and nothing
            // below runs for any selector.
            if (impl.H()) {
                impl.b0()
                return
            }
        }
        when (selector) {
            2 -> {
                val holder = firstCapture as x.n_2
                val provider = holder.b.invoke() as x.p_2
                val cursor = secondCapture as x.m_2
                // cursor.c caches the last index where the key was found; it is trusted only when
                // it is inside the provider's count and the item there still equals cursor.a.
                var index = cursor.c
                val count = provider.c()
                val key = cursor.a
                if (index >= count || !Intrinsics.areEqual(provider.a(index), key)) {
                    // On a cache miss the index is looked up by key, and cursor.c is updated only
                    // when the lookup does not return -1. Example: cursor.c = 5 with count 3
                    // triggers the lookup; if the key now sits at 1, cursor.c becomes 1, while a
                    // result of -1 leaves cursor.c at 5 and found false.
                    index = provider.b(key)
                    if (index != -1) {
                        cursor.c = index
                    }
                }
                val found = index != -1
                val impl = composer as j0.b0_2
                // found is passed to both i0 and g, and z() after the if closes the group on both
                // paths, so f0.b_2.j1 runs only when the key exists and p(changedFlag) runs
                // otherwise.
                impl.i0(found)
                val changedFlag = impl.g(found)
                if (found) {
                    f0.b_2.j1(provider, holder.a, index, cursor.a, composer, 0)
                } else {
                    impl.p(changedFlag)
                }
                impl.z()
                // This call runs after the group is closed, whether or not the key was found.
                j0.x0_2.a(key, p.s_2(cursor, 14), composer)
                return
            }
            5 -> {
                val insets = firstCapture as v.s1_2
                // The modifier is built in steps: a base from t1.k_2.a, then l() adds the insets
                // wrapper, then P1 adds a padding value of 16.
                val inner = t1.k_2.a(u0.m_2.c, false, h0.x2_2.b)
                v.v1_2.a
                val outer = inner.l(v.q0_2(insets, p1.s_2.y))
                val padded = f0.b_2.P1(outer, p1.s_2.y, v.h0_2(16))
                val content = secondCapture as s3_2<Any?>
                val impl = composer as j0.b0_2
                impl.g0(733328855)
                val policy = v.t_2.c(u0.a_2.b, false, composer)
                impl.g0(-1323940314)
                val density = impl.l(p1.i1_2.e) as h2.b_2
                val layoutDirection = impl.l(p1.i1_2.k) as h2.j_2
                val viewConfig = impl.l(p1.i1_2.p) as p1.m2_2
                val factory = o1.l_2.b
                val skippable = androidx.compose.ui.layout.a_2.l(padded)
                // The node is built only when impl.a is an androidx.compose.runtime.Applier. Otherwise this path ends in a
                // thrown exception.
                if (impl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                    throw NullPointerException()
                }
                impl.j0()
                // impl.M picks the path: when true a new node is created from factory with n(),
                // otherwise v0() is called instead.
                if (impl.M) {
                    impl.n(factory)
                } else {
                    impl.v0()
                }
                impl.x = false
                // Measure policy, density and layout direction are each written through w5.a0_2.w1
                // with their own o1.l_2 setter, before the modifier content and the child run.
                w5.a0_2.w1(composer, policy, o1.l_2.f)
                w5.a0_2.w1(composer, density, o1.l_2.d)
                w5.a0_2.w1(composer, layoutDirection, o1.l_2.g)
                skippable.invoke(m3.u_2.r(composer, viewConfig, o1.l_2.h, impl, composer), composer, 0)
                impl.g0(2058660585)
                (content.getValue() as (Any?, Any?) -> Any?).invoke(composer, 0)
                m3.u_2.H(impl, false, true, false, false)
                return
            }
            7 -> {
                val block = firstCapture as (Any?, Any?, Any?, Any?) -> Any?
                val entry = secondCapture as d1.o0_2
                // The block receives the g and h fields of entry.g, followed by the composer and
                // zero change bits.
                block.invoke(entry.g.g, entry.g.h, composer, 0)
                return
            }
            8 -> {
                f0.b_2.R(firstCapture as d1.l0_2 as d1.j0_2, secondCapture as kotlin.collections.Map<*, *>, composer, 64, 0)
                return
            }
            9 -> {
                // enabled is read from the state's current value, and then the same i0, g, p and z
                // sequence as selector 2 decides whether the action runs.
                val enabled = (firstCapture as m1.b0_2).e.getValue() as Boolean
                val action = secondCapture as (Any?, Any?) -> Any?
                val impl = composer as j0.b0_2
                impl.i0(enabled)
                val changedFlag = impl.g(enabled)
                if (enabled) {
                    action.invoke(composer, 0)
                } else {
                    impl.p(changedFlag)
                }
                impl.z()
                return
            }
            10 -> {
                val inner = t1.k_2.a(u0.m_2.c, false, j2.b_2.k)
                val overlay = firstCapture as j2.r_2
                val listener = j2.i_2(overlay, 1)
                // The second argument is 1.0f when overlay.getCanCalculatePosition() returns true
                // and 0.0f otherwise.
                val positioned = androidx.compose.ui.draw.a_2.a(inner.l(m1.t0_2(listener)), if (overlay.getCanCalculatePosition()) 1.0f else 0.0f)
                val body = w5.a0_2.c0(composer, 606497925, j2.c_2(secondCapture as s3_2<Any?>, 2))
                val impl = composer as j0.b0_2
                impl.g0(1406149896)
                val policy = j2.e_2.c
                impl.g0(-1323940314)
                // The composite key is read before the node is started, so the comparison below
                // checks it against the value K() returns after the setters run.
                val compositeKey = impl.N
                val localMap = impl.o()
                val factory = o1.l_2.b
                val skippable = androidx.compose.ui.layout.a_2.m(positioned)
                if (impl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                    throw NullPointerException()
                }
                impl.j0()
                if (impl.M) {
                    impl.n(factory)
                } else {
                    impl.v0()
                }
                w5.a0_2.w1(composer, policy, o1.l_2.f)
                w5.a0_2.w1(composer, localMap, o1.l_2.e)
                val setCompositeKey = o1.l_2.i
                // The composite key is written only for a new node or when K() no longer equals
                // the key read earlier, which avoids writing the same key again.
                if (impl.M || !Intrinsics.areEqual(impl.K(), compositeKey)) {
                    m3.u_2.C(compositeKey, impl, compositeKey, setCompositeKey)
                }
                skippable.invoke(j0.v2_2(composer), composer, 0)
                impl.g0(2058660585)
                // The body lambda built by w5.a0_2.c0 is invoked with 6 as its change bits.
                body.invoke(composer, 6)
                m3.u_2.H(impl, false, true, false, false)
                return
            }
            11 -> {
                (firstCapture as n3.m_2).q.invoke(secondCapture as m3.i_2, composer, 8)
                return
            }
            12 -> {
                val entry = firstCapture as m3.i_2
                val destination = entry.e
                val navDestination = destination as n3.h_2
                navDestination.p.invoke(secondCapture as p.o_2, entry, composer, 72)
                return
            }
            14 -> {
                val item = firstCapture as j4.f0_2
                val text = f0.b_2.i3(item.b, composer)
                val selected = secondCapture as j0.m1_2<Any?>
                j4.e0_2.a
                val impl = composer as j0.b0_2
                // The item is compared with the selected value by identity, not equals, so an
                // equal but separate instance counts as not selected.
                val color = if (item === selected.getValue() as j4.f0_2) {
                    m3.u_2.I(impl, 500603628, composer, false)
                } else {
                    impl.g0(500603641)
                    t4.c_2.f(composer).also { impl.u(false) }
                }
                // Both style branches read the same k field of e8 and differ only in the group key
                // passed to g0.
                val style = if (item === selected.getValue() as j4.f0_2) {
                    impl.g0(500603752)
                    (impl.l(f8.a) as e8).k.also { impl.u(false) }
                } else {
                    impl.g0(500603833)
                    (impl.l(f8.a) as e8).k.also { impl.u(false) }
                }
                c8.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                return
            }
            15 -> {
                h0.a0_2.b(w5.a0_2.c0(composer, -2006880193, v.w1_2(firstCapture as com.torsavo.zaltavel.data.model.d_2, 9)), null, w5.a0_2.c0(composer, -1103959615, h4.d_2(secondCapture as () -> Any?, 8)), null, null, h0.z1_2.j(t4.c_2.b(composer), composer, 30), composer, 390, 90)
                return
            }
            16 -> {
                val item = firstCapture as j4.c1_2
                val text = f0.b_2.i3(item.b, composer)
                val selected = secondCapture as j0.m1_2<Any?>
                j4.v0_2.a
                val impl = composer as j0.b0_2
                val color = if (item === selected.getValue() as j4.c1_2) {
                    m3.u_2.I(impl, -1655124896, composer, false)
                } else {
                    impl.g0(-1655124883)
                    t4.c_2.f(composer).also { impl.u(false) }
                }
                val style = (impl.l(f8.a) as e8).k
                c8.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                return
            }
            17 -> {
                val store = firstCapture as y.i0_2
                val scope = secondCapture as kotlinx.coroutines.CoroutineScope
                // The first call receives true only when store.i() returns 0 and the second only
                // when it returns 1, so for any other value both receive false.
                z6_2.b(store.i() == 0, y.n_2(scope, store, 4), null, false, w5.a0_2.c0(composer, -1991304899, o4.k1_2(store, 0)), null, 0L, 0L, null, composer, 24576, 492)
                z6_2.b(store.i() == 1, y.n_2(scope, store, 5), null, false, w5.a0_2.c0(composer, -2123601228, o4.k1_2(store, 1)), null, 0L, 0L, null, composer, 24576, 492)
                return
            }
            18 -> {
                c0.k1_2.i(o4.q1_2(firstCapture as c4.x_2, secondCapture as () -> Any?, 1), null, false, null, null, o4.j_2.a, composer, 196608, 30)
                return
            }
            19 -> {
                val impl = composer as j0.b0_2
                impl.g0(955705031)
                val onClick = firstCapture as (Any?) -> Any?
                val changedFlag = impl.h(onClick)
                val state = secondCapture as j0.m1_2<Any?>
                val changedState = changedFlag or impl.f(state)
                // K() returns the remembered action; it is rebuilt and stored with t0 when onClick
                // or state changed or when K() equals j0.l_2.b. Example: on a first run K() equals
                // j0.l_2.b, so k4.m_2 is built and stored, and a later run with unchanged inputs
                // reuses it.
                var action = impl.K()
                if (changedState || action == j0.l_2.b) {
                    action = k4.m_2(2, onClick, state)
                    impl.t0(action)
                }
                impl.u(false)
                w5.a0_2.p(action as () -> Any?, null, false, null, null, null, null, null, null, q4.k0_2.h, impl, 805306368, 510)
                return
            }
            20 -> {
                val item = firstCapture as x3.h0_2
                val selected = secondCapture as x3.h0_2
                val impl = composer as j0.b0_2
                // Selection is by identity between the two captured x3.h0_2 values, choosing
                // between m3.u_2.K and m3.u_2.J with different group keys.
                val color = if (item === selected) {
                    m3.u_2.K(impl, -1792408725, impl, false)
                } else {
                    m3.u_2.J(impl, -1792408712, impl, false)
                }
                c8.b(item.b, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (impl.l(f8.a) as e8).k, composer, 0, 0, 65530)
                return
            }
            21 -> {
                val name = firstCapture as String
                val impl = composer as j0.b0_2
                // The name is compared with one fixed literal: a match uses the default-text
                // resource with only the list size, and any other name uses the group-text
                // resource with the name and the size.
                val label = if (Intrinsics.areEqual(name, "默认")) {
                    impl.g0(-1614082545)
                    f0.b_2.j3(R.string.stream_quick_delete_default_text, arrayOf<Any>((secondCapture as kotlin.collections.List<*>).size), impl).also { impl.u(false) }
                } else {
                    impl.g0(-1614082418)
                    f0.b_2.j3(R.string.stream_quick_delete_group_text, arrayOf<Any>(name, (secondCapture as kotlin.collections.List<*>).size), impl).also { impl.u(false) }
                }
                c8.b(label, null, t4.c_2.f(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                return
            }
            22 -> {
                val impl = composer as j0.b0_2
                impl.g0(986077126)
                val first = firstCapture as j0.m1_2<Any?>
                val changedFirst = impl.f(first)
                val second = secondCapture as j0.m1_2<Any?>
                val changedSecond = changedFirst or impl.f(second)
                var action = impl.K()
                // As in selector 19, the remembered action is rebuilt only when either state
                // changed or K() equals j0.l_2.b.
                if (changedSecond || action == j0.l_2.b) {
                    action = i4.t_2(first, second, 6)
                    impl.t0(action)
                }
                impl.u(false)
                w5.a0_2.p(action as () -> Any?, null, false, null, null, null, null, null, null, s4.d_2.u, impl, 805306368, 510)
                return
            }
            else -> {
                // Selectors that renderContent does not list, including ones sent from invoke's
                // else branch, cast the captures to h0.x0_2 and a two-argument function.
                h0.z1_2.a(firstCapture as h0.x0_2, null, null, secondCapture as (Any?, Any?) -> Any?, composer, 0, 6)
                return
            }
        }
    }

    fun updateDragState(value: Float, delta: Float) {
        when (selector) {
            1 -> {
                val holder = firstCapture as kotlin.jvm.internal.Ref.FloatRef
                val base = holder.element
                // The offset from the stored base goes through the captured p1_2 and is added
                // back. Example: base 10 and value 14 pass 4 to a, and a result of 2 stores 12.
                holder.element = (secondCapture as p1_2).a(value - base) + base
                return
            }
            else -> {
                val state = firstCapture as l6_2
                // For selector 6 the value goes into both state.i and the shared FloatRef, and the
                // delta goes only into state.j.
                state.i.setValue(value)
                (secondCapture as kotlin.jvm.internal.Ref.FloatRef).element = value
                state.j.setValue(delta)
                return
            }
        }
    }
}
