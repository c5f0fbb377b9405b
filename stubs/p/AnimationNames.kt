// Stand-in (not the app's code): Compose animation's enter/exit transitions under obfuscated names, as
// the app's copies of AnimatedContent/NavHost transition code build and read them: k0_2/l0_2 hold their
// TransitionData (a: fade, slide, size change, scale), j0_2 makes fades, e0_2 is a ContentTransform. o_2
// is the real-name AnimatedContentScope (the receiver of navigation destinations). Nothing animates here:
// these are values the specs are read from.
@file:Suppress("UNUSED_PARAMETER")
package p

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring

typealias o_2 = AnimatedContentScope

/** Fade(alpha, animationSpec): b = the spec */
class Fade(@JvmField val a: Float, @JvmField val b: FiniteAnimationSpec<Float>)

/** Scale(scale, transformOrigin, animationSpec): c = the spec */
class u0_2(@JvmField val a: Float, @JvmField val b: Long, @JvmField val c: FiniteAnimationSpec<Float>)

/** TransitionData(fade, slide, scale) with the defaults mask (null for each default) */
class b1_2(@JvmField val a: Fade?, @JvmField val b: Any?, @JvmField val c: u0_2?, mask: Int)

/** EnterTransition: a = its data; b = plus (the other's parts win where set); None */
open class k0_2(@JvmField val a: b1_2) {
    fun b(other: k0_2): k0_2 = k0_2(b1_2(other.a.a ?: a.a, other.a.b ?: a.b, other.a.c ?: a.c, 0))

    companion object {
        @JvmField val b: k0_2 = k0_2(b1_2(null, null, null, 0))
    }
}

/** ExitTransition: a = its data; None */
open class l0_2(@JvmField val a: b1_2) {
    companion object {
        @JvmField val b: l0_2 = l0_2(b1_2(null, null, null, 0))
    }
}

/** EnterExitTransitionKt: a = fadeIn, b = fadeOut (bit 0 of the mask: the spec's default); c, d = default specs */
object j0_2 {
    @JvmField val c: FiniteAnimationSpec<Float> = spring(1f, 400f)
    @JvmField val d: FiniteAnimationSpec<Any?> = spring(1f, 1500f)

    @JvmStatic fun a(spec: FiniteAnimationSpec<Float>?, mask: Int): k0_2 = k0_2(b1_2(Fade(0f, spec ?: c), null, null, 0))
    @JvmStatic fun b(spec: FiniteAnimationSpec<Float>?, mask: Int): l0_2 = l0_2(b1_2(Fade(0f, spec ?: c), null, null, 0))
}

/** ContentTransform(targetContentEnter, initialContentExit, targetContentZIndex) with the defaults mask */
class e0_2(@JvmField val a: k0_2, @JvmField val b: l0_2, @JvmField val c: Float, mask: Int)

/** AnimatedContentTransitionScope: a = initialState, c = targetState */
interface u_2<S> {
    fun a(): S
    fun c(): S
}
