/*
 * Resets three form states from a no-argument callback, choosing by singleMode which set of values
 * to write.
 */
package app.sensor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.stream.StreamScreenKt
import kotlin.jvm.internal.Lambda

/**
 * The constructor accepts states of any type parameter; the casts just below widen them so every
 * mode can write its own values into them.
 */
class ResetStateLambda(
    redefineListStateOnReset: MutableState<*>,
    propagateListStateChangesIfNeeded: MutableState<*>,
    clearAllStatesOnReset: MutableState<*>,
    val singleMode: Int
) : Lambda<Unit>(0), Function0<Unit> {
    // The form's states (a flag, a text, a text field's value), written as the mode says.
    @Suppress("UNCHECKED_CAST")
    val redefineListStateOnReset = redefineListStateOnReset as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    val propagateListStateChangesIfNeeded = propagateListStateChangesIfNeeded as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    val clearAllStatesOnReset = clearAllStatesOnReset as MutableState<Any?>

    /**
     * Mode 0 clears to null, null and false. Modes 1, 2 and any other value all reset to false, an
     * empty string and an empty TextFieldValue.
     */
    override fun invoke() {
        when (this.singleMode) {
            0 -> this.clearSelection()
            1 -> this.injectResetState()
            2 -> this.clearAllStates()
            else -> this.newInvoke()
        }
    }

    /**
     * Because of the MutableState<Any?> casts, the compiler checks none of these writes: null goes
     * into the first two states and false into the third, which the other modes fill with a
     * TextFieldValue, so a state built for one mode holds a value of another type after the other
     * mode runs.
     */
    fun clearSelection() {
        this.redefineListStateOnReset.value = null
        this.propagateListStateChangesIfNeeded.value = null
        this.clearAllStatesOnReset.value = false
    }

    fun injectResetState() {
        StreamScreenKt.MODBUS_FUNCTIONS
        this.redefineListStateOnReset.value = false
        this.propagateListStateChangesIfNeeded.value = ""
        this.clearAllStatesOnReset.value = TextFieldValue("")
    }

    fun clearAllStates() {
        StreamScreenKt.MODBUS_FUNCTIONS
        this.redefineListStateOnReset.value = false
        this.propagateListStateChangesIfNeeded.value = ""
        this.clearAllStatesOnReset.value = TextFieldValue("")
    }

    fun newInvoke() {
        StreamScreenKt.MODBUS_FUNCTIONS
        this.redefineListStateOnReset.value = false
        this.propagateListStateChangesIfNeeded.value = ""
        this.clearAllStatesOnReset.value = TextFieldValue("")
    }
}
