// Stand-in (not the app's code): kotlin.collections.CollectionsKt.toList under the name
// collections.CollectionUtils.
package collections;

import java.util.List;

public class CollectionUtils {
    public static <T> List<T> toList(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
