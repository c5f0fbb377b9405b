// Stand-in (not the app's code): the descriptive alias of the bag w5.a0_2. closeFinally is its Kotlin
// part (= w5.a0_2.Y); its Compose members belong to the Compose stand-ins.
package w5;

import java.io.Closeable;

public class AppIcons {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        a0_2.Y(closeable, cause);
    }
}
