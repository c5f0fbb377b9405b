// Stand-in (not the app's code): the runtime's State under one of its names (app.compose.s3_2, State,
// ReadableState). The values are real states: see j0.s1_2.
package app.compose;

public interface State<T> extends androidx.compose.runtime.State<T> {
}
