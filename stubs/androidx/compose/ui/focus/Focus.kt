// Stand-in for Compose UI's focus API (not the real library): a FocusRequester is bound to the view
// its modifier is applied to and asks that view for focus; onFocusChanged listens to the view.
@file:JvmName("FocusChangedModifierKt")
package androidx.compose.ui.focus

import android.view.View
import androidx.compose.ui.Modifier
import host.ModState
import host.ViewElement

interface FocusState {
    val isFocused: Boolean
    val hasFocus: Boolean
    val isCaptured: Boolean
}

class FocusRequester {
    internal var view: View? = null

    fun requestFocus() {
        view?.requestFocus()
    }

    fun freeFocus(): Boolean = view?.let { it.clearFocus(); true } ?: false

    companion object {
        val Default = FocusRequester()
        val Cancel = FocusRequester()
    }
}

private class FocusRequesterElement(val requester: FocusRequester) : ViewElement {
    override fun applyTo(state: ModState) {
        requester.view = state.view
        state.view.isFocusableInTouchMode = true
    }
    override fun equals(other: Any?) = other is FocusRequesterElement && other.requester === requester
    override fun hashCode() = System.identityHashCode(requester)
}

private class FocusChangedElement(val onFocusChanged: (FocusState) -> Unit) : ViewElement {
    override fun applyTo(state: ModState) {
        state.onFocus = { has ->
            // x0.p_2 is FocusStateImpl, the state's class under the name the decompiled code casts to
            onFocusChanged(object : x0.p_2 {
                override val isFocused = has
                override val hasFocus = has
                override val isCaptured = false
            })
        }
    }
}

fun Modifier.focusRequester(focusRequester: FocusRequester): Modifier = then(FocusRequesterElement(focusRequester))
fun Modifier.onFocusChanged(onFocusChanged: (FocusState) -> Unit): Modifier = then(FocusChangedElement(onFocusChanged))
fun Modifier.focusable(enabled: Boolean = true): Modifier = this

interface FocusManager {
    fun clearFocus(force: Boolean = false)
}
