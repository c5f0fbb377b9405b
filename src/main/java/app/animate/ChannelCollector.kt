package app.animate

import app.compose.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Collects target values from [channel] and, for each one (or a newer value
 * already waiting in the channel), launches a [StateLoopCoroutine].
 */
class ChannelCollector(
    private val channel: Channel<Any?>,
    private val animatable: AnimatedValue,
    private val specState: State<*>,
    private val listenerState: State<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        for (any in channel) {
            // Prefers a value that arrived after any, so intermediate targets are skipped.
            val latest = channel.tryReceive().getOrNull() ?: any
            // Launched rather than awaited, so receiving continues while an animation runs.
            scope.launch(block = StateLoopCoroutine(latest, animatable, specState, listenerState))
        }
    }
}
