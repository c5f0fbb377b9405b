package app.ui.stream

// The stream screen's link values under this package's names.
typealias ConnectionState = app.data.ConnectionState
typealias SendMode = app.data.SendMode

/**
 * What the stream screen's send panel shows of the input link: whether the gateway's config is
 * loaded, the link's state, and the bytes sent to and received from it.
 */
class UiState(val config: Gate, val state: ConnectionState, val lastTx: String, val lastRx: String) {
    /** Whether the send panel can be shown (the config is loaded). */
    class Gate(val isReady: Boolean)
}
