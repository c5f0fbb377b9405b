/*
 * Forwards launch to TcpClient2's connectLoop, suspending the caller until it returns.
 */
package app.serial

import kotlinx.coroutines.CoroutineScope

internal class LoopLauncher(private val client: TcpClient2) {
    suspend fun launch(scope: CoroutineScope) = client.connectLoop(scope)
}
