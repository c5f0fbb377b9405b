/*
 * Forwards launch to TcpClient's connectLoop, suspending until that loop returns.
 */
package app.serial

import kotlinx.coroutines.CoroutineScope

class ConnectLauncher(private val client: TcpClient) {
    suspend fun launch(scope: CoroutineScope) = client.connectLoop(scope)
}
