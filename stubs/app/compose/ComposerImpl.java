// Stand-in (not the app's code): ComposerImpl under a project-style name; one class chain with j0.b0_2.
package app.compose;

public class ComposerImpl extends b0_2 {
    protected ComposerImpl(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
