/*
 * Ignores its argument and returns j0_2.a applied to a 700-millisecond tween and 2.
 */
package app.gateway.ui

import androidx.compose.animation.core.tween
import app.ui.compose.j0_2

internal object EnterSpecLambda : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return j0_2.a(tween(700), 2)
    }
}
