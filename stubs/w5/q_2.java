// Stand-in (not the app's code): kotlin.collections.CollectionsKt members under the obfuscated name
// w5.q_2, in the argument order the app calls them; each hands on to the real CollectionsKt.
package w5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class q_2 {
    /** getOrNull(index) */
    public static <T> T E2(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * joinToString(separator, prefix, postfix, transform) with Kotlin's default-argument mask: bits
     * 1, 2, 4 and 32 leave separator, prefix, postfix and transform at their defaults.
     */
    public static <T> String I2(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
                                CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 32) != 0) transform = null;
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }

    /** receiver plus elements (the shrinker put the Iterable parameter first) */
    public static <T> List<T> N2(Iterable<? extends T> elements, Collection<? extends T> receiver) {
        return CollectionsKt.plus(receiver, elements);
    }

    /** toMutableList */
    public static <T> ArrayList<T> X2(Collection<? extends T> items) {
        return (ArrayList<T>) CollectionsKt.toMutableList(items);
    }

    /** takeLast(count): keeps the newest count entries */
    public static <T> List<T> R2(int count, List<? extends T> list) {
        return CollectionsKt.takeLast(list, count);
    }
}
