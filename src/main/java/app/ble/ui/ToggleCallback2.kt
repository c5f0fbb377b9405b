/*
 * A toggle callback that copies the new checked value into checkedState only while disabledState
 * reads false; both kind branches run the same code, so kind does not change the result.
 */
package app.ble.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Writes the toggled value unless the disabled state is set. */
private class ToggleCallback2(
    private val disabledState: State<Boolean>,
    private val checkedState: MutableState<Boolean>,
    private val kind: Int,
) : kotlin.jvm.functions.Function1<(@kotlin.ParameterName(name = "checked") Boolean), Unit> {

    override fun invoke(p1: Boolean) {
        when (kind) {
            0 -> if (!disabledState.value) checkedState.value = p1
            else -> if (!disabledState.value) checkedState.value = p1
        }
    }
}
