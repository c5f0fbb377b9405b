/*
 * Wraps a Boolean callback that writes into a shared state holder, with its behaviour picked by
 * the kind number fixed at construction.
 */
package app.ui.gateway2

import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.data.model.copy
import app.compose.m1_2

/**
 * state is typed Any? so one class can serve plain Boolean states and the IrButtonConfig state
 * used in the else branch.
 */
internal class BooleanStateUpdater(
    private val enabled: Boolean,
    private val state: m1_2<Any?>,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val value = p1
        // Kinds 0 to 4 all behave the same: they store the raw Boolean only when enabled is false,
        // so an updater of these kinds built with enabled true ignores every call.
        when (kind) {
            0 -> {
                if (!enabled) {
                    state.value = value
                }
            }
            1 -> {
                if (!enabled) {
                    state.value = value
                }
            }
            2 -> {
                if (!enabled) {
                    state.value = value
                }
            }
            3 -> {
                if (!enabled) {
                    state.value = value
                }
            }
            4 -> {
                if (!enabled) {
                    state.value = value
                }
            }
            else -> {
                // Other kinds act only when enabled is true. State must hold an IrButtonConfig or
                // the cast throws, and only msbFirst is changed.
                if (enabled) {
                    val config = state.value as IrButtonConfig
                    state.value = config.copy(msbFirst = value)
                }
            }
        }
    }
}
