// Stand-in (not the app's code): an R8 bag of Compose UI focus modifiers under obfuscated names:
// k = focusRequester, v = onFocusChanged (the real-name ones carry the requester and the callback).
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun k(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun v(modifier: Modifier, onFocusChanged: Function1<*, *>): Modifier =
        modifier.onFocusChanged(onFocusChanged as (FocusState) -> Unit)
}
