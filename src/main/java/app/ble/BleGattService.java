package app.ble;

import java.util.ArrayList;
import java.util.List;

import util.Equality;

/**
 * Service UUID plus its characteristics.
 */
public final class BleGattService {
    public final List characteristics;
    public final String uuid;

    public BleGattService(ArrayList characteristics, String uuid) {
        this.uuid = uuid;
        this.characteristics = characteristics;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BleGattService)) {
            return false;
        }
        BleGattService bleGattService = (BleGattService) obj;
        return Equality.areEqual(this.uuid, bleGattService.uuid) && Equality.areEqual(this.characteristics, bleGattService.characteristics);
    }

    @Override
    public final int hashCode() {
        // uuid and characteristics must be non-null here. List hashing and equality depend on
        // element order.
        return this.characteristics.hashCode() + (this.uuid.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BleGattService(uuid=" + this.uuid + ", characteristics=" + this.characteristics + ")";
    }
}
