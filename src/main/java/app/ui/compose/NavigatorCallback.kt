package app.ui.compose

import android.net.Uri
import android.util.Log
import androidx.navigation.NavController

/** Opens a BLE characteristic's page (ble/{mac}/{svc}/{ch}); each segment is encoded on its own. */
class NavigatorCallback(private val navigator: NavController, private val kind: Int) : (String, String, String) -> Unit {
    override fun invoke(mac: String, svc: String, ch: String) {
        try {
            navigator.navigate("ble/" + Uri.encode(mac) + "/" + Uri.encode(svc) + "/" + Uri.encode(ch))
        } catch (e: Exception) {
            Log.e("Nav", "navigate ble characteristic failed: " + e.message)
        }
    }
}
