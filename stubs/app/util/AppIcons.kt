// Stand-in (not the app's code): a holder of runtime members under a project-style name: frameClock =
// the coroutine context's MonotonicFrameClock.
package app.util

import kotlin.coroutines.CoroutineContext

object AppIcons {
    @JvmStatic
    fun frameClock(context: CoroutineContext): host.FrameClock = host.FrameClock.of(context)
}
