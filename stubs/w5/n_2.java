// Stand-in (not the app's code): kotlin.collections ArraysKt / CollectionsKt / SetsKt members under
// the obfuscated name w5.n_2; each hands on to the real Kotlin function.
package w5;

import java.util.Set;

public class n_2 {
    /** copyOfRange(fromIndex, toIndex) */
    public static byte[] f2(int fromIndex, int toIndex, byte[] array) {
        return kotlin.collections.ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /** collectionSizeOrDefault */
    public static int W1(Iterable<?> items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    /** Set minus element */
    public static <T> Set<T> q2(Set<? extends T> set, T element) {
        return kotlin.collections.SetsKt.minus(set, element);
    }
}
