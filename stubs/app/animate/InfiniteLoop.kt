// Stand-in (not the app's code): InfiniteTransition's pieces under the names of the app's copy of its
// frame loop (app.animate.AnimationLoop): LoopingTransition is the transition (it holds no running
// animations here: nothing animates), AnimateLoopBody the frame body (it takes the context's duration
// scale), ContextChecks the infinite-animation policy hook (q.j_2), ScopeReader the duration scale as a
// snapshot flow reads it and FlowPredicate the wait for a scale above 0.
@file:Suppress("UNUSED_PARAMETER")
package app.animate

import app.ui.gateway.GatewayScreens
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** InfiniteTransition(label) */
class LoopingTransition(val label: String)

typealias ContextChecks = q.j_2

/** One frame of the loop: the duration scale of the loop's context is taken for the next frame. */
class AnimateLoopBody(
    private val state: app.compose.MutableState<*>,
    private val transition: LoopingTransition,
    private val durationScale: Ref.FloatRef,
    private val scope: CoroutineScope,
    private val kind: Int,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        durationScale.element = GatewayScreens.getLayoutWeight(scope.coroutineContext)
    }
}

/** The duration scale of the scope's context (kind 0). */
class ScopeReader(private val scope: CoroutineScope, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = GatewayScreens.getLayoutWeight(scope.coroutineContext)
}

/** Whether a duration scale is above 0 (kind 2). */
class FlowPredicate(private val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = (value as Float) > 0f
}
