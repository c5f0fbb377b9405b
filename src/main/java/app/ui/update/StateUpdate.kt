package app.ui.update

import androidx.compose.runtime.MutableState

/** A text field's change handler: the new text goes to [state]. */
class StateUpdate(private val state: MutableState<Any?>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
