/*
 * Runnable that carries one Bluetooth GATT callback result, made of a target object and an integer
 * status, and handles it on whatever thread runs it, choosing the work by mode. Mode 1 forwards a
 * characteristic read as a READ log entry. Mode 2 turns a finished service discovery into the list
 * published on AppGlobals.servicesFlow, or schedules a retry. Any other mode besides 0 treats
 * status as a connection state and updates the connected-device fields in AppGlobals. Mode 0 only
 * casts its target.
 */
package bluetooth.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Parcelable;

import app.ble.AppGlobals;
import app.ble.BleGattCharacteristic;
import app.ble.BleGattService;
import b.ResultTask;
import e.GattHandler;
import io.cache.DispatchTask;
import kotlinx.coroutines.flow.MutableStateFlow;
import w5.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public final class GattCallbackTask implements Runnable {
    public final int mode;
    public final int status;
    public final Object target;

    /**
     * The two constructors take status and target in opposite order; both fill the same three
     * fields.
     */
    public GattCallbackTask(int status, Parcelable target, int mode) {
        this.mode = mode;
        this.status = status;
        this.target = target;
    }

    public GattCallbackTask(Object obj, int status, int mode) {
        this.mode = mode;
        this.target = obj;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((GattHandler) this.target).getClass();
                return;
            case 1:
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) this.target;
                Intrinsics.checkNotNullParameter(characteristic, "$c");
                // Status 0 is BluetoothGatt.GATT_SUCCESS; a failed read is dropped without a log
                // entry.
                if (this.status == 0) {
                    int instanceId = characteristic.getInstanceId();
                    byte[] value = characteristic.getValue();
                    byte[] bytes;
                    if (value != null) {
                        // The value is copied, so later writes to the characteristic's buffer
                        // cannot change the logged bytes; a null value becomes an empty array.
                        bytes = Arrays.copyOf(value, value.length);
                        Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(...)");
                    } else {
                        bytes = new byte[0];
                    }
                    // Kind 2 selects the log branch of DispatchTask, which records the instance
                    // id, the READ type and these bytes.
                    AppGlobals.handler.post(new DispatchTask("READ", instanceId, bytes, 2));
                    break;
                }
                break;
            case 2:
                BluetoothGatt gatt = (BluetoothGatt) this.target;
                Intrinsics.checkNotNullParameter(gatt, "$g");
                // Callbacks from a BluetoothGatt other than the current AppGlobals.gatt are
                // ignored, so a stale connection does not change shared state.
                if (AppGlobals.gatt == gatt) {
                    if (this.status != 0) {
                        // Service discovery failed: retry up to 3 times
                        int count = AppGlobals.retryCount;
                        // retryCount counts retries already scheduled. Failures seen with counts
                        // 0, 1 and 2 schedule a retry and log 3, 2 and 1 remaining chances. A
                        // fourth consecutive failure finds 3 and only logs a final message.
                        if (count < 3) {
                            int retry = count + 1;
                            AppGlobals.retryCount = retry;
                            int remaining = 4 - AppGlobals.retryCount;
                            AppGlobals.log("服务发现失败（status=" + this.status + "），" + remaining + " 次机会内重试...");
                            // ResultTask(gatt, 11) runs on workHandler 500 ms later. retryCount is
                            // not reset here, so the budget spans consecutive failures until a
                            // discovery succeeds.
                            AppGlobals.workHandler.postDelayed(new ResultTask(gatt, 11), 500);
                            break;
                        } else {
                            AppGlobals.log("服务发现连续失败 3 次，请手动重新连接");
                            break;
                        }
                    }
                    // A successful discovery resets the retry budget for the next failure.
                    AppGlobals.retryCount = 0;
                    MutableStateFlow mutableStateFlow = AppGlobals.servicesFlow;
                    List services = gatt.getServices();
                    Intrinsics.checkNotNullExpressionValue(services, "getServices(...)");
                    Iterable iterable = services;
                    // Each list is pre-sized by CollectionUtils.sizeOrDefault, given 10 as its
                    // default.
                    Collection destination = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                    for (Object item : iterable) {
                        BluetoothGattService service = (BluetoothGattService) item;
                        UUID serviceUuid = service.getUuid();
                        String sUUID = serviceUuid.toString();
                        Intrinsics.checkNotNullExpressionValue(sUUID, "toString(...)");
                        List chars = service.getCharacteristics();
                        Intrinsics.checkNotNullExpressionValue(chars, "getCharacteristics(...)");
                        Iterable charIterable = chars;
                        Collection charItems = new ArrayList(CollectionUtils.sizeOrDefault(charIterable, 10));
                        for (Object charItem : charIterable) {
                            BluetoothGattCharacteristic gattChar = (BluetoothGattCharacteristic) charItem;
                            UUID charUuid = gattChar.getUuid();
                            String str = charUuid.toString();
                            Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
                            int instanceId2 = gattChar.getInstanceId();
                            int properties = gattChar.getProperties();
                            BleGattCharacteristic bleCharacteristic = new BleGattCharacteristic(str, instanceId2, properties, gattChar);
                            charItems.add(bleCharacteristic);
                        }
                        BleGattService bleService = new BleGattService((ArrayList) charItems, sUUID);
                        destination.add(bleService);
                    }
                    // The whole mapped list replaces the flow's value in one assignment, so
                    // collectors receive all services together.
                    mutableStateFlow.setValue((List) destination);
                    break;
                }
                break;
            default:
                // Here status is treated as the new connection state: 0 as
                // BluetoothProfile.STATE_DISCONNECTED and 2 as STATE_CONNECTED. Other values fall
                // through without changes.
                int i3 = this.status;
                BluetoothDevice dev = (BluetoothDevice) this.target;
                Intrinsics.checkNotNullParameter(dev, "$device");
                if (i3 == 0) {
                    // A disconnect is applied only for the device recorded as connected, so a late
                    // callback for another device leaves state alone.
                    if (Intrinsics.areEqual((Object) AppGlobals.connectedDevice, (Object) dev)) {
                        AppGlobals.connectedDevice = null;
                        AppGlobals.connectedName.setValue(null);
                        AppGlobals.connectedState.setValue(false);
                        // Pending notifications and the busy flag are reset together under
                        // deviceLock, so code holding that lock never sees only one of them
                        // cleared.
                        synchronized (AppGlobals.deviceLock) {
                            AppGlobals.pendingNotifications.clear();
                            AppGlobals.busy = false;
                        }
                        // 23 bytes is the default BLE ATT MTU, restored for the next connection.
                        AppGlobals.negotiatedMtu = 23;
                        break;
                    }
                } else if (i3 == 2) {
                    AppGlobals.connectedDevice = dev;
                    MutableStateFlow nameFlow = AppGlobals.connectedName;
                    String name = dev.getName();
                    // A device without a name is shown by its address instead.
                    nameFlow.setValue(name == null ? dev.getAddress() : name);
                    break;
                }
                break;
        }
    }
}
