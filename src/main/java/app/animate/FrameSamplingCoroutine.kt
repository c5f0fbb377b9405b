package app.animate

import app.ui.gateway.GatewayScreens
import app.util.AppIcons
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

class FrameSamplingCoroutine(private val owner: AnimationController) {
    // Feeds every frame to the controller, rereading the scale before each frame.
    suspend fun sample(scope: CoroutineScope) {
        // Never returns normally and ends only when the coroutine is cancelled. Each frame gets a
        // new FloatChangeLambda carrying that frame's scale.
        while (true) {
            val scale = GatewayScreens.getLayoutWeight(scope.coroutineContext)
            AppIcons.frameClock(coroutineContext).withFrameNanos(FloatChangeLambda(owner, scale))
        }
    }
}
