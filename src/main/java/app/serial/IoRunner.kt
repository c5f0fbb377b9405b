package app.serial

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoRunner(private val owner: HttpBridgeClient) {
    /**
     * Runs IoTask on the IO dispatcher; the caller suspends until it completes.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            app.serial.IoTask()
        }
    }
}
