package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.datastore.preferences.protobuf.a_2;
import util.Equality;

/**
 * Snapshot of one GATT characteristic. The property bits are tested against the platform's
 * BluetoothGattCharacteristic.PROPERTY_* values.
 */
public final class BleGattCharacteristic {
    public final BluetoothGattCharacteristic gatt;
    public final int instanceId;
    public final int properties;
    public final String uuid;

    public BleGattCharacteristic(String uuid, int instanceId, int properties, BluetoothGattCharacteristic gatt) {
        this.uuid = uuid;
        this.instanceId = instanceId;
        this.properties = properties;
        this.gatt = gatt;
    }

    /** The platform characteristic, under the name the mapping list reads it by. */
    public final BluetoothGattCharacteristic getCharacteristic() {
        return this.gatt;
    }

    /** Whether its notifications are on: the link has it among its subscribed characteristics. */
    public final boolean isSubscribed() {
        return AppGlobals.connections.containsKey(this.instanceId);
    }

    /**
     * Bit 8 is PROPERTY_WRITE. Write-without-response (bit 4) does not count here.
     */
    public final boolean isWrite() {
        return (this.properties & 8) != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BleGattCharacteristic)) {
            return false;
        }
        BleGattCharacteristic bleGattCharacteristic = (BleGattCharacteristic) obj;
        return Equality.areEqual(this.uuid, bleGattCharacteristic.uuid) && this.instanceId == bleGattCharacteristic.instanceId && this.properties == bleGattCharacteristic.properties && Equality.areEqual(this.gatt, bleGattCharacteristic.gatt);
    }

    @Override
    public final int hashCode() {
        // uuid and gatt must both be non-null for hashCode.
        return this.gatt.hashCode() + a_2.a(this.properties, a_2.a(this.instanceId, this.uuid.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "BleGattCharacteristic(uuid=" + this.uuid + ", instanceId=" + this.instanceId + ", properties=" + this.properties + ", gatt=" + this.gatt + ")";
    }

    /**
     * Bit 32 is PROPERTY_INDICATE.
     */
    public final boolean isIndicate() {
        return (this.properties & 32) != 0;
    }

    /**
     * Bit 16 is PROPERTY_NOTIFY.
     */
    public final boolean isNotify() {
        return (this.properties & 16) != 0;
    }

    public final boolean isNotifyOrIndicate() {
        return isNotify() || isIndicate();
    }
}
