/*
 * Recomputes a BLE status whenever connection state, output error or BLE status changes, once all
 * three have a value. It applies each result to the view model while collection runs.
 */
package app.gateway2

import app.ble.AppGlobals
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.flow.combine

/**
 * 合并蓝牙连接状态、输出错误与蓝牙状态，并把结果交给 ViewModel。
 */
suspend fun observeState(viewModel: GatewayViewModel) {
    combine(AppGlobals.connectionState, AppGlobals.bleOutputError, AppGlobals.bleStatus) { ble, bleOutputError, bleStatus ->
        viewModel.buildBleStatus(ble, bleOutputError, bleStatus)
    }
        .collect { status ->
            viewModel.applyBleStatus(status)
        }
}
