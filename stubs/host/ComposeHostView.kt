// Stand-in for Compose UI's ComposeView (not the app's code): a FrameLayout that owns a Recomposer on
// the main Looper and composes setContent's lambda into itself through host.ViewApplier, so that the
// Compose UI stand-ins show plain Android views. It composes when attached to a window and disposes the
// composition when detached. Recomposition runs on the main Looper: a dispatcher that posts to it, a
// frame clock that sends each frame as soon as the Looper gets to it, and, as the real
// GlobalSnapshotManager does, the global snapshot's apply notifications sent from the main Looper after
// every write.
package host

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class ComposeHostView(context: Context) : FrameLayout(context) {
    private var parent: CompositionContext? = null
    private var content: Function2<in Composer, in Int, Any?>? = null
    private var composition: Composition? = null
    private var recomposer: Recomposer? = null
    private var scope: CoroutineScope? = null
    private var writes: ObserverHandle? = null

    /** The parent of the composition; null for a Recomposer of this view's own. */
    fun setParentCompositionContext(parent: CompositionContext?) {
        if (this.parent === parent) return
        this.parent = parent
        if (composition != null) {
            dispose()
            if (isAttachedToWindow) compose()
        }
    }

    /** The content: a composable lambda, (Composer, Int) -> Unit. */
    fun setContent(content: Function2<in Composer, in Int, Any?>) {
        this.content = content
        if (isAttachedToWindow) compose()
    }

    /** Whether a composition is live. */
    val hasComposition: Boolean get() = composition != null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (content != null) compose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dispose()
    }

    private fun compose() {
        val block = content ?: return
        val composition = composition ?: Composition(ViewApplier(this), parent ?: startRecomposer()).also { composition = it }
        composition.setContent(hostContent(block))
    }

    private fun hostContent(block: Function2<in Composer, in Int, Any?>): @Composable () -> Unit = {
        HostLocals.Provide(this) { block.invoke(currentComposer, 0) }
    }

    private fun startRecomposer(): Recomposer {
        val handler = Handler(Looper.getMainLooper())
        val clock = BroadcastFrameClock { handler.post { sendFrame() } }
        this.clock = clock
        val context: CoroutineContext = MainLooperDispatcher(handler) + clock + Job()
        val recomposer = Recomposer(context)
        val scope = CoroutineScope(context)
        scope.launch(start = CoroutineStart.UNDISPATCHED) { recomposer.runRecomposeAndApplyChanges() }
        val pending = AtomicBoolean(false)
        writes = Snapshot.registerGlobalWriteObserver {
            if (pending.compareAndSet(false, true)) {
                handler.post {
                    pending.set(false)
                    Snapshot.sendApplyNotifications()
                }
            }
        }
        this.recomposer = recomposer
        this.scope = scope
        return recomposer
    }

    private var clock: BroadcastFrameClock? = null

    private fun sendFrame() {
        clock?.sendFrame(SystemClock.uptimeMillis() * 1_000_000L)
    }

    private fun dispose() {
        composition?.dispose()
        composition = null
        writes?.dispose()
        writes = null
        recomposer?.cancel()
        recomposer = null
        scope?.cancel()
        scope = null
        clock = null
    }

    /** Runs coroutines on the main Looper, always through its queue. */
    private class MainLooperDispatcher(private val handler: Handler) : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            handler.post(block)
        }
    }
}
