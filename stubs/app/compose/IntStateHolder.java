// Stand-in (not the app's code): the runtime's MutableIntState under a project-style name; update(v)
// sets it.
package app.compose;

public interface IntStateHolder extends StateHolder, androidx.compose.runtime.MutableIntState {
    default void update(int value) {
        setIntValue(value);
    }
}
