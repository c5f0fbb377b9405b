/*
 * Runs a fixed write to one Compose state, chosen by the integer kind given at construction, each
 * time it is invoked as a no-argument callback.
 */
package app.ble.ui

import androidx.compose.runtime.MutableState
import app.status.StatusHolder

class FlagSetter(private val flag: MutableState<Any?>, private val kind: Int) : Function0<Unit> {
    private fun applyFlag() {
        // Most kinds set true or false. Kinds 9 and 10 close the held StatusHolder if one is
        // present. Kind 13 flips the current value, which must be a Boolean. Kind 27 stores the
        // integer -1. Any kind not listed stores false.
        when (kind) {
            0 -> flag.value = false
            1 -> flag.value = true
            2 -> flag.value = false
            3 -> flag.value = true
            4 -> flag.value = false
            5 -> flag.value = true
            6 -> flag.value = false
            7 -> flag.value = true
            8 -> flag.value = false
            9 -> (flag.value as StatusHolder?)?.close()
            10 -> (flag.value as StatusHolder?)?.close()
            11 -> flag.value = true
            12 -> flag.value = true
            13 -> flag.value = !(flag.value as Boolean)
            14 -> flag.value = true
            15 -> flag.value = false
            16 -> flag.value = false
            17 -> flag.value = true
            18 -> flag.value = false
            19 -> flag.value = true
            20 -> flag.value = false
            21 -> flag.value = true
            22 -> flag.value = false
            23 -> flag.value = true
            24 -> flag.value = false
            25 -> flag.value = true
            26 -> flag.value = false
            27 -> flag.value = -1
            28 -> flag.value = true
            else -> flag.value = false
        }
    }

    override fun invoke() {
        applyFlag()
    }
}
