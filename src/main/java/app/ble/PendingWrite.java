package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;

import util.Equality;

/**
 * One queued chunk bound for a characteristic, with the withResponse flag carried alongside it.
 */
public final class PendingWrite {
    public final BluetoothGattCharacteristic characteristic;
    public final byte[] chunk;
    public final boolean withResponse;

    public PendingWrite(BluetoothGattCharacteristic c, byte[] chunk, boolean withResponse) {
        this.characteristic = c;
        // The chunk is kept by reference, so modifying it after queueing changes equality and
        // hash.
        this.chunk = chunk;
        this.withResponse = withResponse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingWrite)) {
            return false;
        }
        PendingWrite pendingWrite = (PendingWrite) obj;
        return Equality.areEqual(this.characteristic, pendingWrite.characteristic) && Equality.areEqual(this.chunk, pendingWrite.chunk) && this.withResponse == pendingWrite.withResponse;
    }

    @Override
    public final int hashCode() {
        // characteristic must be non-null. The chunk is hashed by content.
        return Boolean.hashCode(this.withResponse) + ((Arrays.hashCode(this.chunk) + (this.characteristic.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        String string = Arrays.toString(this.chunk);
        StringBuilder sb = new StringBuilder("PendingWrite(c=");
        sb.append(this.characteristic);
        sb.append(", chunk=");
        sb.append(string);
        sb.append(", withResponse=");
        sb.append(this.withResponse);
        sb.append(")");
        return sb.toString();
    }
}
