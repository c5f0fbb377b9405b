// Stand-in (not the app's code): ComposerImpl under a second obfuscated name; one class chain with
// j0.b0_2 (see there).
package app.compose;

public class b0_2 extends j0.b0_2 {
    protected b0_2(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
