/*
 * Immutable value holding three display strings for the disconnected, connecting and connected
 * states, with field-by-field equality, hashing and a readable toString. Constructor arguments run
 * disconnected, connecting, connected, the same order that toString prints them in.
 */
package app.screens;

import androidx.datastore.preferences.protobuf.a_2;
import kotlin.jvm.internal.Intrinsics;
import m3.ComposeLayoutKt;

public final class NetStatusLabels {
    public final String connected;
    public final String connecting;
    public final String disconnected;

    public NetStatusLabels(String disconnected, String connecting, String connected) {
        this.disconnected = disconnected;
        this.connecting = connecting;
        this.connected = connected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetStatusLabels)) {
            return false;
        }
        NetStatusLabels netStatusLabels = (NetStatusLabels) obj;
        // Intrinsics.areEqual treats two nulls as equal, so equals itself tolerates null fields.
        if (!Intrinsics.areEqual((Object) this.disconnected, (Object) netStatusLabels.disconnected) || !Intrinsics.areEqual((Object) this.connecting, (Object) netStatusLabels.connecting) || !Intrinsics.areEqual((Object) this.connected, (Object) netStatusLabels.connected)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this calls hashCode directly on connected and disconnected, so those two
        // must be non-null. connecting is passed to ComposeLayoutKt.hashCombine together with the
        // running value disconnected.hashCode() * 31 and 31.
        return this.connected.hashCode() + ComposeLayoutKt.hashCombine(this.connecting, this.disconnected.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetStatusLabels(disconnected=");
        sb.append(this.disconnected);
        sb.append(", connecting=");
        sb.append(this.connecting);
        sb.append(", connected=");
        return a_2.o(sb, this.connected, ")");
    }
}
