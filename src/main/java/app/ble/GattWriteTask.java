/*
 * Handles one GATT write request on the handler thread and answers it when the client asked for a
 * response. The kind field picks the branch: 0 treats target as a characteristic and publishes
 * writes to AppGlobals.dataCharacteristicUuid into AppGlobals.packetFlow. Any other value treats
 * target as a descriptor and updates AppGlobals.notifyEnabledFlow from writes that pass the CCCD
 * UUID check. Both branches echo the written value back at the same offset with status 0, only
 * when responseNeeded is set. Nothing is sent when AppGlobals.gattServer is null, and a failure
 * while sending is swallowed.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class GattWriteTask implements Runnable {
    public final int kind;
    /**
     * Both characteristics and descriptors are Parcelable, so one field can carry either. run
     * casts it according to kind, and a mismatched kind and target would fail that cast.
     */
    public final Parcelable target;
    public final byte[] value;
    public final boolean responseNeeded;
    public final BluetoothDevice device;
    public final int requestId;
    public final int offset;

    public GattWriteTask(Parcelable target, byte[] value, boolean responseNeeded, BluetoothDevice device, int requestId, int offset, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.responseNeeded = responseNeeded;
        this.device = device;
        this.requestId = requestId;
        this.offset = offset;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean responseNeeded = this.responseNeeded;
        BluetoothDevice device = this.device;
        byte[] value = this.value;
        Parcelable target = this.target;
        switch (kind) {
            case 0:
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) target;
                int characteristicRequestId = this.requestId;
                int characteristicOffset = this.offset;
                Intrinsics.checkNotNullParameter(characteristic, "$characteristic");
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(device, "$device");
                if (Intrinsics.areEqual(characteristic.getUuid(), AppGlobals.dataCharacteristicUuid)) {
                    MutableStateFlow packetFlow = AppGlobals.packetFlow;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The packet gets its own copy of the bytes, so later changes to the incoming
                    // array do not alter what collectors see. It is stamped with the time this
                    // task runs rather than the time of receipt.
                    byte[] copyOf = Arrays.copyOf(value, value.length);
                    Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
                    packetFlow.setValue(new BlePeripheralPacket(copyOf, currentTimeMillis));
                }
                if (responseNeeded) {
                    try {
                        BluetoothGattServer server = AppGlobals.gattServer;
                        if (server != null) {
                            server.sendResponse(device, characteristicRequestId, 0, characteristicOffset, value);
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) target;
                int descriptorRequestId = this.requestId;
                int descriptorOffset = this.offset;
                Intrinsics.checkNotNullParameter(descriptor, "$descriptor");
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(device, "$device");
                // Client Characteristic Configuration descriptor: 1 enables notifications, 2 indications
                if (q6.i_2.K0(descriptor.getUuid().toString(), "00002902-0000-1000-8000-00805f9b34fb")) {
                    // Only the first byte is examined: {1,0} and {2,0} give true, {0,0} gives
                    // false, and an empty value gives false without reading value[0].
                    AppGlobals.notifyEnabledFlow.setValue(Boolean.valueOf(!(value.length == 0) && (value[0] == 1 || value[0] == 2)));
                }
                if (responseNeeded) {
                    try {
                        BluetoothGattServer server = AppGlobals.gattServer;
                        if (server != null) {
                            server.sendResponse(device, descriptorRequestId, 0, descriptorOffset, value);
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
