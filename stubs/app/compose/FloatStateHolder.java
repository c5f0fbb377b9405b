// Stand-in (not the app's code): the runtime's MutableFloatState under a project-style name (j0.p1_2 is one).
package app.compose;

public interface FloatStateHolder extends StateHolder, ValueHolder<Float>, androidx.compose.runtime.MutableFloatState, State<Float> {
}
