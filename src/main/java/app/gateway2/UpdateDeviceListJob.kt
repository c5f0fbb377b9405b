package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class UpdateDeviceListJob(private val viewModel: GatewayViewModel, private val list: List<Any?>) {

    suspend fun run() {
        val repo = viewModel.configRepository
        repo.saveDeviceList(list)
        // UI state changes only after the save returns; copy keeps the other fields.
        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(deviceList = list)
    }
}
