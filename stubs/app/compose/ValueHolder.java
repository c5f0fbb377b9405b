// Stand-in (not the app's code): the runtime's State under a project-style name.
package app.compose;

public interface ValueHolder<T> extends androidx.compose.runtime.State<T> {
}
