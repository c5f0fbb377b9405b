// Stand-in (not the app's code) for androidx.profileinstaller's profile versions: the version
// bytes an ART profile is written with, by the SDK band that reads it.
package io.cache;

public final class VersionBytes {
    private VersionBytes() {
    }

    public static final byte[] api26 = {'0', '0', '5', 0};
    public static final byte[] api27 = {'0', '0', '9', 0};
    public static final byte[] api28 = {'0', '1', '0', 0};
    public static final byte[] api31 = {'0', '1', '5', 0};
}
