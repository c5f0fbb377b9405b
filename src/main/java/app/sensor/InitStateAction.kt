/*
 * A zero-argument action that writes a fixed value into a shared MutableState, picked by the
 * action id given at construction. Ids map to transfer modes, booleans, null or small integers,
 * and several ids write the same value.
 */
package app.sensor

import androidx.compose.runtime.MutableState
import sensor.SensorAction as TransferMode
import app.ui.gateway2.ListHolder

class InitStateAction(
    private val state: MutableState<Any?>,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        // Ids 0 and 1 set IMPORT and EXPORT, and 17 through 24 set 0, 1, 2 and 3 in pairs; any id
        // below 0 or above 28 sets true.
        when (actionId) {
            0 -> state.value = TransferMode.IMPORT
            1 -> state.value = TransferMode.EXPORT
            2 -> state.value = true
            3 -> state.value = true
            4 -> state.value = false
            5 -> state.value = false
            6 -> state.value = null
            7 -> state.value = true
            8 -> state.value = false
            // The let block reads ListHolder.items but yields only the boolean literal.
            9 -> state.value = ListHolder.items.let { true }
            10 -> state.value = ListHolder.items.let { false }
            11 -> state.value = true
            12 -> state.value = false
            13 -> state.value = true
            14 -> state.value = false
            15 -> state.value = true
            16 -> state.value = false
            17 -> state.value = 0
            18 -> state.value = 0
            19 -> state.value = 1
            20 -> state.value = 1
            21 -> state.value = 2
            22 -> state.value = 2
            23 -> state.value = 3
            24 -> state.value = 3
            25 -> state.value = true
            26 -> state.value = null
            27 -> state.value = null
            28 -> state.value = false
            else -> state.value = true
        }
    }
}
