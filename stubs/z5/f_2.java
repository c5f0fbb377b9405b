// Stand-in (not the app's code): kotlin.jvm.internal.Intrinsics' checkNotNullParameter and areEqual (for the
// licence state, left as it is) and a stdlib helper (InputStream.copyTo, which z5.Intrinsics hands on to) under
// the obfuscated name z5.f_2; each hands on to the real Kotlin standard library. Its Compose members
// (text-selection helpers of copied library code, a simple layout) are at the end.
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

    /** InputStream.copyTo(out, bufferSize) */
    public static long u(InputStream in, OutputStream out, int bufferSize) {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, bufferSize);
    }

    // ---- Compose text-selection helpers and a simple layout (copied library code) ----

    /** The position of a selection handle of the field at the given offset: no layout here, so none. */
    public static long k(Object manager, long offset, int textOffset, boolean isStart) {
        return y0.c_2.d;
    }

    /** The horizontal position of an offset on its line: no layout here, so the line's start. */
    public static float U(Object layoutResult, int offset, boolean isStart, boolean reversed) {
        return 0f;
    }

    /** A simple layout of the modifier around the content */
    public static void f(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function2<?, ?, ?> content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        host.BagCalls.box(modifier, content, composer);
    }
}
