/*
 * Feeds raw incoming bytes into the gateway along two paths: one hands them to the forwarding
 * engine, the other fans them out to the view model's feature managers. dispatchBytes appends each
 * chunk to four capped buffers. Each buffer is guarded by its owner's lock and skipped while that
 * owner is disabled. The same chunk then goes to the remaining managers. handleList launches a
 * coroutine in the view model's scope that dispatches each ByteArray element of a list in order.
 */
package app.gateway2

import androidx.lifecycle.viewModelScope
import app.engine.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Only the forwarding engine receives these bytes; none of the managers updated by dispatchBytes
 * sees them.
 */
internal fun forwardBytes(viewModel: GatewayViewModel, bytes: ByteArray) {
    viewModel.forwardingEngine.injectInput(bytes)
}

/**
 * 把收到的字节分发给各个功能模块。
 * 前四个模块各自维护一个有上限的缓冲区，写满时丢弃最早的字节。
 */
internal fun dispatchBytes(viewModel: GatewayViewModel, bytes: ByteArray) {
    val screenSimulator = viewModel.screenSimulator
    // Reset to 0 inside the first lock; only the io block below reads it.
    var drop: Int
    // Each of the first four modules is updated under its own lock and only while enabled.
    // totalBytes counts every incoming byte, including bytes trimmed later.
    synchronized(screenSimulator.lock) {
        drop = 0
        if (screenSimulator.enabled.value) {
            screenSimulator.stats.update { it.copy(totalBytes = it.totalBytes + bytes.size) }
            // Trims the oldest bytes so that old plus new fits the 131072 cap. Example: 131000
            // buffered plus 200 incoming gives a drop of 128, so 130872 old bytes are kept and the
            // buffer holds 131072 after the write.
            if (screenSimulator.buffer.size() + bytes.size > 131072) {
                val existing = screenSimulator.buffer.toByteArray()
                var screenDrop = existing.size + bytes.size - 131072
                if (screenDrop < 0) {
                    screenDrop = 0
                }
                screenSimulator.buffer.reset()
                // If the drop reaches the old length, nothing old is kept and only the new chunk
                // is written, whatever its size.
                if (screenDrop < existing.size) {
                    screenSimulator.buffer.write(existing, screenDrop, existing.size - screenDrop)
                }
            }
            screenSimulator.buffer.write(bytes)
            screenSimulator.refresh()
        }
    }
    val gamepadManager = viewModel.gamepadManager
    synchronized(gamepadManager.lock) {
        if (gamepadManager.enabled.value) {
            // Same trimming as above with a 16384-byte cap, applied to this buffer alone.
            if (gamepadManager.buffer.size() + bytes.size > 16384) {
                val existing = gamepadManager.buffer.toByteArray()
                var gamepadDrop = existing.size + bytes.size - 16384
                if (gamepadDrop < 0) {
                    gamepadDrop = 0
                }
                gamepadManager.buffer.reset()
                if (gamepadDrop < existing.size) {
                    gamepadManager.buffer.write(existing, gamepadDrop, existing.size - gamepadDrop)
                }
            }
            gamepadManager.buffer.write(bytes)
            gamepadManager.refresh()
        }
    }
    val chartManager = viewModel.chartManager
    synchronized(chartManager.lock) {
        if (chartManager.enabled.value) {
            if (chartManager.buffer.size() + bytes.size > 16384) {
                val existing = chartManager.buffer.toByteArray()
                var chartDrop = existing.size + bytes.size - 16384
                if (chartDrop < 0) {
                    chartDrop = 0
                }
                chartManager.buffer.reset()
                if (chartDrop < existing.size) {
                    chartManager.buffer.write(existing, chartDrop, existing.size - chartDrop)
                }
            }
            chartManager.buffer.write(bytes)
            chartManager.refresh()
        }
    }
    val ioManager = viewModel.ioManager
    synchronized(ioManager.lock) {
        if (ioManager.enabled.value) {
            // Unlike the blocks above, the drop count goes through the shared drop variable; a
            // negative result leaves it at the 0 set earlier.
            if (ioManager.buffer.size() + bytes.size > 16384) {
                val existing = ioManager.buffer.toByteArray()
                val ioDrop = existing.size + bytes.size - 16384
                if (ioDrop >= 0) {
                    drop = ioDrop
                }
                ioManager.buffer.reset()
                if (drop < existing.size) {
                    ioManager.buffer.write(existing, drop, existing.size - drop)
                }
            }
            ioManager.buffer.write(bytes)
            ioManager.refresh()
        }
    }
    // These managers get every chunk regardless of the four enabled flags and without holding any
    // of the locks above.
    viewModel.irManager.onBytes(bytes)
    viewModel.qrManager.onBytes(bytes)
    viewModel.nfcManager.onBytes(bytes)
    viewModel.phoneNotifyManager.onBytes(bytes)
    viewModel.cameraStreamManager.onBytes(bytes)
    viewModel.speakerManager.onBytes(bytes)
    viewModel.mqttTestManager.onBytes(bytes)
    viewModel.jt808Manager.bufferData(bytes)
}

internal fun handleList(viewModel: GatewayViewModel, list: List<*>) {
    // Returns at once; the list is processed later in the launched coroutine, which is cancelled
    // with the view model's scope.
    viewModel.viewModelScope.launch { processList(viewModel, list) }
}

/** Each chunk of the list is dispatched as [dispatchBytes] does for one. */
private fun processList(viewModel: GatewayViewModel, list: List<*>) {
    // Elements that are not ByteArray are skipped without notice.
    for (chunk in list) if (chunk is ByteArray) dispatchBytes(viewModel, chunk)
}
