// Stand-in (not the app's code): a runtime state under a project-style name (the common type of the
// number states IntStateHolder, FloatStateHolder).
package app.compose;

public interface StateHolder {
}
