/*
 * Tears the forwarding engine down: an optional engine notification, a short wait, then, under the
 * engine lock, every transport, channel, writer and MQTT output is stopped or closed, the
 * collections cleared and references nulled, with running set false last. Close errors are
 * swallowed so one failing resource does not halt the rest.
 */
package app.gateway2

import app.data.ConnectionState
import app.data.LogLevel
import app.engine.ErrorSource
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.io.IOException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

internal suspend fun stopEngine(viewModel: GatewayViewModel) {
    val n = viewModel.notifyManager
    if (n.isEnabled(ErrorSource.ENGINE)) {
        n.send(0, 0, "engine")
    }
    // Waits outside synchronized, since a suspension point is not allowed inside that critical
    // section.
    delay(150)
    val eng = viewModel.forwardingEngine
    synchronized(eng.lock) {
        // This return leaves stopEngine itself because synchronized is inline; a second stop that
        // waited on the lock finds the logger already null and logs nothing.
        if (!eng.running) {
            eng.logger?.log(LogLevel.INFO, "转发引擎未运行")
            return
        }
        eng.logger?.log(LogLevel.INFO, "转发引擎停止")
        val logger = eng.logger
        // The logger is detached for the whole teardown; the final status and message go through
        // the local copy.
        eng.logger = null

        eng.scope?.cancel()
        eng.tcpServer?.stop()
        // Each client is shut under its own lock, taken inside the engine lock.
        eng.tcpClient?.let { client ->
            synchronized(client.lock) {
                client.running.set(false)
                client.job?.cancel()
                try { client.socket?.close() } catch (e: IOException) { }
                client.socket = null
            }
        }
        eng.tcpClientLegacy?.let { client ->
            synchronized(client.lock) {
                client.running.set(false)
                client.job?.cancel()
                try { client.socket?.close() } catch (e: IOException) { }
                client.socket = null
            }
        }
        eng.sshBridge?.stop()
        eng.serialPortConnection?.stop()
        eng.mqttBridge?.stop()
        eng.udpListener?.stop()
        for (c in eng.tcpClients) {
            c.running = false
            c.job?.cancel()
            try { c.socket?.close() } catch (e: IOException) { }
            c.socket = null
        }
        for (c in eng.tcpServerChannels) {
            c.job?.cancel()
            try {
                c.clientSocket?.close()
                c.serverSocket?.close()
            } catch (e: IOException) { }
            c.serverSocket = null; c.clientSocket = null
        }
        for (c in eng.serialConnections) c.stop()
        for (f in eng.fileWriters) {
            try { f.stream?.close() } catch (e: IOException) { }
            f.stream = null
        }
        for (m in eng.mqttOutputs) {
            m.connected = false
            val client = m.client
            // The client is detached first, so m.client is null even if disconnecting or closing
            // throws.
            m.client = null
            if (client != null) {
                try { client.disconnectForcibly(1000, 1000) } catch (e: Exception) { }
                try { client.close() } catch (e: Exception) { }
            }
        }
        for (u in eng.udpChannels) {
            u.job?.cancel()
            u.socket?.close()
            u.socket = null
        }
        for (ch in eng.senderChannels) {
            ch.job.cancel()
            ch.channel.close()
        }
        // Thread.sleep rather than delay, as the engine lock is still held; shutdownService runs
        // this on the IO dispatcher.
        Thread.sleep(200)
        eng.senderChannels.clear(); eng.pending.clear(); eng.lastConfig = null
        eng.started = false
        synchronized(eng.cacheLock) { eng.cache.clear() }
        eng.tcpServer = null; eng.tcpClient = null; eng.tcpClientLegacy = null; eng.sshBridge = null; eng.serialPortConnection = null; eng.mqttBridge = null; eng.udpListener = null
        eng.tcpClients.clear(); eng.tcpServerChannels.clear(); eng.serialConnections.clear()
        eng.fileWriters.clear(); eng.mqttOutputs.clear(); eng.udpChannels.clear()
        logger?.setStatus(ConnectionState.IDLE, 0)
        logger?.log(LogLevel.INFO, "转发引擎已停止")
        eng.running = false
        eng.scope = null
    }
}
