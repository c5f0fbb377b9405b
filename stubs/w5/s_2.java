// Stand-in (not the app's code): kotlin.collections.EmptyList under the obfuscated name w5.s_2;
// b is the real empty list.
package w5;

import java.util.List;

public class s_2 {
    public static final List b = kotlin.collections.CollectionsKt.emptyList();
}
