// Stand-in for Compose UI's AndroidView (not the real library): the view made by factory is itself
// the node; update runs on it after every (re)composition of the call.
@file:JvmName("AndroidView_androidKt")
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.ui.Modifier
import host.ViewApplier
import host.Views
import host.hostContext

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = hostContext()
    ComposeNode<T, ViewApplier>(
        factory = { factory(context) },
        update = {
            set(modifier) { Views.apply(this, it) }
            set(update) { it(this) }
        }
    )
}
