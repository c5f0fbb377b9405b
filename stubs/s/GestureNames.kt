// Stand-in (not the app's code): Compose foundation's gestures under obfuscated names: d3_2.d hands on to
// the real-name detectTapGestures (the tap position boxed as the decompiled code reads it); s0_2 is a
// draggable state (a slider's).
@file:Suppress("UNUSED_PARAMETER")
package s

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** DraggableState */
interface s0_2

/** TapGestureDetectorKt: d = detectTapGestures(onDoubleTap?, onTap) */
object d3_2 {
    @JvmStatic suspend fun d(scope: PointerInputScope, onDoubleTap: Function1<y0.c_2, Unit>?, onTap: Function1<y0.c_2, Unit>?) =
        scope.detectTapGestures(
            onDoubleTap = onDoubleTap?.let { f -> { o -> f(y0.c_2(pack(o.x, o.y))) } },
            onTap = onTap?.let { f -> { o -> f(y0.c_2(pack(o.x, o.y))) } }
        )

    private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFF_FFFFL)
}
