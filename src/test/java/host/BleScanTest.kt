package host

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** The BLE page from the start: a scan lists the shadow devices the stored filter lets through; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class BleScanTest {
    @Test
    fun scanListsDevicesAsTheFilterSaysAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        runBlocking { app.dataStore.edit { it[PreferenceKeys.bleFilterMinRssi] = -70 } }
        val near = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:01").also { shadowOf(it).setName("Tag") }
        val far = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:02").also { shadowOf(it).setName("Far") }
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(ScanResult(near, 1, 1, 0, 255, 127, -60, 0, null, 0L))
        scanner.addScanResult(ScanResult(far, 1, 1, 0, 255, 127, -80, 0, null, 0L))

        val screen = AppStart.Screen.start()
        screen.run("tap:Agree")
        screen.run("tap:Bluetooth LE")
        screen.run("tap:Scan")
        assertNotNull(screen.find("AA:BB:CC:DD:EE:01"))
        assertNotNull(screen.find("-60dBm"))
        assertNull(screen.find("AA:BB:CC:DD:EE:02"))
        screen.run("tap:Tag")
        // The device's page, titled with its name.
        assertNull(screen.find("-60dBm"))
        assertNotNull(screen.find("Tag"))
    }
}
