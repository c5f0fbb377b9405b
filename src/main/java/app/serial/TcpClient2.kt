/*
 * Keeps one outgoing TCP connection to host:port, reporting state changes through onState and
 * messages through logger. connectLoop runs while its scope is active and running is true. It
 * connects with a 5 s timeout, publishes the socket, optionally writes the pre-send bytes, then
 * reads in 4096-byte chunks, handing copies to onData when forwardReceived is set. On end of
 * stream, a read error or a failed connect, it closes the socket. It then either reports ERROR and
 * stops when reconnect is off, or reports RECONNECTING and tries again after 3 s. connectLoop
 * never sets running, so running must already be true when it starts.
 */
package app.serial

import app.ui.util.hexToBytes
import app.data.ConnectionState
import app.data.LogLevel
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/**
 * 外设连接输出：作为 TCP 客户端连接 TCP 服务端，
 * 连接后可发送预发送内容，并可将收到的数据回调给外部；连接断开时可自动重连。
 */
internal class TcpClient2(
    id: String,
    private val name: String,
    private val host: String,
    private val port: Int,
    private val forwardReceived: Boolean,
    private val reconnect: Boolean,
    private val scope: CoroutineScope,
    private val onState: (state: app.data.ConnectionState, errorCode: Int) -> Unit,
    private val logger: (level: app.data.LogLevel, message: String) -> Unit,
    private val onData: ((ByteArray) -> Unit)?,
    private val preSendData: String,
    private val preSendEnabled: Boolean,
    private val preSendHex: Boolean
) {
    /**
     * Setting this false ends the loop at its next check; while it is false, the loop exits at
     * once.
     */
    @Volatile
    internal var running: Boolean = false
    /**
     * Volatile so other threads see the live socket. Closing it makes a blocked read throw and
     * ends the read loop.
     */
    @Volatile
    internal var socket: Socket? = null
    internal var job: Job? = null

    suspend fun connectLoop(scope: CoroutineScope) {
        while (scope.isActive && running) {
            var errCode = 0
            onState(ConnectionState.CONNECTING, 0)
            var socket: Socket? = null
            try {
                socket = Socket()
                socket.connect(InetSocketAddress(host, port), /*timeoutMs*/ 5000)
                // The 30 s read timeout wakes an idle read so the loop can recheck running and the
                // scope; the timeout itself is caught and skipped.
                socket.soTimeout = 30000
                // If cancelled during connect, this throws; the socket is then closed in finally
                // before the exception is rethrown.
                scope.ensureActive()
                this.socket = socket
                onState(ConnectionState.CONNECTED, 0)
                logger(LogLevel.INFO, "TCP 客户端输出 [$name] 已连接 $host:$port")
                sendPreSendContent(socket)
                try {
                    val input = socket.getInputStream()
                    val buffer = ByteArray(/*readBufferSize*/ 4096)
                    while (scope.isActive && running && socket?.isClosed == false) {
                        val read = try {
                            input.read(buffer)
                        } catch (e: SocketTimeoutException) {
                            continue
                        }
                        // -1 marks the peer closing the stream; code 4 is then passed with the
                        // next state.
                        if (read <= 0) {
                            errCode = 4
                            break
                        }
                        if (forwardReceived) {
                            // The buffer is reused on the next read, so the callback gets its own
                            // copy of exactly the bytes read.
                            onData?.let { it(buffer.copyOf(read)) }
                        }
                    }
                } catch (e: IOException) {
                    errCode = ErrorClassifier.classify(e)
                    // Errors caused by a deliberate stop are not logged as failures.
                    if (scope.isActive && running) {
                        logger(LogLevel.WARN, "TCP 输出 [$name] 读取错误: ${e.message}")
                    }
                }
                if (scope.isActive && running) logger(LogLevel.WARN, "TCP 客户端输出 [$name] 连接断开")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errCode = ErrorClassifier.classify(e)
                if (scope.isActive && running) {
                    logger(LogLevel.WARN, "TCP 客户端输出 [$name] 连接失败: ${e.message}")
                }
            } finally {
                // Closes both the local socket and the published one, which is usually the same
                // object, then unpublishes it.
                try {
                    socket?.close()
                    this.socket?.close()
                } catch (_: IOException) {
                }
                this.socket = null
            }
            // When stopping, the loop leaves without reporting ERROR or RECONNECTING.
            if (!scope.isActive || !running) break
            if (!reconnect) {
                onState(ConnectionState.ERROR, errCode)
                break
            }
            onState(ConnectionState.RECONNECTING, errCode)
            // 1_000 * 3 = 3000 ms, logged as 3 seconds.
            logger(LogLevel.WARN, "TCP 客户端输出 [$name] 将在 ${1_000 * 3L / 1000} 秒后重连")
            delay(1_000 * 3L)
        }
    }

    /**
     * 连接成功后发送预发送内容。
     * 根据 preSendHex 决定是按 HEX 解释还是字符串 UTF-8 字节。
     */
    private fun sendPreSendContent(socket: Socket) {
        if (!preSendEnabled || preSendData.isEmpty()) return
        // A null result from hexToBytes means the text was not valid hex.
        val bytes = if (preSendHex) hexToBytes(preSendData) else preSendData.toByteArray(Charsets.UTF_8)
        if (bytes == null) {
            logger(LogLevel.WARN, "TCP 客户端输出 [$name] 预发送内容非法 HEX，已跳过")
            return
        }
        if (bytes.isEmpty()) return
        // A failed write is only logged; the connection still goes on to the read loop.
        try {
            val out = socket.getOutputStream()
            out.write(bytes)
            out.flush()
            logger(LogLevel.INFO, "TCP 客户端输出 [$name] 已发送预发送内容 ${bytes.size} 字节")
        } catch (e: IOException) {
            logger(LogLevel.ERROR, "TCP 客户端输出 [$name] 预发送失败: ${e.message}")
        }
    }

    companion object
}
