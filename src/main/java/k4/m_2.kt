package k4

import androidx.compose.runtime.State

/** A dialog's confirm ([variant] 2): hands [onClick] the value that [state] holds. */
class m_2(private val variant: Int, private val onClick: (Any?) -> Any?, private val state: State<Any?>) : () -> Unit {
    override fun invoke() {
        onClick(state.value)
    }
}
