/*
 * Immutable value holding the results of a subnet calculation as seven display strings: network,
 * broadcast, CIDR, mask, wildcard, host range and host count. The constructor rejects nulls.
 * equals, hashCode and toString cover all seven fields in that same order.
 */
package app.screens;

import androidx.datastore.preferences.protobuf.a_2;
import kotlin.jvm.internal.Intrinsics;
import m3.ComposeLayoutKt;

public final class SubnetResult {
    public final String broadcast;
    public final String cidr;
    public final String hostCount;
    public final String hostRange;
    public final String mask;
    public final String network;
    public final String wildcard;

    public SubnetResult(String network, String broadcast, String cidr, String mask, String wildcard, String hostRange, String hostCount) {
        // Every argument is checked before any field is set, so a null argument throws and no
        // partly built instance is returned.
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(broadcast, "broadcast");
        Intrinsics.checkNotNullParameter(cidr, "cidr");
        Intrinsics.checkNotNullParameter(mask, "mask");
        Intrinsics.checkNotNullParameter(wildcard, "wildcard");
        Intrinsics.checkNotNullParameter(hostRange, "hostRange");
        Intrinsics.checkNotNullParameter(hostCount, "hostCount");
        this.network = network;
        this.broadcast = broadcast;
        this.cidr = cidr;
        this.mask = mask;
        this.wildcard = wildcard;
        this.hostRange = hostRange;
        this.hostCount = hostCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubnetResult)) {
            return false;
        }
        SubnetResult subnetResult = (SubnetResult) obj;
        // Two results are equal only when all seven strings match.
        if (!Intrinsics.areEqual((Object) this.network, (Object) subnetResult.network) || !Intrinsics.areEqual((Object) this.broadcast, (Object) subnetResult.broadcast) || !Intrinsics.areEqual((Object) this.cidr, (Object) subnetResult.cidr) || !Intrinsics.areEqual((Object) this.mask, (Object) subnetResult.mask) || !Intrinsics.areEqual((Object) this.wildcard, (Object) subnetResult.wildcard) || !Intrinsics.areEqual((Object) this.hostRange, (Object) subnetResult.hostRange) || !Intrinsics.areEqual((Object) this.hostCount, (Object) subnetResult.hostCount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from network.hashCode() * 31 and passes each following field through
        // ComposeLayoutKt.hashCombine with 31, adding hostCount's hash last. The direct hashCode
        // calls cannot meet null because the constructor rejects nulls.
        return this.hostCount.hashCode() + ComposeLayoutKt.hashCombine(this.hostRange, ComposeLayoutKt.hashCombine(this.wildcard, ComposeLayoutKt.hashCombine(this.mask, ComposeLayoutKt.hashCombine(this.cidr, ComposeLayoutKt.hashCombine(this.broadcast, this.network.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SubnetResult(network=");
        sb.append(this.network);
        sb.append(", broadcast=");
        sb.append(this.broadcast);
        sb.append(", cidr=");
        sb.append(this.cidr);
        sb.append(", mask=");
        sb.append(this.mask);
        sb.append(", wildcard=");
        sb.append(this.wildcard);
        sb.append(", hostRange=");
        sb.append(this.hostRange);
        sb.append(", hostCount=");
        return a_2.o(sb, this.hostCount, ")");
    }
}
