// Stand-in (not the app's code): SkippableUpdater under another name (= j0.v2_2).
package compose;

public class SkippableUpdater extends j0.v2_2 {
    public SkippableUpdater(androidx.compose.runtime.Composer composer) {
        super(composer);
    }
}
