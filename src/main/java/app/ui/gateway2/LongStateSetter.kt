/*
 * A no-argument callback that stores a captured Long into a shared state holder, either raw or
 * formatted.
 */
package app.ui.gateway2

import app.ui.gateway.ResultUtils
import app.compose.m1_2

internal class LongStateSetter(
    private val value: Long,
    private val state: m1_2<Any?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kind 0 stores the raw Long, and every other kind stores the result of
        // ResultUtils.formatLong.
        when (kind) {
            0 -> {
                state.value = value
            }
            1 -> {
                state.value = ResultUtils.formatLong(value)
            }
            else -> {
                state.value = ResultUtils.formatLong(value)
            }
        }
    }
}
