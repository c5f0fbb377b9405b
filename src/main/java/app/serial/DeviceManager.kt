package app.serial

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import app.data.StringSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The USB side of the serial engine: lists the attached USB devices ([UsbDeviceScanner]), asks for a
 * device's permission and opens it.
 */
class DeviceManager(@JvmField val context: Context) {
    /** The attached USB devices, listed on the IO dispatcher. */
    @Suppress("UNCHECKED_CAST")
    suspend fun listDevices(): List<StringSource> =
        withContext(Dispatchers.IO, UsbDeviceScanner(this, null) as suspend CoroutineScope.() -> List<StringSource>)

    /** Asks the user for [device]'s permission; no answer within 30 s counts as denied. */
    suspend fun requestPermission(usbManager: UsbManager, device: UsbDevice): Boolean =
        usbManager.hasPermission(device) ||
            (withTimeoutOrNull(30_000) { UsbPermissionHelper.awaitUsbPermission(usbManager, device) } ?: false)

    /**
     * Opens [device] once it has permission, in up to three tries 300 ms apart while [scope] is
     * active; null, with the reason given to [log], when it can't.
     */
    suspend fun openDevice(usbManager: UsbManager, device: UsbDevice, scope: CoroutineScope, log: (String) -> Unit): UsbDeviceConnection? {
        if (!requestPermission(usbManager, device)) {
            log("USB 设备授权被拒绝或超时: ${device.deviceName}")
            return null
        }
        repeat(3) { i ->
            if (i > 0) delay(300)
            scope.ensureActive()
            usbManager.openDevice(device)?.let { return it }
        }
        log("无法打开 USB 设备: ${device.deviceName}")
        return null
    }

    companion object {
        /** Waits up to [timeoutMs] for a USB device to be attached: the list, empty when none came. */
        @JvmStatic
        suspend fun awaitWithTimeout(manager: DeviceManager, timeoutMs: Long): List<StringSource> =
            withTimeoutOrNull(timeoutMs) {
                var devices = manager.listDevices()
                while (devices.isEmpty()) {
                    delay(500)
                    devices = manager.listDevices()
                }
                devices
            } ?: emptyList()
    }
}
