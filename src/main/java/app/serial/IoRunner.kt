package app.serial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoRunner(private val owner: HttpBridgeClient) {
    /**
     * Runs the command poll (PollCommandsRequest) on the IO dispatcher; the caller suspends until it completes.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (app.serial.PollCommandsRequest(owner, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }
}
