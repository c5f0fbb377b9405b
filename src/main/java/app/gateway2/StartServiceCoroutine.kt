/*
 * Starts the engine off the main thread, then marks it running and sends an engine notification
 * when that is enabled. If BLE is already connected, it re-subscribes mapped characteristics, and
 * then it starts the foreground service. The cleared flag is set to false whether this finishes or
 * throws, and any failure is rethrown.
 */
package app.gateway2

import android.content.Intent
import app.ble.AppGlobals
import app.ble.ConnectionState
import app.data.LogLevel
import app.engine.ErrorSource
import com.torsavo.zaltavel.service.ForwardService
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun startService(viewModel: GatewayViewModel, config: GatewayUiState) {
    try {
        withContext(Dispatchers.IO) {
            startEngine(viewModel, config)
        }
        // Set even when startEngine only logged that the engine was already running.
        viewModel.engineState.update { it.copy(running = true) }

        val notifyManager = viewModel.notifyManager
        if (notifyManager.isEnabled(ErrorSource.ENGINE)) {
            notifyManager.send(1, 0, "engine")
        }

        if (AppGlobals.connectionState.value == ConnectionState.CONNECTED &&
            viewModel.bleDirections.isNotEmpty()
        ) {
            val rxSubscribed = viewModel.restoreMappedSubscriptions()
            // 仅当存在 RX 映射条目（真正需要订阅）时才记录订阅失败
            val needsRx =
                viewModel
                    .activeMappings
                    .any { it.kind == BleCharKind.RX }
            if (rxSubscribed > 0) {
                viewModel.appendStatus(LogLevel.INFO, "蓝牙映射订阅确保：$rxSubscribed 个 RX 特征已订阅")
            } else if (needsRx) {
                viewModel.appendStatus(
                    LogLevel.WARN,
                    "蓝牙映射订阅确保：RX 特征订阅失败（特征不可订阅或服务未就绪）",
                )
            }
        }

        // 启动前台服务
            val context = viewModel.appContext
            // Reached only after the engine started without throwing; an exception above skips the
            // service start and the serviceStarted update.
            context.startForegroundService(Intent(context, ForwardService::class.java))

            viewModel.versionState.value = viewModel.versionState.value.copy(serviceStarted = true)
            viewModel.updateBleOutputStatus()
    } catch (t: Throwable) {
        // Catching Throwable also covers coroutine cancellation, which is rethrown after the flag
        // reset.
        viewModel.cleared.set(false)
        throw t
    }
    viewModel.cleared.set(false)
}
