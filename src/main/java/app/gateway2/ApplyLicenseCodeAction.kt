/*
 * Stores a licence code on the IO dispatcher, copies it into versionText and refreshes version
 * state, then parses it only to word the success message; activation is reported as successful
 * whatever the parse returns.
 */
package app.gateway2

import app.settings.SaveStringSettingJob
import com.torsavo.zaltavel.config.AppConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The activation as the licence page launches it: `launch(block = ApplyLicenseCodeAction(vm, code, null))`. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun ApplyLicenseCodeAction(vm: GatewayViewModel, code: String, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { applyLicenseCode(vm, code) }

/** 保存授权码并更新授权状态 */
private suspend fun applyLicenseCode(vm: GatewayViewModel, code: String) {
    withContext(Dispatchers.IO) { SaveStringSettingJob(vm.configRepository, code).run() }
    vm.versionText = code
    vm.refreshVersionState()
    val info = AppConfig.parseLicense(code)
    val expiryText = when {
        info == null -> ""
        // The value "991231" maps to 永久, which skips the date formatting below and selects the
        // permanent-licence wording.
        info.expireDate == "991231" -> "永久"
        else -> "20" + info.expireDate
    }.let { text ->
        // 格式化日期为 yyyy-MM-dd
        when {
            // Only an eight-character text is split 4-2-2 with hyphens; the empty text from a null
            // parse and 永久 pass through unchanged.
            text.length == 8 -> text.substring(0, 4) + "-" + text.substring(4, 6) + "-" + text.substring(6, 8)
            else -> text
        }
    }
    vm.versionState.value = vm.versionState.value.copy(
        activateSuccess = true,
        activateMessage = if (expiryText == "永久") "授权成功（永久授权）" else "授权成功，有效期至 $expiryText",
        activating = false
    )
}
