/*
 * Binds the port, reports listening, then serves one client at a time, passing each chunk read to
 * onData and returning to accept after the client disconnects. Errors and the disconnect notice
 * are reported only while the scope is active, so cancellation produces no error logs. On any exit
 * it closes the sockets and clears running.
 */
package app.serial

import app.data.LogLevel
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/** TCP 服务端的监听与读取循环 */
internal class TcpServerLoop(private val server: TcpServer) {

    suspend fun run(scope: CoroutineScope) {
        var socket: ServerSocket? = null
        try {
            socket = ServerSocket().apply {
                // reuseAddress lets a restart rebind the port while an earlier connection is still
                // in TIME_WAIT.
                reuseAddress = true
                bind(InetSocketAddress(server.port))
            }
            // Checks cancellation after the blocking bind, before the socket is published and
            // listening is reported.
            scope.ensureActive()

            server.serverSocket = socket
            server.onListening.invoke(true)
            server.onLog.invoke(LogLevel.INFO, "TCP 服务端已启动，监听端口 :${server.port}")
            server.onLog.invoke(LogLevel.INFO, "等待客户端连接...")

            // 等待客户端连接（循环：支持客户端断开后重连）
            while (scope.isActive) {
                val client: Socket? = try {
                    socket.accept()
                } catch (e: IOException) {
                    if (scope.isActive) {
                        server.onLog.invoke(LogLevel.ERROR, "TCP 服务端接受连接失败: ${e.message}")
                    }
                    // A failed accept yields null, and the loop retries while the scope is active.
                    null
                }
                if (client == null) continue

                server.clientSocket = client
                server.onConnectionChanged.invoke(true)
                server.onLog.invoke(LogLevel.INFO, "客户端已连接: ${client.inetAddress.hostAddress}")

                // 读取数据
                try {
                    val input = client.getInputStream()
                    val buf = ByteArray(4096)
                    while (scope.isActive && !client.isClosed) {
                        val n = input.read(buf)
                        // read returns -1 at end of stream when the client closes its side.
                        if (n <= 0) break
                        // copyOf(n) gives the callback its own array of exactly n bytes, since buf
                        // is reused by the next read; e.g. a 10-byte read passes a 10-byte copy.
                        server.onData.invoke(buf.copyOf(n))
                    }
                } catch (e: IOException) {
                    if (scope.isActive) {
                        server.onLog.invoke(LogLevel.ERROR, "TCP 服务端错误: ${e.message}")
                    }
                } finally {
                    // 客户端断开
                    client.close()
                    if (server.clientSocket == client) {
                        server.clientSocket = null
                    }
                    if (scope.isActive) {
                        server.onConnectionChanged.invoke(false)
                        server.onLog.invoke(LogLevel.INFO, "客户端已断开，继续等待连接...")
                    }
                }
            }
        } catch (e: IOException) {
            if (scope.isActive) {
                server.onLog.invoke(LogLevel.ERROR, "TCP 服务端启动失败: ${e.message}")
                server.onListening.invoke(false)
            }
        } finally {
            try {
                socket?.close()
                server.serverSocket?.close()
            } catch (_: IOException) {}
            server.serverSocket = null
            server.running.set(false)
        }
    }
}
