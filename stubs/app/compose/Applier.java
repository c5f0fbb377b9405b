// Stand-in (not the app's code): the runtime's Applier under a project-style name (= androidx.compose.runtime.Applier).
package app.compose;

public interface Applier<N> extends androidx.compose.runtime.Applier<N> {
}
