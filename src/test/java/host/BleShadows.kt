package host

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import app.ble.AppGlobals
import app.ble.ConnectionState
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.util.UUID

/**
 * The radio for the BLE tests: the permissions granted, the adapter on, and a fresh process's BLE
 * state (AppGlobals is a process-wide object, and the tests share one process).
 */
object BleShadows {
    fun adapter(enabled: Boolean = true): BluetoothAdapter {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        clear()
        return app.getSystemService(BluetoothManager::class.java).adapter.also { shadowOf(it).setEnabled(enabled) }
    }

    /** Leaves no BLE state behind for the next test in the process (its view model replays AppGlobals' flows). */
    fun clear() {
        AppGlobals.closeGatt(false)
        synchronized(AppGlobals.lock) { AppGlobals.pendingWrites.clear(); AppGlobals.writeInProgress = false }
        AppGlobals.stopPeripheral()
        AppGlobals.connectionState.value = ConnectionState.DISCONNECTED
        AppGlobals.deviceAddress.value = null
        AppGlobals.services.value = emptyList()
        AppGlobals.scanResults.value = emptyList()
        AppGlobals.logEntries.value = emptyList()
        AppGlobals.rssi.value = null
        AppGlobals.packetFlow.value = null
    }

    /** A connectable device that the next scan finds at [rssi] dBm. */
    fun advertise(adapter: BluetoothAdapter, mac: String, name: String, rssi: Int): BluetoothDevice {
        val device = ShadowBluetoothDevice.newInstance(mac).also { shadowOf(it).setName(name) }
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, 1, 1, 0, 255, 127, rssi, 0, null, 0L))
        return device
    }

    /** Starts the app and connects from the BLE page to "Tag" at [mac], which offers service fff0 with [characteristic]. */
    internal fun connect(mac: String, characteristic: BluetoothGattCharacteristic): Pair<AppStart.Screen, BluetoothGatt> {
        advertise(adapter(), mac, "Tag", -60)
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Bluetooth LE", "tap:Scan", "tap:Tag", "tap:Connect")) screen.run(step)
        val gatt = AppGlobals.gatt!!
        val service = BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(characteristic)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).notifyConnection(mac)
        screen.settle()
        return screen to gatt
    }
}
