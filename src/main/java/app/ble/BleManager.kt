package app.ble

import android.annotation.SuppressLint

/**
 * The BLE central's state as the device lists and mapping cards read it: the latest scan results,
 * the connected device's address, the connection state and the GATT services (AppGlobals' flows),
 * and the system's bonded devices, which [remove] unpairs.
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

    /** Unpairs the device at [address] (BluetoothDevice.removeBond, hidden from apps); false when that can't be asked. */
    @JvmStatic
    fun remove(address: String): Boolean = runCatching {
        val device = AppGlobals.bluetoothAdapter()!!.getRemoteDevice(address)
        device.javaClass.getMethod("removeBond").invoke(device) as Boolean
    }.getOrDefault(false)
}
