// Stand-in for Compose UI's Dialog (not the real library): while it is in the composition its
// content is shown inline in the view tree (no window of its own); back asks onDismissRequest.
@file:JvmName("AndroidDialog_androidKt")
package androidx.compose.ui.window

import android.view.Window
import android.widget.LinearLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.LinearNode
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val usePlatformDefaultWidth: Boolean = true,
    val decorFitsSystemWindows: Boolean = true
)

/** What a dialog's view gives: its window (the inline stand-in has none of its own). */
interface DialogWindowProvider {
    val window: Window
}

@Composable
fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) {
    BackHandler(properties.dismissOnBackPress) { onDismissRequest() }
    LinearNode(LinearLayout.VERTICAL, Modifier, android.view.Gravity.CENTER_HORIZONTAL, Dp(0f), content)
}
