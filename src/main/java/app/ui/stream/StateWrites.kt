package app.ui.stream

import androidx.compose.runtime.MutableState

/** Stores [value] in a state that holds a flag (ToggleStateAction 17). */
fun MutableState<Any?>.writeBoolean(value: Boolean) {
    this.value = value
}
