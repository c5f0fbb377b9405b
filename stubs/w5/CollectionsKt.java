// Stand-in (not the app's code): kotlin.collections.CollectionsKt members under the name
// w5.CollectionsKt; each hands on to the real CollectionsKt.
package w5;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionsKt {
    public static <T> ArrayList<T> toMutableList(Collection<? extends T> items) {
        return (ArrayList<T>) kotlin.collections.CollectionsKt.toMutableList(items);
    }
}
