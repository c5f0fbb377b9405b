/*
 * Wraps an integer assignment to a MutableState in a no-argument function object and skips the
 * assignment when enabled is true.
 */
package app.ui.gateway2

import androidx.compose.runtime.MutableState

/**
 * Sets [state] to [value] unless [enabled] is set.
 */
class StateSetterLambda(
    private val enabled: Boolean,
    private val value: Int,
    private val state: MutableState<Int>,
    private val kind: Int
) : () -> Unit {
    fun applyValue() {
        if (enabled) return
        when (kind) {
            0 -> {
                val list = baudRates
                state.value = value
            }
            1 -> {
                val list = baudRates
                state.value = value
            }
            else -> {
                val list = baudRates
                state.value = value
            }
        }
    }

    /**
     * Calling the object runs applyValue, so it can be passed wherever a () -> Unit callback is
     * expected.
     */
    override fun invoke() {
        applyValue()
    }
}
