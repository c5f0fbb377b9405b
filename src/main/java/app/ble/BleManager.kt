package app.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The BLE central's state that the device lists show: the latest scan results, the address of
 * the connected device, and the bonded devices of the system.
 */
object BleManager {
    val scanResults = MutableStateFlow<List<BleScanItem>>(emptyList())
    val connectedMac = MutableStateFlow<String?>(null)

    /** The system's bonded devices; empty without Bluetooth or its permission. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun bondedDevices(): List<BleScanItem> {
        @Suppress("DEPRECATION")
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return emptyList()
        return runCatching {
            adapter.bondedDevices.orEmpty().map { BleScanItem(it.address, it.name.orEmpty(), 0, false, true, null) }
        }.getOrDefault(emptyList())
    }
}
