/*
 * Runs peripheral mode end to end through the screen. After the first switch on the BLE page is
 * turned on, a start with Bluetooth off must be refused; a start with it on must produce the GATT
 * server, its service, the advertised UUID and a started keep-alive service. A central's write is
 * injected through the server's shadow and must appear on the data page. Stopping must clear the
 * server, reset the ready flag and stop that same service.
 */
package host

import android.os.ParcelUuid
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import app.ble.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast

/**
 * Peripheral mode from the start: refused while Bluetooth is off; on, the GATT server with its
 * service and advertising start and BleKeepAliveService runs; what a central writes is shown on the
 * peripheral's data page; stopping closes the server and the service.
 */
@RunWith(RobolectricTestRunner::class)
class BlePeripheralTest {
    @After
    fun clear() = BleShadows.clear()

    /**
     * This walks the view tree depth first, each parent before its children, so any view under a
     * root can be searched lazily.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    @Test
    fun peripheralRunsItsServerAndShowsWhatACentralWrites() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = BleShadows.adapter()
        // The adapter's LE advertiser, read below, depends on multiple advertisement being
        // reported as supported.
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true)
        val screen = AppStart.Screen.start()
        screen.run("tap:Agree")
        screen.run("tap:Bluetooth LE")
        // This flips the first Switch found under the root before the peripheral is started.
        views(screen.root()).filterIsInstance<Switch>().first().performClick()
        screen.settle()

        // Bluetooth goes off while the page is open: the start is refused.
        shadowOf(adapter).setEnabled(false)
        screen.run("tap:Start peripheral")
        assertEquals("Could not start the peripheral", ShadowToast.getTextOfLatestToast())
        // The refused start leaves no server object behind.
        assertNull(AppGlobals.gattServer)

        shadowOf(adapter).setEnabled(true)
        screen.run("tap:Start peripheral")
        // The ready flag turns true once the start succeeds, and the server then holds the service
        // with both the tx and rx characteristics.
        assertTrue(AppGlobals.serverReadyMutable.value)
        val server = AppGlobals.gattServer!!
        val service = server.getService(AppGlobals.serviceUuid)
        assertNotNull(service.getCharacteristic(AppGlobals.txUuid))
        val received = service.getCharacteristic(AppGlobals.rxUuid)
        // The advertisement carries just the one service UUID.
        assertEquals(listOf(ParcelUuid(AppGlobals.serviceUuid)), shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData.serviceUuids)
        // nextStartedService takes the earliest service intent the app started, and it must be the
        // keep-alive service.
        assertEquals("com.torsavo.zaltavel.service.BleKeepAliveService", shadowOf(app).nextStartedService.component!!.className)
        assertNotNull(screen.find("Stop peripheral"))

        screen.run("tap:Open data stream")
        // This simulates a central writing 0x41 to rx: request id 1, not a prepared write,
        // response needed, offset 0.
        shadowOf(server).notifyOnCharacteristicWriteRequest(ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:07"), 1, received, false, true, 0, byteArrayOf(0x41))
        screen.settle()
        assertNotNull(screen.find("41"))
        assertNotNull(screen.find("A"))

        // "back" leaves the data page so that the Stop peripheral button is on screen.
        screen.run("back")
        screen.run("tap:Stop peripheral")
        assertNull(AppGlobals.gattServer)
        assertFalse(AppGlobals.serverReadyMutable.value)
        // Stopping must stop the same service class that was started.
        assertEquals("com.torsavo.zaltavel.service.BleKeepAliveService", shadowOf(app).nextStoppedService.component!!.className)
    }
}
