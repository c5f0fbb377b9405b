/*
 * Keeps a TCP connection to host:port, passing each received chunk to onData and reporting
 * progress through onState and onLog. connectLoop repeats attemptConnection while the given scope
 * is active and running is true; it never sets running, so running must already be true, and it
 * clears running when the loop finishes. Each attempt connects with a 5 000 ms timeout, may write
 * the pre-send payload, then reads until end of stream, a stop or an IOException. It returns an
 * error code that connectLoop reports, and the socket field holds the connection only during an
 * attempt.
 */
package app.serial

import app.ui.util.hexToBytes
import app.data.ConnectionState
import app.data.LogLevel
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

class TcpClient(
    private val host: String,
    private val port: Int,
    private val reconnect: Boolean,
    private val scope: CoroutineScope,
    private val onData: (ByteArray) -> Unit,
    private val onState: (ConnectionState, Int?) -> Unit,
    private val onLog: (LogLevel, String) -> Unit,
    private val preSend: String,
    private val preSendEnabled: Boolean,
    private val preSendIsHex: Boolean
) {

    /**
     * Both loops run only while this is true; connectLoop sets it to false when it returns.
     */
    internal val running = AtomicBoolean(false)
    internal val lock = Any()
    internal var job: Job? = null

    @Volatile
    internal var socket: Socket? = null

    suspend fun connectLoop(scope: CoroutineScope) {
        while (scope.isActive && running.get()) {
            onState(ConnectionState.CONNECTING, 0)
            val errorCode = attemptConnection(scope)
            // Rechecked after the attempt so that a stop during it ends the loop without an ERROR
            // or RECONNECTING report.
            if (!scope.isActive || !running.get()) break
            // Without reconnect, one attempt is final: for example, a peer close returns 4, which
            // is reported as ERROR with code 4.
            if (!reconnect) {
                onState(ConnectionState.ERROR, errorCode)
                break
            }
            onState(ConnectionState.RECONNECTING, errorCode)
            onLog(LogLevel.WARN, "TCP 客户端将在 3 秒后重连")
            delay(3_000)
        }
        running.set(false)
    }

    private suspend fun attemptConnection(scope: CoroutineScope): Int {
        // 已连接但尚未保存到 socket 字段的连接，出错时由 finally 关闭
        var pendingSocket: Socket? = null
        return try {
            onLog(LogLevel.INFO, "TCP 客户端连接 $host:$port")
            val currentSocket = Socket()
            currentSocket.connect(InetSocketAddress(host, port), 5000)
            pendingSocket = currentSocket
            // Cancellation during connect throws CancellationException here, which skips the
            // IOException handler; the finally block still closes pendingSocket.
            scope.ensureActive()
            socket = currentSocket
            // The socket field now owns the connection, so the finally block closes it through
            // that field.
            pendingSocket = null
            onState(ConnectionState.CONNECTED, 0)
            onLog(LogLevel.INFO, "TCP 客户端已连接")

            // 连接成功后发送预发送内容
            if (preSendEnabled && preSend.isNotEmpty()) {
                val sendBytes = when {
                    preSendIsHex -> hexToBytes(preSend)
                    else -> preSend.toByteArray(Charsets.UTF_8)
                }
                // A null from hexToBytes is treated as invalid hex, and the write is skipped.
                if (sendBytes == null) {
                    onLog(LogLevel.WARN, "TCP 客户端预发送内容非法 HEX，已跳过")
                } else if (sendBytes.isNotEmpty()) {
                    try {
                        val output = currentSocket.getOutputStream()
                        output.write(sendBytes)
                        output.flush()
                        onLog(LogLevel.INFO, "TCP 客户端已发送预发送内容 ${sendBytes.size} 字节")
                    } catch (e: IOException) {
                        onLog(LogLevel.ERROR, "TCP 客户端预发送失败: ${e.message}")
                    }
                }
            }

            val input = currentSocket.getInputStream()
            val buffer = ByteArray(4096)
            var readError = 0
            while (scope.isActive && running.get() && !currentSocket.isClosed) {
                val length = input.read(buffer)
                if (length > 0) {
                    // Copied because the next read reuses buffer; reading 10 bytes hands on a
                    // 10-byte array.
                    onData(buffer.copyOf(length))
                } else {
                    // read returns -1 at end of stream, which is reported as code 4; leaving the
                    // loop because of a stop keeps 0.
                    readError = 4
                    break
                }
            }
            if (scope.isActive && running.get()) {
                onLog(LogLevel.INFO, "TCP 客户端已断开")
            }
            readError
        } catch (e: IOException) {
            val errorCode = ErrorClassifier.classify(e)
            if (scope.isActive && running.get()) {
                onLog(LogLevel.ERROR, "TCP 客户端错误: ${e.message}")
            }
            errorCode
        } finally {
            try {
                pendingSocket?.close()
            } catch (ignored: IOException) {
            }
            try {
                socket?.close()
            } catch (ignored: IOException) {
            }
            socket = null
        }
    }
}
