// Stand-in (not the app's code): the runtime's MutableState under one of its names (j0.m1_2, app.compose.m1_2,
// MutableState, MutableState3). The values are real states: see j0.s1_2.
package app.compose;

public interface m1_2<T> extends androidx.compose.runtime.MutableState<T>, androidx.compose.runtime.State<T>, app.compose.s3_2<T>,
        app.compose.State<T>, app.compose.ReadableState<T> {
}
