// Stand-in (not the app's code): Compose UI's onPreviewKeyEvent under its obfuscated name (d); key events
// reach the EditText of the real-name text field stand-ins directly, so the handler is kept by nothing.
@file:Suppress("UNUSED_PARAMETER")
package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun d(modifier: Modifier, onKeyEvent: Function1<*, *>): Modifier = modifier
}
