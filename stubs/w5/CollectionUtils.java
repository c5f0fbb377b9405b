// Stand-in (not the app's code): kotlin.collections members under the name w5.CollectionUtils; each
// hands on to the real Kotlin function.
package w5;

import java.util.Comparator;
import java.util.List;

public class CollectionUtils {
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static boolean contains(char[] array, char element) {
        return kotlin.collections.ArraysKt.contains(array, element);
    }
}
