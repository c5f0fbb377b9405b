// Stand-in for Compose UI's pointer input (not the real library): pointerInput's block runs once for
// each touch that the view gets, in a scope of the view's size holding where it went down and whether it
// was lifted; the tap detector presses and taps with it, the other detectors wait without end. No other
// pointer events.
@file:JvmName("SuspendingPointerInputFilterKt")
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.startCoroutine

class PointerInputChange(val id: Long, val uptimeMillis: Long, val position: Offset, val pressed: Boolean) {
    var isConsumed: Boolean = false
        private set

    fun consume() { isConsumed = true }
}

interface PointerInputScope : Density {
    val size: IntSize
}

fun Modifier.pointerInput(key1: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = then(SuspendPointerInputElement(key1, pointerInputHandler = block))
fun Modifier.pointerInput(key1: Any?, key2: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = then(SuspendPointerInputElement(key1, key2, pointerInputHandler = block))
fun Modifier.pointerInput(vararg keys: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = then(SuspendPointerInputElement(keys = keys, pointerInputHandler = block))

/** What pointerInput adds to a chain: a touch going down on the view runs the block (a clickable view still gets its click). */
class SuspendPointerInputElement(
    val key1: Any? = null,
    val key2: Any? = null,
    val keys: Array<out Any?>? = null,
    val pointerInputHandler: suspend PointerInputScope.() -> Unit
) : host.ViewElement {
    override fun applyTo(state: host.ModState) {
        state.view.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                android.view.MotionEvent.ACTION_DOWN -> TapScope(view, Offset(event.x, event.y)).let { touch ->
                    touches[view] = touch
                    pointerInputHandler.startCoroutine(touch, kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) { it.getOrThrow() })
                }
                android.view.MotionEvent.ACTION_UP -> touches.remove(view)?.released?.complete(true)
                android.view.MotionEvent.ACTION_CANCEL -> touches.remove(view)?.released?.complete(false)
            }
            !view.isClickable
        }
    }

    private companion object {
        /** The touch that is down on each view (kept by the view: a recomposition while it is down sets a new listener). */
        val touches = java.util.WeakHashMap<android.view.View, TapScope>()
    }
}

/** The scope of one touch on [view], pressed until it is lifted (the node's packed size in z, as the decompiled gestures read it). */
class TapScope(view: android.view.View, val tap: Offset) : j1.t0_2(), androidx.compose.foundation.gestures.PressGestureScope {
    /** Completes when the touch is lifted (true) or cancelled (false). */
    val released = kotlinx.coroutines.CompletableDeferred<Boolean>()
    override suspend fun tryAwaitRelease() = released.await()
    override suspend fun awaitRelease() { released.await() }
    override val size = IntSize(view.width, view.height)
    override val density = view.resources.displayMetrics.density
    override val fontScale = view.resources.configuration.fontScale
    init { z = size.packedValue }
}
