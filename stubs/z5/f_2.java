// Stand-in (not the app's code): kotlin.jvm.internal.Intrinsics and a few stdlib helpers under the
// obfuscated name z5.f_2; each member hands on to the real Kotlin standard library. Other members
// of this class (Compose text-selection helpers) belong to the Compose stand-ins.
package z5;

import java.io.InputStream;
import java.io.OutputStream;

public class f_2 {
    /** checkNotNullParameter */
    public static void p(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** areEqual */
    public static boolean j(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue */
    public static void o(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull */
    public static void m(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** roundToInt */
    public static int n0(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    /** Char.isWhitespace */
    public static boolean e0(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }

    /** InputStream.copyTo(out, bufferSize) */
    public static long u(InputStream in, OutputStream out, int bufferSize) {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, bufferSize);
    }
}
