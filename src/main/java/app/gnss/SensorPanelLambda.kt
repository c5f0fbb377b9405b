/*
 * Stores every argument of one h0.w0_2.c call so the call can be repeated with a fresh Composer.
 * invoke passes them in their original order, adds only the Composer, and sends changedFlags with
 * its lowest bit set through c0.k1_2.V (for example 4 becomes 5). It returns Unit.
 */
package app.gnss

import kotlin.jvm.internal.Lambda

/** Restart lambda that re-invokes the slot-based composable with the captured arguments. */
class SlotsRestartLambda(
    @JvmField val mainContent: Function2<*, *, *>,
    @JvmField val textStyle: v1.d0_2,
    @JvmField val contentColor: Long,
    @JvmField val leadingSlot: Function2<*, *, *>,
    @JvmField val middleSlot: Function2<*, *, *>,
    @JvmField val trailingSlot: Function2<*, *, *>,
    @JvmField val secondaryColor: Long,
    @JvmField val tertiaryColor: Long,
    @JvmField val size: Float,
    @JvmField val padding: v.d1_2,
    @JvmField val changedFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Throws ClassCastException if p1 is not a Composer; p2 must be a Number.
        val composer = p1 as androidx.compose.runtime.Composer
        (p2 as Number).toInt()
        h0.w0_2.c(
            mainContent,
            textStyle,
            contentColor,
            leadingSlot,
            middleSlot,
            trailingSlot,
            secondaryColor,
            tertiaryColor,
            size,
            padding,
            composer,
            c0.k1_2.V(changedFlags or 1)
        )
        return Unit
    }
}
