// Stand-in (not the app's code): the runtime's MutableLongState under a project-style name; get() and
// set(v) read and write longValue.
package app.compose;

public interface MutableLongState extends LongState, androidx.compose.runtime.MutableLongState {
    default long get() {
        return getLongValue();
    }

    default void set(long value) {
        setLongValue(value);
    }
}
