// Stand-in for Compose foundation's SelectionContainer (not the real library): composes its content
// as it is (TextViews are not made selectable).
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SelectionContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    content()
}
