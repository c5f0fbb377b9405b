/*
 * Applies a fixed float delta through kotlin.jvm.internal.o_2.j in a coroutine, casting the
 * semantics state by its kind. It mirrors AnimateScrollLambda but passes delta instead of an item
 * index.
 */
package app.ui.compose2

import kotlinx.coroutines.CoroutineScope
import app.ui.content.y1_2

@Suppress("ktlint")
class ComposeLambdasB(
    @JvmField val receiver: ScrollSemantics,
    @JvmField val delta: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val semantics = receiver as w.d_2
        val kind = semantics.a
        val state: y1_2 = semantics.c
        when (kind) {
            0 -> kotlin.jvm.internal.o_2.j(state as w.c0_2, delta)
            else -> kotlin.jvm.internal.o_2.j(state as y.i0_2, delta)
        }
    }
}
