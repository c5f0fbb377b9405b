// Stand-in (not the app's code): kotlin.jvm.internal.Intrinsics.areEqual under the name util.Equality.
package util;

public class Equality {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
