// Stand-in (not the app's code): the runtime's LongState under a project-style name.
package app.compose;

public interface LongState extends androidx.compose.runtime.LongState {
}
