/*
 * Checks three lists reached from the BLE page: favourites saved from a scanned device's page, the
 * adapter's bonded devices, and the local adapter's own details. It also checks that removing a
 * bond waits for confirmation. Bonds and names are set on Robolectric's adapter and device shadows
 * before the app starts, so the app reads them as system state.
 */
package host

import android.bluetooth.BluetoothDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** The favourite, paired and local-adapter pages from the start; a pairing is removed from the paired page once confirmed. */
@RunWith(RobolectricTestRunner::class)
class BleListsTest {
    @After
    fun clear() = BleShadows.clear()

    @Test
    fun favouriteAndPairedDevicesAreListed() {
        val adapter = BleShadows.adapter()
        // The device is scanned so that its page can be opened and marked as a favourite.
        BleShadows.advertise(adapter, "AA:BB:CC:DD:EE:01", "Tag", -60)
        // This bonded device is never scanned, so it can appear only through the paired list.
        shadowOf(adapter).setBondedDevices(setOf(ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:09")))
        val screen = AppStart.Screen.start()
        // "back" returns from the device page to the BLE page before the favourites are opened.
        for (step in listOf("tap:Agree", "tap:Bluetooth LE", "tap:Scan", "tap:Tag", "tap:Favorite", "back", "tap:Favorite devices")) screen.run(step)
        assertNotNull(screen.find("AA:BB:CC:DD:EE:01"))
        screen.run("back")
        screen.run("tap:Paired devices")
        assertNotNull(screen.find("AA:BB:CC:DD:EE:09"))
    }

    @Test
    fun aPairingIsRemovedOnceConfirmed() {
        val adapter = BleShadows.adapter()
        val device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:09")
        // A created bond plus BOND_BONDED make the device count as paired, both for the list and
        // for the later unpair.
        shadowOf(device).setCreatedBond(true)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(setOf(device))
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Bluetooth LE", "tap:Paired devices", "tap:Unpair")) screen.run(step)
        // Tapping Unpair only asks: the dialog names the address and the bond is still in place.
        assertNotNull(screen.find("Remove the pairing with AA:BB:CC:DD:EE:09?"))
        assertEquals(BluetoothDevice.BOND_BONDED, device.bondState)
        screen.run("tap:Confirm")
        // Confirming drops the bond to BOND_NONE and closes the dialog.
        assertEquals(BluetoothDevice.BOND_NONE, device.bondState)
        assertNull(screen.find("Remove the pairing with AA:BB:CC:DD:EE:09?"))
    }

    @Test
    fun localAdapterShowsItsName() {
        val adapter = BleShadows.adapter()
        // The name is set on the adapter before the app starts, so the page reads it from there.
        adapter.setName("X")
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Bluetooth LE", "tap:Local adapter")) screen.run(step)
        assertNotNull(screen.find("X"))
        // "On" reflects that the adapter is enabled by default in BleShadows.adapter().
        assertNotNull(screen.find("On"))
    }
}
