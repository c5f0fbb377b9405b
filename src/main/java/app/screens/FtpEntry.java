/*
 * Immutable value for one FTP listing entry: its name, its size and whether it is a directory.
 * Equality and hashing use all three fields. Two entries with the same name but a different size
 * or type are therefore distinct. toString prints the entry as FtpEntry(name=..., size=...,
 * isDir=...).
 */
package app.screens;

import kotlin.jvm.internal.Intrinsics;
import m3.ComposeLayoutKt;

public final class FtpEntry {
    public final boolean isDir;
    public final String name;
    public final long size;

    public FtpEntry(String str, long j, boolean z) {
        this.name = str;
        this.size = j;
        this.isDir = z;
    }

    public final boolean isDirectory() {
        return isDir;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FtpEntry)) {
            return false;
        }
        FtpEntry ftpEntry = (FtpEntry) obj;
        return Intrinsics.areEqual(this.name, ftpEntry.name) && this.size == ftpEntry.size && this.isDir == ftpEntry.isDir;
    }

    @Override
    public final int hashCode() {
        // Folds size into name's hash through combineHash, then adds isDir's Boolean hash, so
        // entries equal under equals hash alike. name is dereferenced directly here, so it must
        // not be null.
        return Boolean.hashCode(this.isDir) + ComposeLayoutKt.combineHash(this.size, this.name.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        String str = this.name;
        long j = this.size;
        boolean z = this.isDir;
        StringBuilder sb = new StringBuilder("FtpEntry(name=");
        sb.append(str);
        sb.append(", size=");
        sb.append(j);
        sb.append(", isDir=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
