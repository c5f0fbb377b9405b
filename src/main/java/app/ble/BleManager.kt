package app.ble

import android.annotation.SuppressLint

/**
 * The BLE central's state as the device lists and mapping cards read it: the latest scan results,
 * the connected device's address, the connection state and the GATT services (AppGlobals' flows),
 * and the system's bonded devices.
 */
object BleManager {
    val scanResults get() = AppGlobals.scanResults
    val connectedMac get() = AppGlobals.connectedMac
    val connectionState get() = AppGlobals.connectionState
    val values get() = AppGlobals.services

    /** The system's bonded devices; empty without Bluetooth or its permission. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun bondedDevices(): List<BleScanItem> {
        val adapter = AppGlobals.bluetoothAdapter() ?: return emptyList()
        return runCatching {
            adapter.bondedDevices.orEmpty().map { BleScanItem(it.address, it.name.orEmpty(), 0, false, true, null) }
        }.getOrDefault(emptyList())
    }
}
