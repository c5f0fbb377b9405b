// Stand-in (not the app's code): ComposerImpl under a project-style name; the most derived class of the
// j0.b0_2 chain, the one that j0.b0_2.wrap makes.
package app.compose;

public final class ComposerState extends ComposerImpl {
    public ComposerState(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
