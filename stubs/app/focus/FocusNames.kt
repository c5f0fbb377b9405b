// Stand-in (not the app's code): Compose UI's focus internals under the names the app's copy of the focus
// target (app.focus.FocusTargetNode) gives them: the focus states (FocusStateImpl, which is x0.p_2),
// the properties a focus-properties node sets (FocusPropertiesImpl), the property and event node kinds
// and the owner's focus owner. FocusRequester is the real-name stand-in.
package app.focus

typealias FocusRequester = androidx.compose.ui.focus.FocusRequester
typealias FocusState = androidx.compose.ui.focus.FocusState

enum class FocusStateImpl : x0.p_2 {
    Active, ActiveParent, Captured, Inactive;

    override val isFocused: Boolean get() = this == Active || this == Captured
    override val hasFocus: Boolean get() = this != Inactive
    override val isCaptured: Boolean get() = this == Captured
}

/** FocusProperties (the scope a focusProperties block sets) */
interface FocusProperties {
    var canFocus: Boolean
}

typealias FocusPropertiesScope = FocusProperties

class FocusPropertiesImpl : FocusProperties {
    override var canFocus: Boolean = true
    var up: FocusRequester = FocusRequester.Default
    var down: FocusRequester = FocusRequester.Default
    var left: FocusRequester = FocusRequester.Default
    var right: FocusRequester = FocusRequester.Default
    var next: FocusRequester = FocusRequester.Default
    var previous: FocusRequester = FocusRequester.Default
    var start: FocusRequester = FocusRequester.Default
    var end: FocusRequester = FocusRequester.Default
    var enter: (Int) -> FocusRequester = { FocusRequester.Default }
    var exit: (Int) -> FocusRequester = { FocusRequester.Default }
}

/** FocusPropertiesModifierNode */
interface FocusPropertiesNode {
    fun applyFocusProperties(properties: FocusProperties)
}

/** FocusEventModifierNode's onFocusEvent, as the app's focusable node overrides it */
interface FocusListener {
    fun applyFocusState(focusState: FocusState)
}

/** FocusEventModifierNode */
interface FocusEventNode

/** FocusOwner: clearFocus drops the focus of the whole tree. */
interface FocusOwner {
    fun clearFocus(forcedClear: Boolean, refreshFocusEvents: Boolean)
}
