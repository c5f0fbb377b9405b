/*
 * Runs a feedback report request on the IO dispatcher with the given text as its device id and
 * stores the Boolean outcome as the IO link mode.
 */
package app.gateway2

import app.serial.FeedbackReportRequest
import app.serial.HttpBridgeClient
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The report as the feedback page launches it: `launch(block = VerifyCredentialAction(vm, client, text, null))`. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun VerifyCredentialAction(vm: GatewayViewModel, client: HttpBridgeClient, text: String, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { verifyCredential(vm, client, text) }

/** 在 IO 线程中校验，并按结果更新 ioLinkState */
private suspend fun verifyCredential(vm: GatewayViewModel, client: HttpBridgeClient, deviceId: String) {
    // The request is cast to a suspend block with a CoroutineScope receiver so withContext can run
    // it and return its Boolean.
    @Suppress("UNCHECKED_CAST")
    val result = withContext(Dispatchers.IO, FeedbackReportRequest(client, deviceId, "", null) as suspend CoroutineScope.() -> Boolean)
    vm.ioLinkState.value = if (result) Mode.Fourth else Mode.First
}
