// App code (a merged lambda class of the app's, written from its call sites): the onDispose results of
// two DisposableEffects. Variant 9 runs the latest dispose callback held in a state (rememberUpdatedState
// of the caller's onDispose); variant 11 dismisses the dialog window of a Dialog that leaves the
// composition.
package c

class c_2(@JvmField val captured: Any?, @JvmField val variant: Int) : app.compose.u0_2 {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (variant) {
            11 -> (captured as app.ui.overlay.q_2).dismiss()
            else -> ((captured as androidx.compose.runtime.State<*>).value as? () -> Any?)?.invoke()
        }
    }
}
