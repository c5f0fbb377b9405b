/*
 * Record of a file offered for transfer: its id, name, size, source uri, creation time and an
 * optional temporary file, plus a volatile state that starts at PENDING. toString, equals and
 * hashCode each cover all seven fields, state included.
 */
package app.serial;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class OutgoingTransfer {
    public final String id;
    public final String name;
    public final long size;
    public final String uri;
    public final long created;
    /**
     * This is the only mutable field. Because equals and hashCode include it, changing state
     * changes the hash, so an instance used as a key in a hash-based map or set cannot be found
     * again after its state changes.
     */
    public volatile RequestStatus state;
    /**
     * May be null; hashCode uses 0 for it and equals compares it with a null-aware check.
     */
    public final File tmpFile;

    public OutgoingTransfer(String id, String name, long size, String uri, long created, File tmpFile) {
        RequestStatus initialState = RequestStatus.PENDING;
        this.id = id;
        this.name = name;
        this.size = size;
        this.uri = uri;
        this.created = created;
        this.state = initialState;
        this.tmpFile = tmpFile;
    }

    @Override
    public final String toString() {
        return "OutgoingTransfer(id=" + this.id + ", name=" + this.name + ", size=" + this.size + ", uri=" + this.uri
                + ", created=" + this.created + ", state=" + this.state + ", tmpFile=" + this.tmpFile + ")";
    }

    @Override
    public final int hashCode() {
        // Combines the seven fields with the usual multiply-by-31 scheme in constructor order. id,
        // name, uri and state must be non-null, or this throws NullPointerException.
        int result = this.id.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + Long.hashCode(this.size);
        result = result * 31 + this.uri.hashCode();
        result = result * 31 + Long.hashCode(this.created);
        result = result * 31 + this.state.hashCode();
        result = result * 31 + (this.tmpFile == null ? 0 : this.tmpFile.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutgoingTransfer)) {
            return false;
        }
        OutgoingTransfer outgoingTransfer = (OutgoingTransfer) other;
        if (!Intrinsics.areEqual(this.id, outgoingTransfer.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, outgoingTransfer.name)) {
            return false;
        }
        if (this.size != outgoingTransfer.size) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, outgoingTransfer.uri)) {
            return false;
        }
        if (this.created != outgoingTransfer.created) {
            return false;
        }
        // state values are compared by reference, not with equals.
        if (this.state != outgoingTransfer.state) {
            return false;
        }
        return Intrinsics.areEqual(this.tmpFile, outgoingTransfer.tmpFile);
    }
}
