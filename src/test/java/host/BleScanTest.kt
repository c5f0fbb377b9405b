/*
 * Tests the BLE page's scan against a stored minimum RSSI, and the page shown while Bluetooth is
 * off. The filter is written to DataStore before the app starts, and two devices are advertised on
 * either side of it.
 */
package host

import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import kotlinx.coroutines.runBlocking
import android.provider.Settings
import app.ble.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The BLE page from the start: a scan lists the shadow devices the stored filter lets through; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class BleScanTest {
    @After
    fun clear() = BleShadows.clear()

    @Test
    fun scanListsDevicesAsTheFilterSaysAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = BleShadows.adapter()
        // With a -70 dBm minimum, Tag at -60 is stronger and listed, while Far at -80 is weaker
        // and hidden.
        runBlocking { app.dataStore.edit { it[PreferenceKeys.bleFilterMinRssi] = -70 } }
        BleShadows.advertise(adapter, "AA:BB:CC:DD:EE:01", "Tag", -60)
        BleShadows.advertise(adapter, "AA:BB:CC:DD:EE:02", "Far", -80)

        val screen = AppStart.Screen.start()
        screen.run("tap:Agree")
        screen.run("tap:Bluetooth LE")
        screen.run("tap:Scan")
        assertNotNull(screen.find("AA:BB:CC:DD:EE:01"))
        // The reading is shown with no space before "dBm".
        assertNotNull(screen.find("-60dBm"))
        assertNull(screen.find("AA:BB:CC:DD:EE:02"))
        screen.run("tap:Tag")
        // The device's page: its link, not connected yet.
        assertNotNull(screen.find("Connect"))
    }

    @Test
    fun bluetoothOffShowsItsPageAndNoScan() {
        // adapter() still grants the permissions, so only the radio being off keeps the scan away.
        BleShadows.adapter(enabled = false)
        val screen = AppStart.Screen.start()
        screen.run("tap:Agree")
        screen.run("tap:Bluetooth LE")
        assertNull(screen.find("Scan"))
        // Calling startScan directly, not through the UI, still leaves scanning false while the
        // adapter is off.
        AppGlobals.startScan()
        assertFalse(AppGlobals.scanning.value)
        screen.run("tap:Turn on Bluetooth")
        // The button opens the system's Bluetooth settings through an activity intent.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(screen.activity()).nextStartedActivity.action)
    }
}
