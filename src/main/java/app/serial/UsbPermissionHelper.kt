package app.serial

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import app.ble.AppGlobals
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks the user for a USB device's permission and waits for the answer. */
object UsbPermissionHelper {
    suspend fun awaitUsbPermission(usbManager: UsbManager, device: UsbDevice): Boolean {
        val context: Context = AppGlobals.appContext ?: return false
        return suspendCancellableCoroutine { cont ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(ctx: Context?, intent: Intent?) {
                    if (intent?.action != UsbSerialService.ACTION_USB_PERMISSION) return
                    try { context.unregisterReceiver(this) } catch (_: IllegalArgumentException) {}
                    if (cont.isActive) cont.resume(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                }
            }
            cont.invokeOnCancellation {
                try { context.unregisterReceiver(receiver) } catch (_: IllegalArgumentException) {}
            }
            val filter = IntentFilter(UsbSerialService.ACTION_USB_PERMISSION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
            val intent = Intent(UsbSerialService.ACTION_USB_PERMISSION).setPackage(context.packageName)
            val pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            usbManager.requestPermission(device, pi)
        }
    }
}
