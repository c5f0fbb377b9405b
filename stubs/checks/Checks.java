// Stand-in (not the app's code): kotlin.jvm.internal.Intrinsics under the name checks.Checks
// (requireParam = checkNotNullParameter).
package checks;

public class Checks {
    public static void requireParam(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
