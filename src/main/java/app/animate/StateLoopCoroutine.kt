package app.animate

import app.compose.State
import kotlinx.coroutines.CoroutineScope

/**
 * Animates [animatable] to [target] with the current spec, unless it already
 * targets that value, then reports the reached value to the current listener.
 */
class StateLoopCoroutine(
    private val target: Any?,
    private val animatable: AnimatedValue,
    private val specState: State<*>,
    private val listenerState: State<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // An equal target neither restarts the animation nor calls the listener again.
        if (target == animatable.targetState.value) return
        AnimatedValue.animateTo(animatable, target, specState.value as AnimSpec)
        // Read after the animation ends, so the listener current at completion is called; a null
        // listener means none.
        @Suppress("UNCHECKED_CAST")
        val listener = listenerState.value as ((Any?) -> Any?)?
        listener?.invoke(animatable.currentValue())
    }
}
