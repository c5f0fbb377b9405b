/*
 * Turns a (mac, name) pair into a route string and passes it, with navController, to o_2.i. kind
 * picks either the RSSI pattern or the detail pattern, and NavGraphBuilder registers both with
 * matching placeholders.
 */
package app.gateway

import android.net.Uri
import android.util.Log
import m3.b0_2
import m3.o_2

/**
 * BLEScreen 各入口的导航回调：
 *  - kind 0：打开 RSSI 图（navigate ble/rssi/{mac}/{name}）
 *  - 其他：打开 GATT 明细（navigate ble/{mac}/{name}）
 * name 为空白时用 mac 代替。
 */
class BleNavigateLambda(
    private val navController: b0_2,
    private val kind: Int // 0=BleRssi / 其他=BleGatt
) : (String, String) -> Unit {

    override fun invoke(mac: String, name: String) = navigateBle(mac, name)

    fun navigateBle(mac: String, name: String) {
        when (kind) {
            0 -> {
                val displayName = name.ifBlank { mac }
                try {
                    // Uri.encode escapes '/' and ':', so a name "A/B" arrives as "A%2FB" and the
                    // path keeps one segment per placeholder.
                    o_2.i(navController, "ble/rssi/${Uri.encode(mac)}/${Uri.encode(displayName)}")
                } catch (e: Exception) {
                    // Any Exception is logged under tag Nav and swallowed, so the caller gets no
                    // signal of failure.
                    Log.e("Nav", "navigate ble rssi failed: ${e.message}")
                }
            }
            else -> {
                val displayName = name.ifBlank { mac }
                try {
                    o_2.i(navController, "ble/${Uri.encode(mac)}/${Uri.encode(displayName)}")
                } catch (e: Exception) {
                    Log.e("Nav", "navigate ble detail failed: ${e.message}")
                }
            }
        }
    }
}
