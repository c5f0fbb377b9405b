// Stand-in (not the app's code): Compose animation core under obfuscated names: b0_2 is the real-name
// FiniteAnimationSpec; j1_2 a transition segment (b = isTransitioningTo); p_2/q_2 animation vectors;
// d_2 an Animatable as the decompiled cursor code reads it (c = value); j_2.c the infinite-animation
// policy hook of withInfiniteAnimationFrameNanos (nothing to wait for here).
@file:Suppress("UNUSED_PARAMETER")
package q

typealias b0_2<T> = androidx.compose.animation.core.FiniteAnimationSpec<T>

/** Transition.Segment: b(initial, target) = isTransitioningTo */
interface j1_2<S> {
    fun b(initialState: S, targetState: S): Boolean
}

/** AnimationVector2D */
class p_2(@JvmField var a: Float, @JvmField var b: Float)

/** AnimationVector4D */
class q_2(@JvmField var a: Float, @JvmField var b: Float, @JvmField var c: Float, @JvmField var d: Float)

/** Animatable: c = value */
open class d_2(initial: Any?) {
    private val state = androidx.compose.runtime.mutableStateOf(initial)
    fun c(): Any? = state.value
}

/** InfiniteAnimationPolicy hook */
object j_2 {
    @JvmStatic fun c(policy: Any?) {}

    /** the same hook under the name of the app's animation loop (app.animate.ContextChecks) */
    @JvmStatic fun check(policy: Any?) = c(policy)
}
