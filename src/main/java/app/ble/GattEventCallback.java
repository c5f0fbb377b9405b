package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

import io.cache.DispatchTask;
import bluetooth.gatt.GattCallbackTask;

import java.util.Arrays;

/**
 * Each callback only posts a task, so all state changes happen on a handler's thread rather than
 * the Bluetooth callback thread.
 */
public final class GattEventCallback extends BluetoothGattCallback {
    public static final int INIT_MARKER;

    static {
        // Assigned in a static block, so reads of it trigger class initialization.
        INIT_MARKER = 0;
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
        String str = (String) AppGlobals.characteristicNames.get(c.getInstanceId());
        // Instance ids with no registered name are labeled "NOTIFY".
        if (str == null) {
            str = "NOTIFY";
        }
        int instanceId = c.getInstanceId();
        // Copied so the posted task keeps its own bytes.
        byte[] bArrCopyOf = Arrays.copyOf(value, value.length);
        // Notifications go to eventHandler. All other callbacks use handler.
        AppGlobals.eventHandler.post(new DispatchTask(str, instanceId, bArrCopyOf, 2));
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        AppGlobals.handler.post(new GattCallbackTask(status, c, 1));
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        // The write status is ignored. Action 6 moves the write queue on either way.
        AppGlobals.handler.post(new ActionTask(6));
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        AppGlobals.handler.post(new ConnectionStateTask(g, newState, status));
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        AppGlobals.handler.post(new GattResultTask(status, mtu, 0));
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
        AppGlobals.handler.post(new GattResultTask(status, rssi, 1));
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onServicesDiscovered(BluetoothGatt g, int status) {
        AppGlobals.handler.post(new GattCallbackTask(g, status, 2));
    }
}
