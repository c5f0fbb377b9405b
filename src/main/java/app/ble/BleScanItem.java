/*
 * Holds one device seen in a scan as an immutable value: a non-null mac, a nullable name and ad,
 * an rssi and two flags. Equality, hashing and the text form all cover the same six fields. Two
 * items are equal only when every one of those fields matches.
 */
package app.ble;

import kotlin.jvm.internal.Intrinsics;

public final class BleScanItem {
    public final BleAdData ad;
    public final boolean bonded;
    public final boolean connectable;
    public final String mac;
    public final String name;
    public final int rssi;

    public BleScanItem(String mac, String name, int rssi, boolean connectable, boolean bonded, BleAdData ad) {
        // mac is the only field checked for null; equals, hashCode and toString all accept a null
        // name or ad.
        Intrinsics.checkNotNullParameter(mac, "mac");
        this.mac = mac;
        this.name = name;
        this.rssi = rssi;
        this.connectable = connectable;
        this.bonded = bonded;
        this.ad = ad;
    }

    /**
     * Because rssi takes part in equality, two sightings of the same mac with different rssi
     * values are different items.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BleScanItem)) {
            return false;
        }
        BleScanItem item = (BleScanItem) other;
        if (!Intrinsics.areEqual(this.mac, item.mac)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, item.name)) {
            return false;
        }
        if (this.rssi != item.rssi) {
            return false;
        }
        if (this.connectable != item.connectable) {
            return false;
        }
        if (this.bonded != item.bonded) {
            return false;
        }
        return Intrinsics.areEqual(this.ad, item.ad);
    }

    @Override
    public final int hashCode() {
        // Starts from the mac hash times 31 and threads it through helper calls with name, rssi,
        // connectable and bonded, each given 31. It then adds ad's hash, or 0 when ad is null. A
        // field added to equals must be added here too.
        int hashCode = this.mac.hashCode() * 31;
        int result = m3.u_2.o(this.bonded, m3.u_2.o(this.connectable, androidx.datastore.preferences.protobuf.a_2.a(this.rssi, m3.u_2.n(this.name, hashCode, 31), 31), 31), 31);
        BleAdData bleAdData = this.ad;
        return result + (bleAdData != null ? bleAdData.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String mac = this.mac;
        String name = this.name;
        int rssi = this.rssi;
        boolean connectable = this.connectable;
        boolean bonded = this.bonded;
        BleAdData ad = this.ad;
        return "BleScanItem(mac=" + mac + ", name=" + name + ", rssi=" + rssi + ", connectable=" + connectable + ", bonded=" + bonded + ", ad=" + ad + ")";
    }
}
