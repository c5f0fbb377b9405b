// Stand-in (not the app's code): Composer.Empty under a project-style holder name (= j0.l_2.b, the real sentinel).
package app.compose;

public final class Composers {
    public static final Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();

    private Composers() {
    }
}
