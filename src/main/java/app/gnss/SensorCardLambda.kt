/*
 * Stores every argument of one h0.r6_2.b call so the call can be repeated with a fresh Composer.
 * invoke passes the stored values in their original order, sends changedFlags with its lowest bit
 * set through c0.k1_2.V (6 becomes 7), passes defaultFlags through V unchanged, and returns Unit.
 */
package app.gnss

import kotlin.jvm.internal.Lambda

/** Restart lambda that re-invokes the composable with the captured arguments. */
class ContainerRestartLambda(
    @JvmField val scope: v.u_2,
    @JvmField val enabled: Boolean,
    @JvmField val highlighted: Boolean,
    @JvmField val style: h0.m6_2,
    @JvmField val stateHolder: androidx.compose.runtime.State<Any?>,
    @JvmField val content: Function2<*, *, *>,
    @JvmField val interactionSource: u.l_2,
    @JvmField val shape: z0.j0_2,
    @JvmField val firstDimension: Float,
    @JvmField val secondDimension: Float,
    @JvmField val thirdDimension: Float,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Throws ClassCastException if p1 is not a Composer; p2 must be a Number.
        val composer = p1 as androidx.compose.runtime.Composer
        (p2 as Number).toInt()
        h0.r6_2.b(
            scope,
            enabled,
            highlighted,
            style,
            stateHolder,
            content,
            interactionSource,
            shape,
            firstDimension,
            secondDimension,
            thirdDimension,
            composer,
            c0.k1_2.V(changedFlags or 1),
            c0.k1_2.V(defaultFlags)
        )
        return Unit
    }
}
