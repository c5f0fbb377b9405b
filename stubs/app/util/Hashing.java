// Stand-in (not the app's code): the shrinker's outlined data-class hash step under another
// project-style name; one implementation with hashing.HashMix: accumulate(value, acc, m) = (acc + hash(value)) * m.
package app.util;

import hashing.HashMix;

public final class Hashing {
    private Hashing() {
    }

    public static int accumulate(Object value, int acc, int m) {
        return HashMix.mixString(value, acc, m);
    }
}
