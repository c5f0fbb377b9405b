package app.ble;

import java.util.List;

import androidx.datastore.preferences.protobuf.a_2;
import hashing.HashMix;
import util.Equality;

/**
 * Value holder for one advertisement. equals and hashCode cover the same six fields, so a new
 * field must be added to both.
 */
public final class BleAdData {
    public final int flags;
    public final Integer manufacturerId;
    public final String manufacturerData;
    public final List serviceUuids;
    public final String serviceData;
    public final Integer txPower;

    public BleAdData(int flags, List serviceUuids, Integer txPower, Integer manufacturerId, String manufacturerData, String serviceData) {
        this.flags = flags;
        this.serviceUuids = serviceUuids;
        this.txPower = txPower;
        this.manufacturerId = manufacturerId;
        this.manufacturerData = manufacturerData;
        this.serviceData = serviceData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BleAdData)) {
            return false;
        }
        BleAdData bleAdData = (BleAdData) obj;
        return this.flags == bleAdData.flags && Equality.areEqual(this.serviceUuids, bleAdData.serviceUuids) && Equality.areEqual(this.txPower, bleAdData.txPower) && Equality.areEqual(this.manufacturerId, bleAdData.manufacturerId) && Equality.areEqual(this.manufacturerData, bleAdData.manufacturerData) && Equality.areEqual(this.serviceData, bleAdData.serviceData);
    }

    @Override
    public final int hashCode() {
        // The hash folds fields with multiplier 31 in this order: flags, serviceUuids, txPower,
        // manufacturerId, manufacturerData, serviceData.
        int iC = a_2.c(this.serviceUuids, Integer.hashCode(this.flags) * 31, 31);
        Integer txPower = this.txPower;
        // A null txPower or manufacturerId adds 0, the same as equals treating two nulls as equal.
        int iHashCode = (iC + (txPower == null ? 0 : txPower.hashCode())) * 31;
        Integer manufacturerId = this.manufacturerId;
        // serviceData is dereferenced directly, so it must be non-null for hashCode.
        return this.serviceData.hashCode() + HashMix.mixString(this.manufacturerData, (iHashCode + (manufacturerId != null ? manufacturerId.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        return "BleAdData(flags=" + this.flags + ", serviceUuids=" + this.serviceUuids + ", txPower=" + this.txPower + ", manufacturerId=" + this.manufacturerId + ", manufacturerData=" + this.manufacturerData + ", serviceData=" + this.serviceData + ")";
    }
}
