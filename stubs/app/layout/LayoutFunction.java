// Stand-in (not the app's code): the runtime's ComposableLambda under a project-style name (= layout.LayoutFunction).
package app.layout;

public interface LayoutFunction extends androidx.compose.runtime.internal.ComposableLambda {
}
