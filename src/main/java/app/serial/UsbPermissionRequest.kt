/*
 * Asks Android for access to one USB device and suspends until the answer broadcast arrives. The
 * receiver is registered before requestPermission is called, so the answer cannot be missed.
 * Broadcasts for other devices are ignored; the matching one unregisters the receiver and resumes
 * with the granted flag, which is false if the extra is absent. Cancelling the coroutine
 * unregisters the receiver instead.
 */
package app.serial

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class UsbPermissionRequest(
    private val owner: SerialPortConnection,
    private val usbManager: UsbManager,
    private val device: UsbDevice
) {

    suspend fun request(): Boolean = suspendCancellableCoroutine { cont ->
        val context = owner.context
        val intent = Intent(UsbSerialService.ACTION_USB_PERMISSION).setPackage(context.packageName)
        // FLAG_MUTABLE lets the system add the device and grant extras to the broadcast.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        val pendingIntent = PendingIntent.getBroadcast(context, 7001, intent, flags)
        val permissionReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                if (intent?.action != UsbSerialService.ACTION_USB_PERMISSION) return
                val received = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                if (received != device) return
                context.unregisterReceiver(this)
                cont.resume(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
            }
        }
        cont.invokeOnCancellation {
            // Ignored if the receiver is no longer registered, since unregistering then throws
            // IllegalArgumentException.
            try { context.unregisterReceiver(permissionReceiver) } catch (_: IllegalArgumentException) {}
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(permissionReceiver, IntentFilter(UsbSerialService.ACTION_USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(permissionReceiver, IntentFilter(UsbSerialService.ACTION_USB_PERMISSION))
        }
        usbManager.requestPermission(device, pendingIntent)
    }
}
