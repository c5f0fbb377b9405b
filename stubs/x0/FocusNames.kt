// Stand-in (not the app's code): Compose UI's focus state under obfuscated names: o_2 is the real-name
// FocusState; p_2 a focus state as the decompiled focus callback reads it (a = isFocused); q_2 the focus
// target node of copied library code (H0 = its focus state).
package x0

typealias o_2 = androidx.compose.ui.focus.FocusState

/** FocusStateImpl: a = isFocused */
interface p_2 : androidx.compose.ui.focus.FocusState {
    fun a(): Boolean = isFocused
}

/** FocusTargetNode */
open class q_2 {
    fun H0(): Any? = null
}
