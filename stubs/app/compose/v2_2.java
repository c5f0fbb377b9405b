// Stand-in (not the app's code): SkippableUpdater under another name (= j0.v2_2).
package app.compose;

public class v2_2 extends j0.v2_2 {
    public v2_2(androidx.compose.runtime.Composer composer) {
        super(composer);
    }
}
