/*
 * Runs a UDP receive loop on Dispatchers.IO, passing each datagram's bytes to onPacket and keeping
 * the last sender in remoteAddress. start and stop share one lock. The loop's finally block clears
 * socket and running only while they still belong to it, so an old loop that ends late cannot undo
 * a newer start.
 */
package app.serial

import app.data.LogLevel
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** transport udp: 接收 UDP 数据包，并记录对端地址 */
internal class UdpListener(
    private val port: Int,
    private val scope: CoroutineScope,
    private val onPacket: (ByteArray) -> Unit,
    private val onRunning: (Boolean) -> Unit,
    private val log: (LogLevel, String) -> Unit,
) {
    @Volatile internal var socket: DatagramSocket? = null
    @Volatile internal var remoteAddress: InetSocketAddress? = null
    private var job: Job? = null
    private val running = AtomicBoolean(false)
    private val lock = Any()

    /** Start: 启动 UDP 监听，重复调用幂等 */
    fun start() {
        synchronized(lock) {
            if (!running.compareAndSet(false, true)) {
                log(LogLevel.WARN, "UDP 已在监听端口 :$port，忽略重复启动")
                return
            }
            job = scope.launch(Dispatchers.IO) {
                var sock: DatagramSocket? = null
                var owned: DatagramSocket? = null
                try {
                    // Creating the socket unbound lets reuseAddress be set before bind, since the
                    // option must be set before the socket is bound.
                    sock = DatagramSocket(null).apply {
                        reuseAddress = true
                        bind(InetSocketAddress(this@UdpListener.port))
                    }
                    // If stop ran during bind, this throws CancellationException, and the
                    // Throwable catch closes the still-unowned socket.
                    ensureActive()
                    socket = sock
                    owned = sock
                    // socket 已交给字段，之后由 finally 关闭
                    sock = null
                    log(LogLevel.INFO, "UDP 监听端口 :$port")
                    onRunning(true)
                    // The buffer is reused for every packet, so each payload is copied out at its
                    // real length before being handed on.
                    val buf = ByteArray(65535)
                    while (isActive) {
                        val pkt = DatagramPacket(buf, buf.size)
                        try {
                            // stop unblocks this call by closing the socket; the resulting
                            // IOException reaches the inner catch and ends the loop because the
                            // job is cancelled.
                            socket?.receive(pkt)
                            // 释放 IO 阻塞后复查任务状态，任务取消时不投递残留包
                            if (!isActive) {
                                break
                            }
                            remoteAddress = InetSocketAddress(pkt.address, pkt.port)
                            onPacket(pkt.data.copyOf(pkt.length))
                        } catch (e: IOException) {
                            if (!isActive) {
                                break
                            }
                            log(LogLevel.ERROR, "UDP 接收错误: ${e.message}")
                            continue
                        }
                    }
                } catch (e: IOException) {
                    // During cancellation, a bind failure is neither logged nor reported to
                    // onRunning.
                    if (isActive) {
                        log(LogLevel.ERROR, "UDP 启动失败: ${e.message}")
                        onRunning(false)
                    }
                    sock?.close()
                } catch (e: Throwable) {
                    sock?.close()
                    throw e
                } finally {
                    owned?.close()
                    synchronized(lock) {
                        if (socket === owned) socket = null
                        if (job === coroutineContext[Job]) running.set(false)
                    }
                }
            }
        }
    }

    /** Stop: 关闭 UDP 监听并释放 socket */
    fun stop() {
        synchronized(lock) {
            // running is cleared before the cancel, so a start right after stop can launch a new
            // loop while this one is still unwinding.
            running.set(false)
            job?.cancel()
            socket?.close()
            socket = null
        }
    }
}
