// Stand-in (not the app's code): a holder of static members merged from libraries under a project-style
// name. composableLambda and composableLambdaInstance make composable lambdas (the runtime's
// composableLambdaInstance; see q0.b_2); closeFinally is kotlin.io's (as w5.a0_2.Y).
package icons;

public final class AppIcons {
    private AppIcons() {
    }

    public static q0.b_2 composableLambda(boolean tracked, int key, Object block) {
        return q0.b_2.instance(key, tracked, block);
    }

    public static q0.b_2 composableLambdaInstance(boolean tracked, int key, Object block) {
        return q0.b_2.instance(key, tracked, block);
    }

    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
