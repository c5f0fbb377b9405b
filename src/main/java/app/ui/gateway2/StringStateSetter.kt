/*
 * A no-argument callback that copies the current value of source into a shared state holder.
 */
package app.ui.gateway2

import app.data.StringSource
import app.compose.m1_2

internal class StringStateSetter(
    private val source: StringSource,
    private val state: m1_2<Any?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Both branches do the same thing, and source is read when the callback runs, not when it
        // is built.
        when (kind) {
            0 -> {
                state.value = source.value
            }
            else -> {
                state.value = source.value
            }
        }
    }
}
