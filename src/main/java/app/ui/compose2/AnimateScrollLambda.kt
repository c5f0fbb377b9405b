/*
 * Works in a coroutine toward a fixed item index, choosing between two state types by the kind
 * stored on the semantics object.
 */
package app.ui.compose2

import kotlinx.coroutines.CoroutineScope
import app.ui.content.y1_2

@Suppress("ktlint")
class AnimateScrollLambda(
    @JvmField val receiver: ScrollSemantics,
    @JvmField val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val semantics = receiver as w.d_2
        val kind = semantics.a
        val state: y1_2 = semantics.c
        // Kind 0 goes to w.c0_2.f; any other kind casts the state to y.i0_2, so a mismatched state
        // throws ClassCastException.
        when (kind) {
            0 -> w.c0_2.f(state as w.c0_2, index)
            else -> y.i0_2.q(state as y.i0_2, index)
        }
    }
}
