/*
 * Pointer input handler that builds a session scope from the coroutine scope, session-id state and
 * interaction source, a state getter over connEvent, and a handler for the pointer scope. It then
 * runs all of them in a ConnectSessionBlock.
 */
package app.settings.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Suspend block run inside a pointer input scope: wires a press handler and a tap handler.
 */
class ConnectSessionLambda(
    private val component: CoroutineScope,
    private val currentSessionId: MutableState<Any?>,
    private val activeSessionHandler: MutableInteractionSource,
    private val connEvent: State<Any?>
) {

    suspend fun invoke(event: PointerInputScope) {
        val sessionScope = ConnectSessionScope(
            component = this.component,
            currentSessionId = currentSessionId,
            activeSessionHandler = activeSessionHandler,
            continuation = null
        )
        val stateGetter = GraphicsStateLambda(
            connEvent = connEvent,
            quality = 4
        )
        val handler = SessionEventHandler(event)
        // Running the block inside coroutineScope makes invoke suspend until every coroutine the
        // block launches has finished.
        coroutineScope(ConnectSessionBlock(event, sessionScope, stateGetter, handler, null))
    }
}
