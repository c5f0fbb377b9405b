package host

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import app.ble.AppGlobals
import app.ble.ConnectionState
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * Plain stand-in (not the app's code; Robolectric's shadows are the host): the Bluetooth radio and a BLE
 * peripheral in reach, for the start (AppStart's -Ddevices=ble) and the tests. The adapter is on, with a
 * fresh process's BLE state (AppGlobals is a process-wide object, and the tests share one process); the
 * tests grant the permissions themselves, the start answers the app's request for them.
 */
object BleShadows {
    val SERVICE: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
    val CHARACTERISTIC: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
    private val CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    fun adapter(enabled: Boolean = true, grant: Boolean = true): BluetoothAdapter {
        val app = RuntimeEnvironment.getApplication()
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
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

    /** A connectable device that the next scan finds at [rssi] dBm (the one the adapter gives for [mac]). */
    fun advertise(adapter: BluetoothAdapter, mac: String, name: String, rssi: Int): BluetoothDevice {
        val device = adapter.getRemoteDevice(mac).also { shadowOf(it).setName(name) }
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, 1, 1, 0, 255, 127, rssi, 0, null, 0L))
        return device
    }

    /** A device that a scan finds and that takes a connection, offering service fff0 with [characteristic]. */
    fun peripheral(adapter: BluetoothAdapter, mac: String, name: String, characteristic: BluetoothGattCharacteristic): BluetoothDevice =
        advertise(adapter, mac, name, -60).also { device ->
            shadowOf(device).setGattConnectionInterceptor { gatt ->
                shadowOf(gatt).addDiscoverableService(BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).also { it.addCharacteristic(characteristic) })
                shadowOf(gatt).allowCharacteristicNotification(characteristic)
                Handler(Looper.getMainLooper()).post { shadowOf(gatt).notifyConnection(mac) }
            }
        }

    /**
     * The start's peripheral "ZV-Sensor": its characteristic fff1 answers reads with its value ("hello",
     * then what was last written) and notifies a count each second while the central subscribes.
     */
    fun standIn(): (Long) -> Unit {
        val characteristic = BluetoothGattCharacteristic(CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_READ or
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE)
        characteristic.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        @Suppress("DEPRECATION")
        characteristic.value = "hello".toByteArray()
        val adapter = adapter(grant = false).also { shadowOf(it).setIsMultipleAdvertisementSupported(true) }
        val device = peripheral(adapter, "AA:BB:CC:DD:EE:01", "ZV-Sensor", characteristic)
        var passed = 0L
        var count = 0
        return { ms ->
            passed += ms
            @Suppress("DEPRECATION")
            val subscribed = characteristic.getDescriptor(CCCD).value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true
            val gatt = shadowOf(device).bluetoothGatts.lastOrNull { shadowOf(it).isConnected }
            if (passed >= 1000 && subscribed && gatt != null) {
                passed = 0
                shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic, "count ${++count}".toByteArray())
            }
        }
    }

    /** Starts the app and connects from the BLE page to "Tag" at [mac], which offers service fff0 with [characteristic]. */
    internal fun connect(mac: String, characteristic: BluetoothGattCharacteristic): Pair<AppStart.Screen, BluetoothGatt> {
        peripheral(adapter(), mac, "Tag", characteristic)
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Bluetooth LE", "tap:Scan", "tap:Tag", "tap:Connect")) screen.run(step)
        return screen to AppGlobals.gatt!!
    }
}
