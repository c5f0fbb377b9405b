// Stand-in (not the app's code): the Kotlin stdlib's ByteArray.copyOfRange under the name
// app.util.CollectionUtils.slice, as the shrinker left it.
package app.util;

import java.util.Arrays;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The bytes of array from index from (inclusive) to to (exclusive). */
    public static byte[] slice(int from, int to, byte[] array) {
        return Arrays.copyOfRange(array, from, to);
    }
}
