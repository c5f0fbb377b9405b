/*
 * Starts the forwarding engine from a UI state snapshot. It first caps how many outputs may be
 * enabled according to the version state. Without a free period or a valid code, only the first
 * enabled output stays on; later ones are turned off in a local list and a warning is logged.
 * Under the engine lock, enabled outputs and then the input are started once. A second call while
 * the engine runs only logs a warning, so the running flag acts as the start guard.
 */
package app.gateway2

import app.data.ConnectionState
import com.torsavo.zaltavel.data.model.copy
import app.data.LogLevel
import app.util.describeInput
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 启动转发引擎。
 */
internal fun startEngine(viewModel: GatewayViewModel, config: GatewayUiState) {
    val engine = viewModel.forwardingEngine
    val inputConfig = config.inputConfig
    // 版本限制：仅 [免费试用] 或 [已授权] 可启用全部通道；否则最多启用 1 个输出。
    //          超额通道在引擎启动前被禁用。
    var outputs = config.outputs
    val vs = viewModel.versionState.value
    val effectiveLimit =
        if (vs.freePeriod || vs.codeValid) Int.MAX_VALUE
        else 1
    if (effectiveLimit != Int.MAX_VALUE) {
        var dropped = 0
        var enabledCount = 0
        val shrunk =
            outputs.map { o ->
                if (o.isEnabled && ++enabledCount > effectiveLimit) {
                    dropped += 1
                    // Each subtype is copied through its own branch to turn it off.
                    when (o) {
                        is OutputConfig.TcpClient -> o.copy(isEnabled = false)
                        is OutputConfig.TcpServer -> o.copy(isEnabled = false)
                        is OutputConfig.Serial -> o.copy(isEnabled = false)
                        is OutputConfig.File -> o.copy(isEnabled = false)
                        is OutputConfig.Mqtt -> o.copy(isEnabled = false)
                        is OutputConfig.Udp -> o.copy(isEnabled = false)
                        is OutputConfig.Ble -> o.copy(isEnabled = false)
                        is OutputConfig.Sensor -> o.copy(isEnabled = false)
                    }
                } else {
                    o
                }
            }
        if (dropped > 0) {
            viewModel.appendStatus(
                LogLevel.WARN,
                "未授权限制：最多启用 $effectiveLimit 个输出通道，" +
                            "已跳过 $dropped 个超额通道（授权后恢复）",
            )
        }
        outputs = shrunk
    }
    val settings = config.settings

    val bridge = GatewayBridge(viewModel)

    synchronized(engine.lock) {
        if (engine.running) {
            bridge.log(LogLevel.WARN, "转发引擎已在运行，忽略重复启动")
        } else {
            engine.logger = bridge
            // A fresh scope is created on each start; with SupervisorJob, one failing child
            // coroutine does not cancel the others.
            engine.scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            val info = LogLevel.INFO
            bridge.log(info, "转发引擎启动")
            bridge.log(info, "输入通道: " + describeInput(inputConfig))
            bridge.log(info, "输出通道数量: " + outputs.size)
            bridge.log(info, "初始化输出通道...")
            val enabledOutputs = outputs.filter { it.isEnabled }
            if (enabledOutputs.size < outputs.size) {
                bridge.log(
                    LogLevel.WARN,
                    "${outputs.size - enabledOutputs.size} 个输出通道已禁用，跳过",
                )
            }
            // Indexes come from the full list, disabled entries included, so output status slots
            // match list positions.
            outputs.forEachIndexed { index, output ->
                if (output.isEnabled) {
                    bridge.setOutputStatus(index, ConnectionState.CONNECTING, 0)
                    engine.startOutput(index, output, settings)
                }
            }
            bridge.setStatus(ConnectionState.CONNECTING, 0)
            // The input starts only after all enabled outputs have been started, and running is
            // set last.
            engine.startInput(inputConfig)
            engine.running = true
            bridge.log(LogLevel.INFO, "转发引擎已启动")
        }
    }
}
