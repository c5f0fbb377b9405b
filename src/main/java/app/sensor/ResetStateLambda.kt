package app.sensor

import app.ui.stream.StreamScreenKt
import kotlin.jvm.internal.Lambda

class ResetStateLambda(
    val redefineListStateOnReset: j0.m1_2<Any?>,
    val propagateListStateChangesIfNeeded: j0.m1_2<Any?>,
    val clearAllStatesOnReset: j0.m1_2<Any?>,
    val singleMode: Int
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Mode 0 clears to null, null and false. Modes 1, 2 and any other value all reset to false, an
     * empty string and a b2.f0_2 built from "" and 0L.
     */
    override fun invoke() {
        when (this.singleMode) {
            0 -> this.clearSelection()
            1 -> this.injectResetState()
            2 -> this.clearAllStates()
            else -> this.newInvoke()
        }
    }

    fun clearSelection() {
        // The holders are typed Any?, so this path stores null where the other paths store a
        // Boolean or a String.
        this.redefineListStateOnReset.value = null
        this.propagateListStateChangesIfNeeded.value = null
        this.clearAllStatesOnReset.value = false
    }

    fun injectResetState() {
        StreamScreenKt.MODBUS_FUNCTIONS
        this.redefineListStateOnReset.value = false
        this.propagateListStateChangesIfNeeded.value = ""
        this.clearAllStatesOnReset.value = b2.f0_2("", 0L, 6)
    }

    fun clearAllStates() {
        StreamScreenKt.MODBUS_FUNCTIONS
        this.redefineListStateOnReset.value = false
        this.propagateListStateChangesIfNeeded.value = ""
        this.clearAllStatesOnReset.value = b2.f0_2("", 0L, 6)
    }

    fun newInvoke() {
        StreamScreenKt.MODBUS_FUNCTIONS
        this.redefineListStateOnReset.value = false
        this.propagateListStateChangesIfNeeded.value = ""
        this.clearAllStatesOnReset.value = b2.f0_2("", 0L, 6)
    }
}
