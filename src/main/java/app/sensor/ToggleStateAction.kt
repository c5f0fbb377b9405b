/*
 * A zero-argument action that updates a shared MutableState according to the action id fixed at
 * construction. Most ids store a boolean literal; id 17 goes through writeBoolean instead, ids 27
 * and 28 store -1, and any other id flips the current value.
 */
package app.sensor

import androidx.compose.runtime.MutableState
import app.ui.stream.MODBUS_FUNCTIONS
import app.ui.stream.writeBoolean

class ToggleStateAction(
    private val state: MutableState<Any?>,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        // Ids below 0 or above 28 reach the negation, which casts the current value to Boolean and
        // therefore throws if the state holds null or a non-boolean, such as the -1 written by ids
        // 27 and 28.
        when (actionId) {
            0 -> state.value = false
            1 -> state.value = true
            2 -> state.value = false
            3 -> state.value = false
            4 -> state.value = true
            5 -> state.value = false
            6 -> state.value = false
            // Each let here only reads MODBUS_FUNCTIONS and returns its literal, so the stored
            // value does not depend on it.
            7 -> state.value = MODBUS_FUNCTIONS.let { true }
            8 -> state.value = MODBUS_FUNCTIONS.let { false }
            9 -> state.value = MODBUS_FUNCTIONS.let { false }
            10 -> state.value = MODBUS_FUNCTIONS.let { false }
            11 -> state.value = MODBUS_FUNCTIONS.let { false }
            12 -> state.value = MODBUS_FUNCTIONS.let { false }
            13 -> state.value = MODBUS_FUNCTIONS.let { false }
            14 -> state.value = MODBUS_FUNCTIONS.let { false }
            15 -> state.value = MODBUS_FUNCTIONS.let { false }
            16 -> state.value = MODBUS_FUNCTIONS.let { false }
            17 -> state.writeBoolean(false)
            18 -> state.value = MODBUS_FUNCTIONS.let { false }
            19 -> state.value = MODBUS_FUNCTIONS.let { false }
            20 -> state.value = MODBUS_FUNCTIONS.let { false }
            21 -> state.value = MODBUS_FUNCTIONS.let { false }
            22 -> state.value = MODBUS_FUNCTIONS.let { false }
            23 -> state.value = MODBUS_FUNCTIONS.let { true }
            24 -> state.value = MODBUS_FUNCTIONS.let { false }
            25 -> state.value = MODBUS_FUNCTIONS.let { false }
            26 -> state.value = MODBUS_FUNCTIONS.let { false }
            27 -> state.value = MODBUS_FUNCTIONS.let { (-1) }
            28 -> state.value = MODBUS_FUNCTIONS.let { (-1) }
            else -> state.value = MODBUS_FUNCTIONS.let { !(state.value as Boolean) }
        }
    }
}
