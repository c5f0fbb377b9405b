package app.gateway2

import app.data.LogLevel
import app.serial.DelayedCallCoroutine
import app.serial.InputSender
import app.serial.XYModemTransfer
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Sends a file over the input with [protocol] ("XMODEM-128", "XMODEM-1024" or "YMODEM-1024"):
 * while it runs the input's bytes go to the transfer (the engine's forwarding cache) instead of
 * the outputs; progress and the outcome go to scanState, the protocol's messages to the log.
 */
suspend fun UploadAndUpdateProgressJob(viewModel: GatewayViewModel, body: ByteArray, protocol: String, name: String) {
    val engine = viewModel.forwardingEngine
    synchronized(engine.cacheLock) { engine.cache.clear() }
    engine.forwarding = true
    val ok = try {
        val receive = DelayedCallCoroutine(engine)
        @Suppress("UNCHECKED_CAST")
        val transfer = XYModemTransfer(
            InputSender(engine, null) as suspend (ByteArray) -> Unit,
            { timeout -> receive.run(timeout) as Byte? },
            ProgressUpdateHandler(viewModel, 1)::updateProgress,
            { engine.running && engine.forwarding },
            { message -> viewModel.appendStatus(LogLevel.INFO, "[XMODEM/YMODEM] $message") }
        )
        when {
            protocol.startsWith("YMODEM", ignoreCase = true) -> transfer.sendYmodem(body, name)
            protocol.endsWith("1024") -> transfer.sendXmodem(body, 1024)
            else -> transfer.sendXmodem(body, 128)
        }
    } catch (e: Exception) {
        viewModel.appendStatus(LogLevel.ERROR, "[XMODEM/YMODEM] ${e.message}")
        false
    } finally {
        engine.forwarding = false
        synchronized(engine.cacheLock) { engine.cache.clear() }
    }
    viewModel.scanState.value = viewModel.scanState.value.copy(active = false, success = ok, finished = true)
    viewModel.appendStatus(if (ok) LogLevel.INFO else LogLevel.ERROR, if (ok) "文件已发送：$name（${body.size} 字节）" else "文件发送失败：$name")
}
