package app.ui2

/**
 * Coroutine body started when [FocusAwareNode] gains focus: asks the node's
 * requester to bring it into view.
 */
internal class SuspendCollectAction(
    val owner: FocusAwareNode,
) {
    /**
     * Launched in the node's coroutine scope only when focus is gained.
     */
    suspend fun run() {
        this.owner.requester.bringIntoView(null)
    }
}
