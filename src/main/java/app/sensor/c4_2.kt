package app.sensor

import androidx.compose.runtime.MutableState

/** The screen settings' setters (j0.z_2 kind 8): [tag] 2 the refresh direction, 3 the pixel format, 4 the touch report; each keeps the picked value in its state. */
@Suppress("UNCHECKED_CAST")
class c4_2(private val state: MutableState<*>, private val tag: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
