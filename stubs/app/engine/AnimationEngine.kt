// Stand-in (not the app's code): animation-core and geometry helpers under the project-style holders
// app.engine.AnimationEngine (createSpring = spring with the lowered defaults mask, stepAnimation = one
// frame of an animation) and UiHelpers (Size and Offset packed into a Long).
package app.engine

import app.animate.Animation
import app.animate.AnimationScope
import app.animate.AnimationState
import app.animate.SpringAnimSpec

object AnimationEngine {
    /** spring(dampingRatio, visibilityThreshold): mask bit 1 = default damping (no bounce), bit 2 = the
     *  default stiffness (medium), bit 4 = no threshold. */
    @JvmStatic
    fun createSpring(dampingRatio: Float, visibilityThreshold: Any?, defaults: Int): SpringAnimSpec = SpringAnimSpec(
        if (defaults and 1 != 0) 1f else dampingRatio,
        1500f,
        if (defaults and 4 != 0) null else visibilityThreshold,
    )

    /**
     * One frame of [animation] at [frameTimeNanos], its time stretched by [durationScale] (0: at its end at
     * once): the value goes to [scope] and [state], [onFrame] gets the scope, and past its length the run ends.
     */
    @JvmStatic
    fun stepAnimation(scope: AnimationScope, frameTimeNanos: Long, durationScale: Float, animation: Animation, state: AnimationState, onFrame: (Any?) -> Any?) {
        val playTime = if (durationScale == 0f) animation.durationNanos else ((frameTimeNanos - scope.startTimeNanos) / durationScale).toLong()
        scope.playTimeNanos = playTime
        scope.value = animation.valueAt(playTime)
        state.value = scope.value
        state.lastFrameTimeNanos = frameTimeNanos
        if (playTime >= animation.durationNanos) {
            scope.isRunning = false
            state.isRunning = false
            state.finishedTimeNanos = frameTimeNanos
        }
        onFrame(scope)
    }
}

object UiHelpers {
    @JvmStatic
    fun size(width: Float, height: Float): Long = f0.b_2.Z(width, height)

    @JvmStatic
    fun offset(x: Float, y: Float): Long = f0.b_2.K(x, y)
}
