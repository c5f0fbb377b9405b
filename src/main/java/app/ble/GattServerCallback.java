/*
 * Receives GATT server events and passes most of them to AppGlobals.mainHandler as tasks:
 * connection state changes, MTU changes, characteristic and descriptor writes, and
 * notification-sent events. Write requests carry the device, request id, offset and value along,
 * because GattWriteTask both processes the value and sends the response from the handler. Read
 * requests work differently. They are answered here on the callback's own thread with status 0 and
 * an empty value, using whatever server AppGlobals.gattServer holds at that moment.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;

import kotlin.jvm.internal.Intrinsics;
import bluetooth.gatt.GattCallbackTask;

public final class GattServerCallback extends BluetoothGattServerCallback {
    public static final int NO_FLAGS = 0;

    @Override
    public final void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        Intrinsics.checkNotNullParameter(device, "device");
        // Only newState and the device are forwarded; the status argument does not reach the task.
        AppGlobals.mainHandler.post(new GattCallbackTask(newState, device, 3));
    }

    @Override
    public final void onMtuChanged(BluetoothDevice device, int mtu) {
        Intrinsics.checkNotNullParameter(device, "device");
        AppGlobals.mainHandler.post(new MtuChangedTask(mtu));
    }

    @Override
    public final void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        Intrinsics.checkNotNullParameter(value, "value");
        // The last argument 0 makes GattWriteTask treat the target as a characteristic; the
        // descriptor path below passes 1.
        AppGlobals.mainHandler.post(new GattWriteTask(characteristic, value, responseNeeded, device, requestId, offset, 0));
    }

    @Override
    public final void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(value, "value");
        AppGlobals.mainHandler.post(new GattWriteTask(descriptor, value, responseNeeded, device, requestId, offset, 1));
    }

    @Override
    public final void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        try {
            BluetoothGattServer server = AppGlobals.gattServer;
            if (server != null) {
                // Status 0 is the Android GATT success code, so every read succeeds with zero
                // bytes. A failing sendResponse is caught and does not propagate.
                server.sendResponse(device, requestId, 0, offset, new byte[0]);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNotificationSent(BluetoothDevice device, int status) {
        Intrinsics.checkNotNullParameter(device, "device");
        AppGlobals.mainHandler.post(new ActionTask(9));
    }
}
