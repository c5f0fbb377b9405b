package app.gateway2

import app.serial.HttpBridgeClient
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在 IO 线程中校验，并按结果更新 ioLinkState */
private suspend fun verifyCredential(vm: GatewayViewModel, client: HttpBridgeClient, deviceId: String) {
    val result = withContext(Dispatchers.IO) { feedbackReportRequest(client, deviceId, "") }
    // A true result sets Mode.Fourth. A false result sets Mode.First.
    vm.ioLinkState.value = if (result) Mode.Fourth else Mode.First
}
