package app.ui.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The state accessors under the Java names that this package's lowered lambdas call.
internal fun <T> State<T>.getValue(): T = value
internal fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
