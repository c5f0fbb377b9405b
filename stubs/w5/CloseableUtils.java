// Stand-in (not the app's code): kotlin.io.CloseableKt.closeFinally under the name w5.CloseableUtils.
package w5;

import java.io.Closeable;

public class CloseableUtils {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
