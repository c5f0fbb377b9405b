// Stand-in (not the app's code): kotlin.collections.CollectionsKt.toCollection under the obfuscated
// name w5.p_2.x2.
package w5;

import java.util.Collection;

public class p_2 {
    public static <T, C extends Collection<? super T>> C x2(Iterable<? extends T> items, C destination) {
        return kotlin.collections.CollectionsKt.toCollection(items, destination);
    }
}
