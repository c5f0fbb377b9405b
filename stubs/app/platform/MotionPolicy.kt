// Stand-in (not the app's code): the InfiniteAnimationPolicy's coroutine-context key (p1.q1_2.b) under the
// project-style name of the app's animation loop.
package app.platform

import kotlin.coroutines.CoroutineContext

object MotionPolicy {
    @Suppress("UNCHECKED_CAST")
    @JvmField val Key: CoroutineContext.Key<CoroutineContext.Element> = p1.q1_2.b as CoroutineContext.Key<CoroutineContext.Element>
}
