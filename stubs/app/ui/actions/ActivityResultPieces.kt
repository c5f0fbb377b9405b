// Stand-in (not the app's code): activity-compose's launcher holder and result callback and the effects'
// dispose results, under the names app.ui.actions.GatewayScreenLambda gives them; ListController is the
// lazy list's state.
@file:Suppress("UNCHECKED_CAST")
package app.ui.actions

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher

typealias ListController = androidx.compose.foundation.lazy.LazyListState

/** The launcher a remembered registration holds. */
class LauncherHolder {
    @JvmField var launcher: ActivityResultLauncher<Any?>? = null
}

/** Hands a result to the current callback (the state holds the (result) -> Unit). */
class ResultCallback(private val onResult: app.compose.s3_2<Any?>) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        (onResult.value as (Any?) -> Any?).invoke(result)
    }
}

/** Kind 0 unregisters the holder's launcher; any other kind takes the popup out of its window. */
class DisposeAction(private val target: Any, private val kind: Int) : app.compose.u0_2 {
    override fun dispose() {
        if (kind == 0) {
            (target as LauncherHolder).launcher?.unregister()
        } else {
            val popup = target as app.ui.overlay.r_2
            popup.t.removeViewImmediate(popup)
        }
    }
}
