// Stand-in (not the app's code): foundation's magnifier pieces under the names the app's copy of the
// magnifier modifier (app.ui2.SliderFadeModifier) gives them: SliderEffectFactory and SliderStyle are the
// platform magnifier factory and the magnifier style, PositionLambda and PositionCheckLambda the derived
// source centre in the root and whether it is specified, SliderEffectBlock the effect that would run the
// platform magnifier. This host has no magnifier (app.ui2.u1_2), so the effect ends at once.
@file:Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
package app.ui2

import kotlinx.coroutines.CoroutineScope

/** PlatformMagnifierFactory: whether the zoom is fixed (a change of scale needs no new magnifier). */
class SliderEffectFactory(private val fixedZoom: Boolean) {
    fun ignoresScale(): Boolean = fixedZoom
}

/** MagnifierStyle */
class SliderStyle {
    companion object {
        @JvmField val DEFAULT = SliderStyle()
    }
}

/** derivedStateOf { anchor + density.sourceCenter(), or Unspecified when either is unspecified } (kind 0) */
class PositionLambda(
    private val density: h2.b_2,
    private val sourceCenter: androidx.compose.runtime.State<*>,
    private val anchor: androidx.compose.runtime.State<*>,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val local = (sourceCenter.value as (Any?) -> Any?).invoke(density) as y0.c_2
        val root = anchor.value as y0.c_2
        if (!specified(local.a) || !specified(root.a)) return y0.c_2(y0.c_2.d)
        return y0.c_2(f0.b_2.K(y0.c_2.d(root.a) + y0.c_2.d(local.a), y0.c_2.e(root.a) + y0.c_2.e(local.a)))
    }
}

/** derivedStateOf { the position is specified } (kind 1) */
class PositionCheckLambda(private val position: androidx.compose.runtime.State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = specified((position.value as y0.c_2).a)
}

private fun specified(packed: Long) = packed != y0.c_2.d

/** The LaunchedEffect that creates and updates the platform magnifier; none exists here. */
class SliderEffectBlock(
    factory: SliderEffectFactory, style: SliderStyle, view: android.view.View, density: h2.b_2, scale: Float,
    frames: kotlinx.coroutines.flow.MutableSharedFlow<Any?>, listener: Any?, shown: Any?, position: Any?,
    target: Any?, anchor: Any?, scaleState: Any?, completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
