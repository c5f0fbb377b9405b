// Stand-in (not the app's code) for dagger.hilt.internal.UnsafeCasts (hilt-core): an unchecked cast.
package dagger.hilt.internal;

public final class UnsafeCasts {
    private UnsafeCasts() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object obj) {
        return (T) obj;
    }
}
