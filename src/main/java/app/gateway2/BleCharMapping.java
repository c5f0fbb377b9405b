/*
 * Holds one immutable mapping of a BLE characteristic: which device, service and characteristic it
 * covers, the direction and kind of data, the write and indicate options, a device name and
 * whether the local peripheral is meant. The two shorter constructors both delegate to the
 * nine-argument one, which rejects null references before storing anything, so no instance has a
 * null reference field. Equality, hash and text form all draw on the same nine fields.
 */
package app.gateway2;

import kotlin.jvm.internal.Intrinsics;
import m3.ComposeLayoutKt;

public final class BleCharMapping {
    public final String mac;
    public final String serviceUuid;
    public final String charUuid;
    public final BleDirection direction;
    public final BleCharKind kind;
    /**
     * With the mask constructor this defaults to true when bit 32 is set, while useIndicate and
     * peripheral default to false.
     */
    public final boolean writeWithResponse;
    public final boolean useIndicate;
    public final String deviceName;
    /**
     * Read back both by getDisabled and by isPeripheral.
     */
    public final boolean peripheral;

    // Each set bit of the mask replaces the matching argument with its default value.
    public BleCharMapping(String str, String str2, String str3, BleDirection bleDirection, BleCharKind bleCharKind, boolean z, boolean z2, boolean z3, int i) {
        // Only bits 16, 32, 64 and 256 have any effect, and mac, the two UUIDs and direction
        // always come from the arguments. deviceName is always empty through this path. Example:
        // mask 48 (16+32) gives kind TX and writeWithResponse true, and keeps z2 and z3 as passed.
        this(str, str2, str3, bleDirection, (i & 16) != 0 ? BleCharKind.TX : bleCharKind, (i & 32) != 0 ? true : z, (i & 64) != 0 ? false : z2, "", (i & 256) != 0 ? false : z3);
    }

    /** A mapping of a remote device's characteristic (no device name, not the local peripheral). */
    public BleCharMapping(String mac, String serviceUuid, String charUuid, BleDirection direction, BleCharKind kind, boolean writeWithResponse, boolean useIndicate) {
        this(mac, serviceUuid, charUuid, direction, kind, writeWithResponse, useIndicate, "", false);
    }

    /**
     * Every reference argument goes to Intrinsics.checkNotNullParameter with its field name before any field is assigned;
     * the booleans are stored as given.
     */
    public BleCharMapping(String str, String str2, String str3, BleDirection bleDirection, BleCharKind bleCharKind, boolean z, boolean z2, String str4, boolean z3) {
        Intrinsics.checkNotNullParameter(str, "mac");
        Intrinsics.checkNotNullParameter(str2, "serviceUuid");
        Intrinsics.checkNotNullParameter(str3, "charUuid");
        Intrinsics.checkNotNullParameter(bleDirection, "direction");
        Intrinsics.checkNotNullParameter(bleCharKind, "kind");
        Intrinsics.checkNotNullParameter(str4, "deviceName");
        this.mac = str;
        this.serviceUuid = str2;
        this.charUuid = str3;
        this.direction = bleDirection;
        this.kind = bleCharKind;
        this.writeWithResponse = z;
        this.useIndicate = z2;
        this.deviceName = str4;
        this.peripheral = z3;
    }

    // The fields under the names the mapping list reads them by: the device (deviceId) and the
    // characteristic (characteristicId). A mapping of the local peripheral has no subscription on
    // a remote device to turn off: it is "disabled" for that.
    public final String getDeviceId() {
        return this.mac;
    }

    public final String getCharacteristicId() {
        return this.charUuid;
    }

    public final boolean getDisabled() {
        return this.peripheral;
    }

    /**
     * Returns the same field as getCharacteristicId, so the two names never disagree.
     */
    public final String getCharUuid() {
        return this.charUuid;
    }

    public final boolean isPeripheral() {
        return this.peripheral;
    }

    /**
     * Compares all nine fields and returns false at the first one that differs. Strings go through
     * Intrinsics.areEqual, and direction and kind are compared by reference. Two mappings that
     * differ only in deviceName, say an empty name versus a non-empty one, are therefore unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BleCharMapping)) {
            return false;
        }
        BleCharMapping bleCharMapping = (BleCharMapping) obj;
        if (!Intrinsics.areEqual(this.mac, bleCharMapping.mac)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceUuid, bleCharMapping.serviceUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.charUuid, bleCharMapping.charUuid)) {
            return false;
        }
        if (this.direction != bleCharMapping.direction) {
            return false;
        }
        if (this.kind != bleCharMapping.kind) {
            return false;
        }
        if (this.writeWithResponse != bleCharMapping.writeWithResponse) {
            return false;
        }
        if (this.useIndicate != bleCharMapping.useIndicate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceName, bleCharMapping.deviceName)) {
            return false;
        }
        return this.peripheral == bleCharMapping.peripheral;
    }

    public final int hashCode() {
        // Seeds the hash with mac.hashCode() times 31 and folds in each further field in
        // declaration order. It ends by adding Boolean.hashCode(peripheral), so it uses exactly
        // the fields that equals compares.
        return Boolean.hashCode(this.peripheral) + ComposeLayoutKt.combineObject(this.deviceName, ComposeLayoutKt.combineBoolean(this.useIndicate, ComposeLayoutKt.combineBoolean(this.writeWithResponse, (this.kind.hashCode() + ((this.direction.hashCode() + ComposeLayoutKt.combineObject(this.charUuid, ComposeLayoutKt.combineObject(this.serviceUuid, this.mac.hashCode() * 31, 31), 31)) * 31)) * 31, 31), 31), 31);
    }

    /**
     * Renders every field as name=value in declaration order, for example BleCharMapping(mac=...,
     * serviceUuid=..., ..., peripheral=false).
     */
    public final String toString() {
        String str = this.mac;
        String str2 = this.serviceUuid;
        String str3 = this.charUuid;
        BleDirection bleDirection = this.direction;
        BleCharKind bleCharKind = this.kind;
        boolean z = this.writeWithResponse;
        boolean z2 = this.useIndicate;
        String str4 = this.deviceName;
        boolean z3 = this.peripheral;
        StringBuilder sb = new StringBuilder("BleCharMapping(mac=");
        sb.append(str);
        sb.append(", serviceUuid=");
        sb.append(str2);
        sb.append(", charUuid=");
        sb.append(str3);
        sb.append(", direction=");
        sb.append(bleDirection);
        sb.append(", kind=");
        sb.append(bleCharKind);
        sb.append(", writeWithResponse=");
        sb.append(z);
        sb.append(", useIndicate=");
        sb.append(z2);
        sb.append(", deviceName=");
        sb.append(str4);
        sb.append(", peripheral=");
        sb.append(z3);
        sb.append(")");
        return sb.toString();
    }
}
