package app.ui2

import androidx.compose.runtime.State
import app.ui.gateway.GatewayScreens

/**
 * A content's state as ValueProviderLambda kind 2 reads it: it shows while its gate is ready, its
 * flag is set or a pending value is valid.
 */
class ContentState(val gate: Gate, val flagState: State<Boolean>, val pending: Pending?) {
    class Gate(val isReady: Boolean)

    class Pending(val isValid: Boolean)
}

/** A lazy list's item key, from the key lambda its state holds. */
class LazyItemKeyProvider(val key: (Any?) -> Any?)

/** The calculation of a derived state that reads [state] (ValueProviderLambda's kinds above 6). */
fun GatewayScreens.Companion.readPresenceState(state: State<*>): () -> Any? = { state.value }

/** A back stack entry (the navigation's), as ValueProviderLambda kind 6 filters them by route. */
typealias BackStackEntry = app.bundle.BackStackEntry
