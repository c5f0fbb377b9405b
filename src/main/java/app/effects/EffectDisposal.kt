package app.effects

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import java.util.concurrent.atomic.AtomicReference

/**
 * What the gateway screens' effects undo when they leave the composition; [kind] selects which
 * (MultiActionLambda's effect kinds hand it their captured values).
 */
@Suppress("UNCHECKED_CAST")
class EffectDisposal(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : DisposableEffectResult {

    override fun dispose() {
        when (kind) {
            // The ping page: a ping still running is stopped, and lines not yet shown are dropped.
            11 -> {
                (first as AtomicReference<Process?>).getAndSet(null)?.destroy()
                (second as Handler).removeCallbacksAndMessages(null)
            }
            // The landscape page: the orientation is given back to the system.
            13 -> {
                (first as Activity?)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            // The keyboard watcher stops listening.
            14 -> {
                (first as View).viewTreeObserver.removeOnGlobalLayoutListener(second as ViewTreeObserver.OnGlobalLayoutListener)
            }
            // Kind 9 (MultiActionLambda's kind 0): no screen of the tree starts it, and nothing says what it holds.
            else -> {}
        }
    }
}
