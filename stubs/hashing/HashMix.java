// Stand-in (not the app's code): data-class hashCode steps outlined into this class; each folds
// one field into the running hash as (acc + hash(value)) * multiplier.
package hashing;

import java.util.Objects;

public final class HashMix {
    private HashMix() {
    }

    public static int mixBoolean(boolean value, int acc, int multiplier) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static int mixString(String value, int acc, int multiplier) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }
}
