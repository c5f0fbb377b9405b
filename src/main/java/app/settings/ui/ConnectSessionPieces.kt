package app.settings.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.TapScope
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * A clickable's press handler: the press goes to the interaction source and stays in
 * [currentSessionId] until it is released; then its release follows it.
 */
class ConnectSessionScope(
    private val component: CoroutineScope,
    private val currentSessionId: MutableState<Any?>,
    private val activeSessionHandler: MutableInteractionSource,
    @Suppress("unused") private val continuation: Continuation<Unit>?,
) {
    suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        val press = PressInteraction.Press(offset)
        currentSessionId.value = press
        component.launch { activeSessionHandler.emit(press) }
        val released = scope.tryAwaitRelease()
        currentSessionId.value = null
        component.launch {
            activeSessionHandler.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press))
        }
    }
}

/** A clickable's tap: runs the click that [connEvent] holds now. */
class GraphicsStateLambda(private val connEvent: State<Any?>, @Suppress("unused") private val quality: Int) : (Offset) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(offset: Offset) = (connEvent.value as () -> Unit)()
}

/** The press scope of one gesture: released when the pointer input's touch is lifted. */
class SessionEventHandler(private val event: PointerInputScope) : PressGestureScope, Density by event {
    override suspend fun tryAwaitRelease(): Boolean = (event as? TapScope)?.tryAwaitRelease() ?: true
    override suspend fun awaitRelease() { tryAwaitRelease() }
}

/** The tap-and-press loop of one pointer input: the press, then the tap. */
class ConnectSessionBlock(
    private val event: PointerInputScope,
    private val sessionScope: ConnectSessionScope,
    private val stateGetter: (Offset) -> Unit,
    private val handler: SessionEventHandler,
    @Suppress("unused") private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tap = (event as? TapScope)?.tap ?: awaitCancellation()
        sessionScope.invoke(handler, tap)
        stateGetter(tap)
    }
}

/** What ContentWrapper restarts: the content it wraps ([content2], a composable lambda). */
class ContentLambda(
    val backStackEntry: Any?,
    val colorScheme: Any?,
    val foregroundColor: Int,
    val contentColor: Int,
    val avatarShape: Any?,
    val avatarColorScheme: Any?,
    val surfaceColor: Any?,
    val surfaceHighContrast: Any?,
    val surfaceContrast: Any?,
    val surfaceLowContrast: Any?,
    val surfaceContentColor: Any?,
    val textStyle: Any?,
    val shape: Any?,
    val fabPosition: Boolean,
    val fabVisible: Boolean,
    val scrollBehavior: ((Any?) -> Unit)?,
    val content2: Any?,
    val allowHideAndShow: Any?,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) =
        host.Lowered.compose(composer) { host.Lowered.content(content2) }
}
