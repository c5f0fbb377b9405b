// Stand-in (not the app's code): kotlin.jvm.internal.Intrinsics under a descriptive alias of z5.f_2;
// hands on to the real Intrinsics.
package z5;

import java.io.InputStream;
import java.io.OutputStream;

public class Intrinsics {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** InputStream.copyTo(out, bufferSize), merged into this class by the shrinker */
    public static long u(InputStream in, OutputStream out, int bufferSize) {
        return f_2.u(in, out, bufferSize);
    }
}
