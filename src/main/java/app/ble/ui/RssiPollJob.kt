/*
 * Polls the remote RSSI of the GATT held in AppGlobals every 600 ms while the connected state
 * reads true.
 */
package app.ble.ui

import android.bluetooth.BluetoothGatt
import app.ble.AppGlobals
import app.compose.MutableState
import app.ui.gateway.ResultUtils
import kotlinx.coroutines.delay

suspend fun rssiPollJob(isScanning: Boolean, isConnectedState: MutableState<Boolean>) {
    // isScanning is fixed for the whole call, so when it is false the loop never runs.
    while (ResultUtils.readState(isConnectedState) && isScanning) {
        val gatt: BluetoothGatt? = AppGlobals.gatt
        if (gatt != null) {
            try {
                gatt.readRemoteRssi()
            } catch (e: Exception) {
                // Read failed, continue polling
            }
        }
        delay(600)
    }
}
