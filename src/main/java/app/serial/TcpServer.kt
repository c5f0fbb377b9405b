/*
 * Holds the shared state of a one-client TCP server: sockets, job and running flag, set by the
 * server loop and torn down by stop.
 */
package app.serial

import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * TCP 服务端的状态与回调。
 */
internal class TcpServer(
    internal val port: Int,
    scope: CoroutineScope,
    internal val onData: ModemCallback,
    internal val onConnectionChanged: ModemCallback,
    internal val onLog: LogCallback,
    internal val onListening: ModemCallback,
) {
    /**
     * Volatile because the loop publishes these sockets while stop may read and close them from
     * another thread.
     */
    @Volatile internal var serverSocket: ServerSocket? = null
    @Volatile internal var clientSocket: Socket? = null
    var job: Job? = null
    internal val running = AtomicBoolean(false)
    private val lock = Any()

    /** 停止 TCP 服务端 */
    fun stop() {
        synchronized(lock) {
            running.set(false)
            job?.cancel()
            try {
                clientSocket?.close()
                // Closing the sockets makes a blocked accept or read in the loop throw
                // IOException, so it can exit.
                serverSocket?.close()
            } catch (_: IOException) {}
            serverSocket = null
            clientSocket = null
        }
    }
}
