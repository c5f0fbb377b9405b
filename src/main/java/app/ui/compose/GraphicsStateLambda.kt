/*
 * Runs one of several callbacks against a shared State, chosen by mode. Some copy the state's
 * value onto the receiver, and some forward the argument to a function held in the state. One
 * builds the log list items from a GatewayUiState, and the last draws a gradient band and a line
 * at a height set by the state. Every mode except 3 and 5 returns Unit.
 */
package app.ui.compose

import app.lists.IndexedItemLambda
import app.lists.LogItemContent
import app.selectors.LogItemSelectors
import app.gateway2.GatewayUiState
import java.util.Arrays

public class GraphicsStateLambda(
    @JvmField public val stateValue: androidx.compose.runtime.State<*>,
    @JvmField public val mode: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        return when (mode) {
            0 -> {
                val scope = it as z0.g0_2
                // The state must hold a Number; its float value is written into the receiver's i
                // field.
                scope.i = (stateValue.value as Number).toFloat()
                Unit
            }

            1 -> {
                val scope = it as t1.u_2
                val key = r.t1_2.a
                val reader = r.q1_2(stateValue, 0)
                (scope as t1.i_2).d(key, reader)
                Unit
            }

            2 -> {
                val number = (it as Number).toFloat()
                (stateValue.value as (Float) -> Any?).invoke(number)
                Unit
            }

            3 -> {
                val number = (it as Number).toFloat()
                (stateValue.value as (Float) -> Any?).invoke(number) as Float?
            }

            4 -> {
                // The packed value is unwrapped and rewrapped in a new y0.c_2 before being passed
                // on.
                val packed = (it as y0.c_2).a
                (stateValue.value as (y0.c_2) -> Any?).invoke(y0.c_2(packed))
                Unit
            }

            5 -> {
                it as j0.v0_2
                // The argument is only cast; the result depends on stateValue alone.
                c.c_2(stateValue, 9)
            }

            6 -> {
                val scope = it as w.w_2
                val lines = (stateValue.value as GatewayUiState).logs
                val keySelector = LogItemSelectors.KEY
                val typeSelector = LogItemSelectors.CONTENT_TYPE
                val size = lines.size
                // The count, both IndexedItemLambdas and LogItemContent all take the same logs
                // list, read once from the state.
                val keyLambda = IndexedItemLambda(keySelector, lines, 7)
                val typeLambda = IndexedItemLambda(typeSelector, lines, 8)
                val content = w5.a0_2.d0(true, -632812321, LogItemContent(1, lines))
                (scope as w.h_2).V1(size, keyLambda, typeLambda, content)
                Unit
            }

            else -> {
                // Gradient fading in over 72 px above the filled height, then a line at that height.
                val scope = it as b1.g_2
                val width = y0.f_2.d(scope.h())
                val height = y0.f_2.b(scope.h())
                // With a fraction of 0.5 and a height of 400, bottom is 200 and top is 128, so the
                // band covers y from 128 to 200 across the full width. At that height, fractions
                // below 0.18 put top above 0.
                val bottom = (stateValue.value as Number).toFloat() * height
                val stops = arrayOf(
                    Pair(0.0f, z0.q_2(z0.q_2.h)),
                    Pair(1.0f, z0.q_2(androidx.compose.ui.graphics.a_2.c(2566973046L)))
                )
                val top = bottom - 72.0f
                val colorStops = Arrays.copyOf(stops, 2)
                val start = f0.b_2.K(0.0f, top)
                val end = f0.b_2.K(0.0f, bottom)
                val colors = ArrayList<z0.q_2>(colorStops.size)
                // The two stops become parallel lists of colours and positions, with 0.0 at top
                // and 1.0 at bottom.
                for (i in 0 until colorStops.size) {
                    colors.add(z0.q_2(colorStops[i].second.a))
                }
                val positions = ArrayList<Float>(colorStops.size)
                for (i in 0 until colorStops.size) {
                    positions.add(colorStops[i].first.toFloat())
                }
                b1.g_2.N(
                    scope, z0.y_2(colors, positions, start, end, 0), f0.b_2.K(0.0f, top),
                    f0.b_2.Z(width, 72.0f), 0.0f, null, 120
                )
                b1.g_2.D(
                    scope, androidx.compose.ui.graphics.a_2.c(4278249078L), f0.b_2.K(0.0f, bottom),
                    f0.b_2.K(width, bottom), scope.u(2.5f), 0, 496
                )
                Unit
            }
        }
    }
}
