// Stand-in (not the app's code): the runtime's ComposableLambda under a project-style name. Every value
// of it is a q0.b_2, a real composable lambda (see there).
package layout;

public interface LayoutFunction extends androidx.compose.runtime.internal.ComposableLambda {
}
