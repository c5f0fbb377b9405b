/*
 * A no-argument callback that stores a fixed Int into a shared state holder each time it runs.
 */
package app.ui.gateway2

import app.compose.m1_2

internal class IntStateSetter(
    private val value: Int,
    private val kind: Int,
    private val state: m1_2<Any?>
) : () -> Unit {
    override fun invoke() {
        // Every kind, including the else branch, writes the same captured value, so kind does not
        // change the result.
        when (kind) {
            0 -> {
                state.value = value
            }
            1 -> {
                state.value = value
            }
            2 -> {
                state.value = value
            }
            3 -> {
                state.value = value
            }
            else -> {
                state.value = value
            }
        }
    }
}
