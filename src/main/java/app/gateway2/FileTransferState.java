/*
 * Immutable snapshot of one file transfer: direction, protocol, file names, a sent/total counter
 * and success, cancelled and finished flags. Progress is recorded by building a new instance,
 * usually via copy$default, which keeps chosen fields of an existing state and replaces the rest;
 * value equality covers all ten fields.
 */
package app.gateway2;

import androidx.datastore.preferences.protobuf.a_2;

import kotlin.jvm.internal.Intrinsics;

import m3.u_2;

public final class FileTransferState {
    public final boolean active;
    public final boolean cancelled;
    public final String fileName;
    public final boolean finished;
    public final String protocol;
    public final String savedFileName;
    public final boolean success;
    public final int total;
    public final boolean isReceive;
    public final int sent;

    /**
     * The three strings throw on null via Intrinsics.checkNotNullParameter; counts and flags are
     * stored unchecked, so sent is not bounded by total here.
     */
    public FileTransferState(
            boolean active, String protocol, String fileName, int sent, int total, boolean success, boolean cancelled, boolean finished, boolean isReceive, String savedFileName) {
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(savedFileName, "savedFileName");
        this.active = active;
        this.protocol = protocol;
        this.fileName = fileName;
        this.sent = sent;
        this.total = total;
        this.success = success;
        this.cancelled = cancelled;
        this.finished = finished;
        this.isReceive = isReceive;
        this.savedFileName = savedFileName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileTransferState)) {
            return false;
        }
        FileTransferState fileTransferState = (FileTransferState) obj;
        return this.active == fileTransferState.active && Intrinsics.areEqual(this.protocol, fileTransferState.protocol) && Intrinsics.areEqual(this.fileName, fileTransferState.fileName) && this.sent == fileTransferState.sent && this.total == fileTransferState.total && this.success == fileTransferState.success && this.cancelled == fileTransferState.cancelled && this.finished == fileTransferState.finished && this.isReceive == fileTransferState.isReceive && Intrinsics.areEqual(this.savedFileName, fileTransferState.savedFileName);
    }

    public int hashCode() {
        // Folds the same ten fields that equals compares, so equal snapshots hash alike.
        return this.savedFileName.hashCode() + u_2.o(this.isReceive, u_2.o(this.finished, u_2.o(this.cancelled, u_2.o(this.success, a_2.a(this.total, a_2.a(this.sent, u_2.n(this.fileName, u_2.n(this.protocol, Boolean.hashCode(this.active) * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    public String toString() {
        return "FileTransferState(active=" + this.active + ", protocol=" + this.protocol + ", fileName=" + this.fileName + ", sent=" + this.sent + ", total=" + this.total + ", success=" + this.success + ", cancelled=" + this.cancelled + ", finished=" + this.finished + ", isReceive=" + this.isReceive + ", savedFileName=" + this.savedFileName + ")";
    }

    public FileTransferState(boolean active, String protocol, String fileName, int total, boolean isReceive, int mask) {
        // A set mask bit picks the default: bits 1, 2, 4, 16 and 256 reset active, protocol,
        // fileName, total and isReceive to false, empty or 0, while sent, the three outcome flags
        // and savedFileName always start at 0, false and empty. Mask 6 with total 500 blanks both
        // names and keeps total 500.
        this((mask & 1) != 0 ? false : active, (mask & 2) != 0 ? "" : protocol, (mask & 4) != 0 ? "" : fileName, 0, (mask & 16) != 0 ? 0 : total, false, false, false, (mask & 256) != 0 ? false : isReceive, "");
    }

    public static FileTransferState copy$default(FileTransferState fileTransferState, String fileName, int sent, int total, boolean success, boolean cancelled, boolean finished, String savedFileName, int mask) {
        // Here a set bit keeps the old value and a clear bit takes the argument, the reverse of
        // the constructor above. With no argument for them, active and isReceive become false when
        // bits 1 or 256 are clear, and bit 2 must be set or the null protocol is rejected. Mask
        // 1015, every bit but 8, replaces only sent.
        return new FileTransferState((mask & 1) != 0 ? fileTransferState.active : false, (mask & 2) != 0 ? fileTransferState.protocol : null, (mask & 4) != 0 ? fileTransferState.fileName : fileName, (mask & 8) != 0 ? fileTransferState.sent : sent, (mask & 16) != 0 ? fileTransferState.total : total, (mask & 32) != 0 ? fileTransferState.success : success, (mask & 64) != 0 ? fileTransferState.cancelled : cancelled, (mask & 128) != 0 ? fileTransferState.finished : finished, (mask & 256) != 0 ? fileTransferState.isReceive : false, (mask & 512) != 0 ? fileTransferState.savedFileName : savedFileName);
    }
}
