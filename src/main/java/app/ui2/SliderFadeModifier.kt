/*
 * Builds a modifier inside composition: it reads the view and density, keeps an offset state, a
 * position derived from density and the position source, a check derived from that position, and a
 * shared flow, each created only when its slot is empty. It then starts an effect keyed on view,
 * density, scale and style, passing it these states and the flow. The result chains a placement
 * callback on the offset, drawing fed by the flow, and semantics from the derived position; each
 * g0 group is closed by a u(false).
 */
package app.ui2

import android.view.View
import app.compose.s3_2
import app.compose.v3_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Composed modifier body: remembers an offset state, the updated callbacks, two derived
 * states and a shared flow, starts an effect keyed on the view, density, scale and style,
 * and adds placement, drawing and semantics modifiers.
 */
class SliderFadeModifier(
    positionSource: e0.g0_2,
    val targetSource: Function1<*, *>,
    val scale: Float,
    val listener: Function1<*, *>,
    val factory: SliderEffectFactory,
    val style: SliderStyle,
) : Function3<u0.p_2, androidx.compose.runtime.Composer, Int, u0.p_2> {
    val positionSource: Function1<*, *> = positionSource

    override fun invoke(modifier: u0.p_2, composer: androidx.compose.runtime.Composer, changed: Int): u0.p_2 {
        val impl = composer as j0.b0_2
        impl.g0(-454877003)
        val view = impl.l(p1.q0_2.f) as View
        val density = impl.l(p1.i1_2.e) as h2.b_2
        impl.g0(-492369756)
        // K returns the value stored here on an earlier pass or the empty marker; only on the
        // marker is a new state built and stored with t0, so the offset keeps its value across
        // passes.
        var offsetHolder = impl.K()
        val empty = j0.l_2.b
        if (offsetHolder === empty) {
            val unspecified = y0.c_2.d
            offsetHolder = c0.k1_2.J(y0.c_2(unspecified), v3_2.a)
            impl.t0(offsetHolder)
        }
        impl.u(false)
        val offsetState = offsetHolder as j0.m1_2<Any?>
        // The four arguments are wrapped in states on every pass; the effect block receives the
        // listener, target and scale states rather than the raw values.
        val positionState = c0.k1_2.R(positionSource, impl)
        val targetState = c0.k1_2.R(targetSource, impl)
        val scaleState = c0.k1_2.R(scale, impl)
        val listenerState = c0.k1_2.R(listener, impl)
        impl.g0(-492369756)
        var positionHolder = impl.K()
        if (positionHolder === empty) {
            positionHolder = c0.k1_2.x(PositionLambda(density, positionState, offsetState, 0))
            impl.t0(positionHolder)
        }
        impl.u(false)
        val positionDerived = positionHolder as s3_2<Any?>
        impl.g0(-492369756)
        var checkHolder = impl.K()
        if (checkHolder === empty) {
            checkHolder = c0.k1_2.x(PositionCheckLambda(positionDerived, 1))
            impl.t0(checkHolder)
        }
        impl.u(false)
        val checkDerived = checkHolder as s3_2<Any?>
        impl.g0(-492369756)
        var flowHolder = impl.K()
        if (flowHolder === empty) {
            // Replay 1 with DROP_OLDEST keeps only the newest value and never suspends an emitter.
            flowHolder = MutableSharedFlow<Any?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
            impl.t0(flowHolder)
        }
        impl.u(false)
        @Suppress("UNCHECKED_CAST")
        val flow = flowHolder as MutableSharedFlow<Any?>
        // When the factory ignores scale the key is fixed at 0, so a change from 1.5 to 2.0 leaves
        // the keys equal and does not restart the effect; the block still receives scale and
        // scaleState.
        val effectiveScale = if (factory.ignoresScale()) 0.0f else scale
        val keys = arrayOf<Any?>(view, density, effectiveScale, style, style == SliderStyle.DEFAULT)
        j0.x0_2.f(
            keys,
            SliderEffectBlock(
                factory, style, view, density, scale, flow, listenerState, checkDerived,
                positionDerived, targetState, offsetState, scaleState, null,
            ),
            impl,
        )
        impl.g0(1157296644)
        val offsetChanged = impl.f(offsetState)
        val cachedPlacement = impl.K()
        // The placement callback is rebuilt only when offsetState differs from the last pass or
        // nothing is cached.
        val placementCallback =
            if (offsetChanged || cachedPlacement === empty) m3.u_2.z(offsetState, 0, impl) else cachedPlacement
        impl.u(false)
        @Suppress("UNCHECKED_CAST")
        val drawn = androidx.compose.ui.draw.a_2.d(
            androidx.compose.ui.layout.a_2.n(modifier, placementCallback as Function1<Any?, Unit>),
            p.s_2(flow, 6),
        )
        impl.g0(1157296644)
        val positionChanged = impl.f(positionDerived)
        var semanticsHolder = impl.K()
        if (positionChanged || semanticsHolder === empty) {
            semanticsHolder = p.g0_2(positionDerived, 1)
            impl.t0(semanticsHolder)
        }
        impl.u(false)
        @Suppress("UNCHECKED_CAST")
        val result = t1.k_2.a(drawn, false, semanticsHolder as Function1<Any?, Unit>)
        // Closes the outer group opened at the start of invoke.
        impl.u(false)
        return result
    }
}
