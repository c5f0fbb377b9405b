// The start's host options (AppStart; Robolectric is the host): -Ddevices puts the stand-in devices in
// reach (Devices, BleShadows, CameraShadows), -Dmgmt keeps the address of the management server's
// stand-in (stubs/mgmt) in the app's mgmt_server_address setting, as a provisioned phone has it.
package host

import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

internal object StartHost {
    val DEVICES = listOf("ble", "motion", "environment", "gnss", "camera", "audio", "nfc")

    /** Before the app starts: the management server's address kept, the devices put in reach (all for "all"). */
    @JvmStatic
    fun prepare(devices: String, mgmt: String): List<String> {
        if (mgmt.isNotEmpty()) runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it[PreferenceKeys.mgmtServerAddress] = mgmt } }
        val chosen = if (devices == "all") DEVICES else devices.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        for (device in chosen) when (device) {
            "ble" -> Devices.add(BleShadows.standIn())
            "motion" -> Devices.motion()
            "environment" -> Devices.environment()
            "gnss" -> Devices.gnss()
            "audio" -> Devices.audio()
            "nfc" -> Devices.nfc()
            "camera" -> {}
            else -> throw IllegalArgumentException("unknown device: $device (one of $DEVICES or all)")
        }
        return chosen
    }

    /** Once the app shows its first screen: the camera, whose preview is found on the screen. */
    @JvmStatic
    fun attach(screen: AppStart.Screen, devices: List<String>) {
        if ("camera" in devices) Devices.add(CameraShadows.standIn(screen))
    }
}
