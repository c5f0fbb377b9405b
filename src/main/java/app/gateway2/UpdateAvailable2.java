/*
 * Holds the details of an available update, one kind of UpdateStatus: version, force flag,
 * download URL, release notes, publish date and apkSize, with value equality over all six fields.
 */
package app.gateway2;

import kotlin.jvm.internal.Intrinsics;
import m3.u_2;

public final class UpdateAvailable2 implements UpdateStatus {
    public final long apkSize;
    public final boolean force;
    public final String downloadUrl;
    public final String latestVersion;
    public final String publishDate;
    public final String releaseNotes;

    /**
     * downloadUrl, releaseNotes and publishDate throw on null, but latestVersion is stored
     * unchecked; equals tolerates a null version, while hashCode calls latestVersion.hashCode()
     * and so needs it non-null.
     */
    public UpdateAvailable2(String latestVersion, boolean force, String downloadUrl, String releaseNotes, String publishDate, long apkSize) {
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        Intrinsics.checkNotNullParameter(releaseNotes, "releaseNotes");
        Intrinsics.checkNotNullParameter(publishDate, "publishDate");
        this.latestVersion = latestVersion;
        this.force = force;
        this.downloadUrl = downloadUrl;
        this.releaseNotes = releaseNotes;
        this.publishDate = publishDate;
        this.apkSize = apkSize;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateAvailable2)) {
            return false;
        }
        UpdateAvailable2 updateAvailable = (UpdateAvailable2) obj;
        return Intrinsics.areEqual(this.latestVersion, updateAvailable.latestVersion) && this.force == updateAvailable.force && Intrinsics.areEqual(this.downloadUrl, updateAvailable.downloadUrl) && Intrinsics.areEqual(this.releaseNotes, updateAvailable.releaseNotes) && Intrinsics.areEqual(this.publishDate, updateAvailable.publishDate) && this.apkSize == updateAvailable.apkSize;
    }

    public int hashCode() {
        // Starts from latestVersion, folds in force, downloadUrl, releaseNotes and publishDate,
        // then adds the hash of apkSize, matching the fields that equals compares.
        return Long.hashCode(this.apkSize) + u_2.n(this.publishDate, u_2.n(this.releaseNotes, u_2.n(this.downloadUrl, u_2.o(this.force, this.latestVersion.hashCode() * 31, 31), 31), 31), 31);
    }

    public String toString() {
        return "UpdateAvailable(latestVersion=" + this.latestVersion + ", force=" + this.force + ", downloadUrl=" + this.downloadUrl + ", releaseNotes=" + this.releaseNotes + ", publishDate=" + this.publishDate + ", apkSize=" + this.apkSize + ")";
    }
}
