// Stand-in (not the app's code): a holder of runtime members under a project-style name: frameClockOf =
// the coroutine context's MonotonicFrameClock.
package app.runtime

import kotlin.coroutines.CoroutineContext

object RuntimeHelpers {
    @JvmStatic
    fun frameClockOf(context: CoroutineContext): host.FrameClock = host.FrameClock.of(context)
}
