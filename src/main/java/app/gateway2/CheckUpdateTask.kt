/*
 * Calls checkVersion on the IO dispatcher with version 1.1.2 and code 2, then publishes the
 * outcome to the view model's linkStatus. A null reply sets UpdateAvailable.FIRST. A JSON reply
 * becomes an UpdateAvailable2 carrying the download details, or an UpToDate.
 */
package app.gateway2

import app.serial.HttpBridgeClient
import app.serial.checkVersion
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckUpdateTask(
    private val repository: HttpBridgeClient,
    private val viewModel: GatewayViewModel
) {
    suspend fun run() {
        val json = withContext(Dispatchers.IO) {
            checkVersion(repository, "1.1.2", 2)
        }
        if (json == null) {
            viewModel.linkStatus.value = UpdateAvailable.FIRST
            return
        }
        // A missing or blank latest_version falls back to 1.1.2.
        val latestVersion = json.optString("latest_version", "").trim().ifBlank { "1.1.2" }
        val hasUpdate = json.optBoolean("has_update", false)
        val latestVersionCode = json.optInt("latest_version_code", 0)
        // has_update must be true. Example: code 0 or missing counts as new, code 2 does not, and
        // code 3 does.
        val isNewVersion = hasUpdate && (latestVersionCode <= 0 || latestVersionCode > 2)
        val debugMsg = if (isNewVersion) "发现新版本 $latestVersion" else "已是最新（$latestVersion）"
        viewModel.linkStatus.value = if (isNewVersion) {
            UpdateAvailable2(
                latestVersion,
                json.optBoolean("force", false),
                json.optString("download_url", "").trim(),
                json.optString("release_notes", "").trim(),
                json.optString("publish_date", "").trim(),
                json.optLong("apk_size", 0L)
            )
        } else {
            UpToDate(latestVersion)
        }
    }
}
