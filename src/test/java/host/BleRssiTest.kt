/*
 * Connects by hand through a scan, with one discoverable service so that discovery has something
 * to find, then opens RSSI tracking and advances time with waits. Each setRssi value becomes the
 * next reading the app can take, so a fresh sample can be told apart from a stale one.
 */
package host

import android.bluetooth.BluetoothGattService
import app.ble.AppGlobals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The RSSI page from the start: the link's readings -70 and -65 are two samples; paused, a new reading is not taken. */
@RunWith(RobolectricTestRunner::class)
class BleRssiTest {
    @After
    fun clear() = BleShadows.clear()

    @Test
    fun samplesWhileOnAndNotWhilePaused() {
        val mac = "AA:BB:CC:DD:EE:01"
        BleShadows.advertise(BleShadows.adapter(), mac, "Tag", -60)
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Bluetooth LE", "tap:Scan", "tap:Tag", "tap:Connect")) screen.run(step)
        val gatt = AppGlobals.gatt!!
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), 0))
        shadowOf(gatt).notifyConnection(mac)
        screen.settle()
        // The first sample, taken within 300 ms, reads -70; with just one sample, the chart is
        // still waiting.
        shadowOf(gatt).setRssi(-70)
        screen.run("tap:Track RSSI")
        screen.run("wait:300")
        assertNotNull(screen.find("$mac · -70 dBm"))
        assertNotNull(screen.find("Waiting for samples…"))
        shadowOf(gatt).setRssi(-65)
        // By about 1 s, a second sample of -65 has replaced the first, and a time label ending in
        // " s" appears.
        screen.run("wait:700")
        assertNotNull(screen.find("$mac · -65 dBm"))
        assertNotNull(screen.find(" s"))

        // Filled.Close pauses tracking: -50 is set, yet after 1.4 s the shown reading is still
        // -65.
        screen.run("tap:Filled.Close")
        shadowOf(gatt).setRssi(-50)
        screen.run("wait:1400")
        assertNotNull(screen.find("$mac · -65 dBm"))
    }
}
