package host

import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** The favourite, paired and local-adapter pages from the start. */
@RunWith(RobolectricTestRunner::class)
class BleListsTest {
    @After
    fun clear() = BleShadows.clear()

    @Test
    fun favouriteAndPairedDevicesAreListed() {
        val adapter = BleShadows.adapter()
        BleShadows.advertise(adapter, "AA:BB:CC:DD:EE:01", "Tag", -60)
        shadowOf(adapter).setBondedDevices(setOf(ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:09")))
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Bluetooth LE", "tap:Scan", "tap:Tag", "tap:Favorite", "back", "tap:Favorite devices")) screen.run(step)
        assertNotNull(screen.find("AA:BB:CC:DD:EE:01"))
        screen.run("back")
        screen.run("tap:Paired devices")
        assertNotNull(screen.find("AA:BB:CC:DD:EE:09"))
    }

    @Test
    fun localAdapterShowsItsName() {
        val adapter = BleShadows.adapter()
        adapter.setName("X")
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Bluetooth LE", "tap:Local adapter")) screen.run(step)
        assertNotNull(screen.find("X"))
        assertNotNull(screen.find("On"))
    }
}
