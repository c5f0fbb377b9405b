package i4

import androidx.compose.runtime.MutableState

/** A dialog's dismiss ([variant] 6): [shown] goes back to false and [picked] to null. */
class t_2(private val shown: MutableState<Any?>, private val picked: MutableState<Any?>, private val variant: Int) : () -> Unit {
    override fun invoke() {
        shown.value = false
        picked.value = null
    }
}
