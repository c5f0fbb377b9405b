/*
 * Exercises a BLE device's page after a connection. One test maps a characteristic to the
 * gateway's input and then removes the mapping, checking both the screen and the stored
 * preferences. The other compares an unexpected link drop, which triggers a reconnect, with a
 * user's Disconnect, which does not. The second test only advertises the device, so it fires
 * notifyConnection and notifyDisconnection itself and reads the results from AppGlobals.
 */
package host

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.AppGlobals
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.ble.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** A BLE device's page from the start: connect shows its services; a characteristic mapped as the gateway's input is kept, and None takes it off. */
@RunWith(RobolectricTestRunner::class)
class BleDeviceTest {
    /**
     * This resets the process-wide BLE state in AppGlobals between tests.
     */
    @After
    fun clear() = BleShadows.clear()

    @Test
    fun connectShowsServicesAndMapsACharacteristic() {
        val app = RuntimeEnvironment.getApplication()
        val (screen, _) = BleShadows.connect("AA:BB:CC:DD:EE:01", BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        // The shadow device offers exactly one service, fff0, so the count reads 1.
        assertNotNull(screen.find("Services (1)"))
        screen.run("tap:0000fff0-0000-1000-8000-00805f9b34fb")
        // These taps open the mapping chooser for the characteristic and pick the input role.
        screen.run("tap:Map to channel")
        screen.run("tap:Map to input")
        assertNotNull(screen.find("→ Input"))
        // This reads the first value the DataStore flow emits, which holds the mapping once it has
        // been written.
        val stored = runBlocking { app.dataStore.data.first()[PreferenceKeys.bleChannelMappings] }
        // The stored mapping string must name both the UUID and the INPUT role; on failure, the
        // message prints the string.
        assertTrue(stored, stored!!.contains("0000fff1-0000-1000-8000-00805f9b34fb") && stored.contains("INPUT"))
        // None takes the mapping off again (IrActions).
        screen.run("tap:Map to channel")
        screen.run("tap:None")
        assertNull(screen.find("→ Input"))
        // After None, no stored mapping mentions fff1; the !! holds because the key itself is
        // still present.
        assertEquals(false, runBlocking { app.dataStore.data.first()[PreferenceKeys.bleChannelMappings] }!!.contains("0000fff1"))
    }

    @Test
    fun aDroppedLinkIsReconnectedAndADisconnectIsNot() {
        val mac = "AA:BB:CC:DD:EE:01"
        // The device is only advertised, with no connection interceptor, so the test sends the
        // connection events itself.
        BleShadows.advertise(BleShadows.adapter(), mac, "Tag", -60)
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Bluetooth LE", "tap:Scan", "tap:Tag", "tap:Connect")) screen.run(step)
        // This is the GATT the app opened on Connect.
        val first = AppGlobals.gatt!!
        shadowOf(first).notifyConnection(mac)
        screen.settle()
        assertEquals(ConnectionState.CONNECTED, AppGlobals.connectionState.value)

        // An unexpected drop leaves the app marked as reconnecting rather than disconnected.
        shadowOf(first).notifyDisconnection(mac)
        screen.settle()
        assertTrue(AppGlobals.reconnecting.value)
        // After 3.1 s the app has opened a second GATT object, distinct from the first.
        screen.run("wait:3100")
        val second = AppGlobals.gatt
        assertNotNull(second)
        assertNotSame(first, second)
        shadowOf(second!!).notifyConnection(mac)
        screen.settle()

        // A user's Disconnect, followed by the same wait, leaves no GATT and a DISCONNECTED state,
        // so no reconnect follows it.
        screen.run("tap:Disconnect")
        screen.run("wait:3100")
        assertNull(AppGlobals.gatt)
        assertEquals(ConnectionState.DISCONNECTED, AppGlobals.connectionState.value)
    }
}
