package app.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * The phone's own Bluetooth adapter as the local-adapter page shows it. Values the system refuses
 * (no permission) read as empty or false.
 */
@SuppressLint("MissingPermission")
fun readLocalBleInfo(context: Context): LocalBleInfo {
    val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        ?: return LocalBleInfo(0, "", "", false, false, false)
    return LocalBleInfo(
        runCatching { adapter.scanMode }.getOrDefault(0),
        runCatching { adapter.name }.getOrNull().orEmpty(),
        runCatching { adapter.address }.getOrNull().orEmpty(),
        runCatching { adapter.isEnabled }.getOrDefault(false),
        runCatching { adapter.isMultipleAdvertisementSupported }.getOrDefault(false),
        true,
    )
}
