// Stand-in (not the app's code): the shrinker's bag class w5.a0_2. The members here are its Kotlin
// standard-library part (closeFinally, File.writeText, File.writeBytes), handing on to kotlin.io;
// its Compose members belong to the Compose stand-ins.
package w5;

import java.io.Closeable;
import java.io.File;

public class a0_2 {
    /** closeFinally */
    public static void Y(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** File.writeText (UTF-8) */
    public static void J1(File file, String text) {
        kotlin.io.FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
    }

    /** File.writeBytes */
    public static void I1(File file, byte[] bytes) {
        kotlin.io.FilesKt.writeBytes(file, bytes);
    }
}
