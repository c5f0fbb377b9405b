// Stand-in (not the app's code): Composer.Empty under the project-style holder runtime.Composers.
package runtime;

public final class Composers {
    public static final Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();

    private Composers() {
    }
}
