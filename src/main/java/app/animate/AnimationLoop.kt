package app.animate

import app.compose.MutableState
import app.compose.SnapshotFlowProducer
import app.platform.MotionPolicy
import app.runtime.RuntimeHelpers
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Runs one frame step per clock frame forever. When a step leaves the
 * shared scale at 0, it waits on a snapshot flow before the next frame.
 */
class AnimationLoop(
    private val state: MutableState<*>,
    private val label: LoopingTransition,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Shared with every frame body, which may write it; starting at 1 means no wait happens
        // unless a frame body sets it to 0.
        val durationScale = Ref.FloatRef()
        durationScale.element = 1.0f
        while (true) {
            // A new frame body per iteration, all sharing the one scale ref.
            val frame = AnimateLoopBody(state, label, durationScale, scope, 1)
            // Checked before every frame wait, not only once at start.
            ContextChecks.check(coroutineContext[MotionPolicy.Key])
            RuntimeHelpers.frameClockOf(coroutineContext).withFrame(frame)
            if (durationScale.element == 0.0f) {
                // suspend until the observed value passes the predicate
                flow(SnapshotFlowProducer(ScopeReader(scope, 0))).first(FlowPredicate(2))
            }
        }
    }
}
