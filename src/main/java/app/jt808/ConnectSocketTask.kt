/*
 * Opens a TCP connection to the configured host and port for one connection generation. It
 * installs the socket on the session, then either sends registration or marks the session
 * connected and starts a heartbeat. It stays in the session's read loop until the loop returns or
 * throws. The generation is checked after connecting, on failure and on close, so a superseded
 * attempt never touches the shared socket or state.
 */
package app.jt808

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Connect socket task.
 */
class ConnectSocketTask(
    private val owner: Jt808Session,
    private val gen: Int
) {

    suspend fun run(scope: CoroutineScope) {
        val cfg = owner.configFlow.value
        var socket: Socket? = null
        try {
            socket = Socket()
            // A connect that takes longer than 10,000 ms, or is refused, throws into the catch
            // below.
            socket.connect(InetSocketAddress(cfg.host, cfg.port), 10_000)
            socket.tcpNoDelay = true
            if (gen != owner.generation) {
                // A newer connection attempt superseded this one
                try { socket.close() } catch (_: Throwable) { Unit }
                return
            }
            owner.socket = socket
            owner.log(
                LogLevel.INFO,
                "TCP 已连接，" + if (cfg.autoRegister) "发送注册消息" else "跳过注册流程"
            )
            if (cfg.autoRegister) {
                owner.sendRegister()
            } else {
                owner.mutableConnState.value = ConnectionState.CONNECTED
                // Config is read again rather than reusing cfg, so the heartbeat gets the values
                // current at this point.
                val snap = owner.configFlow.value
                if (snap.heartbeatEnabled) {
                    owner.scope.launch {
                        HeartbeatTask(snap, gen, owner).run()
                    }
                }
            }
            // Control returns only when the read loop ends, and the finally block then tears the
            // connection down.
            owner.readLoop(gen, socket)
        } catch (e: Exception) {
            if (gen == owner.generation) {
                owner.mutableConnState.value = ConnectionState.DISCONNECTED
                owner.log(LogLevel.ERROR, "连接失败：${e.message}")
            }
        } finally {
            try { socket?.close() } catch (_: Throwable) { Unit }
            // Only the current generation clears the socket and state, so closing a stale socket
            // cannot disconnect a newer one.
            if (gen == owner.generation) {
                owner.socket = null
                owner.mutableConnState.value = ConnectionState.DISCONNECTED
                owner.log(LogLevel.INFO, "连接已关闭")
            }
        }
    }
}
