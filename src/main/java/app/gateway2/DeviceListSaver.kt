package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * 设备列表保存器
 */
suspend fun DeviceListSaver(viewModel: GatewayViewModel, list: List<DeviceInfo>) {
    val repository = viewModel.configRepository
    // Runs on the caller's dispatcher; nothing here switches to IO.
    repository.saveDeviceList(list)
}
