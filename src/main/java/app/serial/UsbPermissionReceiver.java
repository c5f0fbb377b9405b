/*
 * Broadcast receiver tied to one suspended USB permission wait. When the permission action
 * arrives, it reads the permission extra (false if absent), unregisters itself from its owner's
 * context, and resumes the continuation with that flag. The two kinds differ only in which owner
 * class supplies the context.
 */
package app.serial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

// Resumes a pending USB permission request; kind 0 belongs to SerialPortConnection, any other kind to SerialConnection.
public final class UsbPermissionReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object holder;
    public final CancellableContinuation continuation;

    public UsbPermissionReceiver(Object holder, CancellableContinuationImpl continuationImpl, int kind) {
        super();
        this.kind = kind;
        this.holder = holder;
        this.continuation = continuationImpl;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.kind;
        CancellableContinuation cancellableContinuation = this.continuation;
        Object object = this.holder;
        switch (i) {
            case 0: {
                // Intents with any other action are ignored, and the receiver stays registered.
                if (UsbSerialService.ACTION_USB_PERMISSION.equals(intent.getAction())) {
                    boolean granted = intent.getBooleanExtra("permission", false);
                    ((SerialPortConnection) object).context.unregisterReceiver(this);
                    // The receiver is unregistered before resuming, so later broadcasts no longer
                    // reach it. The isActive check skips resuming a continuation that has already
                    // completed or been cancelled.
                    if (cancellableContinuation.isActive()) {
                        cancellableContinuation.resumeWith(granted);
                    }
                }
                return;
            }
            default: {
                // This branch does the same as kind 0, except that the context comes from a
                // SerialConnection.
                if (UsbSerialService.ACTION_USB_PERMISSION.equals(intent.getAction())) {
                    boolean granted = intent.getBooleanExtra("permission", false);
                    ((SerialConnection) object).context.unregisterReceiver(this);
                    if (cancellableContinuation.isActive()) {
                        cancellableContinuation.resumeWith(granted);
                    }
                }
                return;
            }
        }
    }
}
