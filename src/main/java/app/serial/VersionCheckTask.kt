/*
 * Posts the device name, app version and a timestamp to the bridge's check-version endpoint and
 * returns the JSON reply. It returns null when the base URL is blank, when the post fails, or on
 * any non-cancellation exception.
 */
package app.serial

import app.data.LogLevel
import java.util.concurrent.CancellationException
import org.json.JSONObject

/** Version check: 上报当前版本并拉取最新发布信息 */
internal fun checkVersion(owner: HttpBridgeClient, version: String, versionCode: Int): JSONObject? {
    if (owner.baseUrl.isBlank()) {
        owner.logger(LogLevel.WARN, "BGH 未启用，无法检查新版本")
        return null
    }
    return try {
        val body =
            JSONObject().put("device_code", owner.deviceName).put("version", version)
                .put("version_code", versionCode).put("platform", "android")
                .put("timestamp", owner.timestamp()).toString()
        var resp: JSONObject? = null
        // The reply arrives only through the callback, so if post returns true without calling it,
        // null is returned.
        if (!owner.post("check-version", body) { resp = it }) {
            owner.logger(LogLevel.WARN, "BGH 检查新版本失败")
            null
        } else resp
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        owner.logger(LogLevel.WARN, "BGH 检查新版本异常")
        null
    }
}
