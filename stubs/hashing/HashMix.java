// Stand-in (not the app's code): the shrinker's outlined data-class hash step under a project-style name:
// mixString/mixBoolean(value, acc, m) = (acc + hash(value)) * m, as m3.ComposeLayoutKt's steps.
package hashing;

public final class HashMix {
    private HashMix() {
    }

    public static int mixString(Object value, int acc, int m) {
        return (acc + (value == null ? 0 : value.hashCode())) * m;
    }

    public static int mixBoolean(boolean value, int acc, int m) {
        return (acc + Boolean.hashCode(value)) * m;
    }
}
