/*
 * Update status carrying the latest version string, with equality and hash based only on that
 * string.
 */
package app.gateway2;

import kotlin.jvm.internal.Intrinsics;

public final class UpToDate implements UpdateStatus {
    public final String latestVersion;

    public UpToDate(String str) {
        this.latestVersion = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The strings are compared through Intrinsics.areEqual, so two separately built
        // UpToDate("a") instances are equal.
        return (obj instanceof UpToDate) && Intrinsics.areEqual(this.latestVersion, ((UpToDate) obj).latestVersion);
    }

    public final int hashCode() {
        return this.latestVersion.hashCode();
    }

    public final String toString() {
        return androidx.datastore.preferences.protobuf.a_2.o(new StringBuilder("UpToDate(latestVersion="), this.latestVersion, ")");
    }
}
