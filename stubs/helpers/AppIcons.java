// Stand-in (not the app's code): a holder of static members merged from libraries under a project-style
// name. composableLambda and composableLambdaInstance make composable lambdas (the runtime's
// composableLambdaInstance; see q0.b_2); compareValues is kotlin.comparisons'.
package helpers;

public final class AppIcons {
    private AppIcons() {
    }

    public static q0.b_2 composableLambda(boolean tracked, int key, Object block) {
        return q0.b_2.instance(key, tracked, block);
    }

    public static q0.b_2 composableLambdaInstance(boolean tracked, int key, Object block) {
        return q0.b_2.instance(key, tracked, block);
    }

    /** kotlin.comparisons.compareValues */
    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
