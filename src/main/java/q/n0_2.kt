package q

import androidx.compose.runtime.MutableState

/** An output channel's menu choice ([kind] 5, j0.z_2 kind 2): the channel with the picked option goes into [selection], the menu closes. */
@Suppress("UNCHECKED_CAST")
class n0_2(
    private val config: Any?, private val option: Any?, private val selection: MutableState<*>, private val expanded: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        (selection as MutableState<Any?>).value = config to option
        (expanded as MutableState<Any?>).value = false
    }
}
