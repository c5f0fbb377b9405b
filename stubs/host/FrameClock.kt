// Stand-in helper (not the app's code): the runtime's MonotonicFrameClock of a coroutine context (its
// monotonicFrameClock), under the member names the app's copied animation and popup code calls:
// withFrame and h are withFrameNanos.
package host

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
class FrameClock(private val real: MonotonicFrameClock) : MonotonicFrameClock by real {
    suspend fun <R> withFrame(onFrame: (Long) -> R): R = real.withFrameNanos(onFrame)

    suspend fun <R> h(onFrame: (Long) -> R): R = real.withFrameNanos(onFrame)

    companion object {
        /** The frame clock of a coroutine context (the Recomposer's, in composition). */
        @JvmStatic
        fun of(context: CoroutineContext): FrameClock = FrameClock(context.monotonicFrameClock)
    }
}
