// Stand-in (not the app's code) for androidx.profileinstaller's per-dex profile data, which the
// asset loader holds once read.
package io.cache;

public final class CharacteristicType {
}
