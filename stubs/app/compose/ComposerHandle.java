// Stand-in (not the app's code): the Composer under a project-style name (= androidx.compose.runtime.Composer).
package app.compose;

public interface ComposerHandle extends Composer {
}
