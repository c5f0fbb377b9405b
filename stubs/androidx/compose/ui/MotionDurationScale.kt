// Stand-in for Compose UI's MotionDurationScale (not the real library): the coroutine context element
// that scales animation durations; none is set here, so readers take 1.
package androidx.compose.ui

import kotlin.coroutines.CoroutineContext

interface MotionDurationScale : CoroutineContext.Element {
    val scaleFactor: Float
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<MotionDurationScale>
}
