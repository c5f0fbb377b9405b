// Stand-in (not the app's code): lambdas of Compose library code that the shrinker merged into this
// package, as the app's copies of that code make them. g_2 (variant 19) is the DisposableEffect of a
// dialog entry in the copied DialogHost: it marks the entry as shown and, on dispose, completes its
// transition and forgets it. d_2 (variant 1) is the text field's cursor draw block (nothing is drawn
// here: the EditText shows its own cursor), so it only draws the content.
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package c

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

class g_2(
    @JvmField val dialogsToDispose: SnapshotStateList<Any?>,
    @JvmField val entry: NavBackStackEntry,
    @JvmField val dialogNavigator: DialogNavigator,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        dialogsToDispose.add(entry)
        return app.compose.u0_2 {
            dialogNavigator.onTransitionComplete(entry)
            dialogsToDispose.remove(entry)
        }
    }
}

class d_2(
    @JvmField val cursorAlpha: Any?,
    @JvmField val offsetMapping: Any?,
    @JvmField val value: Any?,
    @JvmField val textFieldState: Any?,
    @JvmField val cursorBrush: Any?,
    @JvmField val variant: Int,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) = scope.drawContent()
}
