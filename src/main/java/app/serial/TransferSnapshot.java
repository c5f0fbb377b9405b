/*
 * Value holder with final fields pairing an incoming and an outgoing list with an epoch number;
 * equality, hashing and text form all depend on all three fields.
 */
package app.serial;

import java.util.List;

public final class TransferSnapshot {
    public final List incoming;
    public final List outgoing;
    public final long epoch;

    /**
     * Empty snapshot: both lists are Kotlin's shared EmptyList and epoch is 0, which toString
     * renders as TransferSnapshot(incoming=[], outgoing=[], epoch=0).
     */
    public TransferSnapshot() {
        this(kotlin.collections.EmptyList.INSTANCE, kotlin.collections.EmptyList.INSTANCE, 0L);
    }

    public TransferSnapshot(List incoming, List outgoing, long epoch) {
        this.incoming = incoming;
        this.outgoing = outgoing;
        this.epoch = epoch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferSnapshot)) {
            return false;
        }
        TransferSnapshot other = (TransferSnapshot) obj;
        // Lists are compared by content through areEqual, which also counts two null lists as
        // equal; epoch must match exactly.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.incoming, other.incoming) && kotlin.jvm.internal.Intrinsics.areEqual(this.outgoing, other.outgoing) && this.epoch == other.epoch;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.epoch) + androidx.datastore.preferences.protobuf.a_2.c(this.outgoing, this.incoming.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        List list = this.incoming;
        List list2 = this.outgoing;
        long epochValue = this.epoch;
        StringBuilder sb = new StringBuilder("TransferSnapshot(incoming=");
        sb.append(list);
        sb.append(", outgoing=");
        sb.append(list2);
        sb.append(", epoch=");
        sb.append(epochValue);
        sb.append(")");
        return sb.toString();
    }
}
