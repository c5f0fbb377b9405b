// Stand-in (not the app's code): an R8 bag under a project-style name (= w5.a0_2). composableLambda
// makes a composable lambda (composableLambdaInstance; see q0.b_2); closeFinally is w5.a0_2.Y.
package w5;

import java.io.Closeable;

public final class AppIcons {
    private AppIcons() {
    }

    public static q0.b_2 composableLambda(boolean tracked, int key, Object block) {
        return q0.b_2.instance(key, tracked, block);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        a0_2.Y(closeable, cause);
    }
}
