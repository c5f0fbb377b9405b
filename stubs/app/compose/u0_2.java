// Stand-in (not the app's code): DisposableEffectResult under another name; it is the real one.
package app.compose;

public interface u0_2 extends androidx.compose.runtime.DisposableEffectResult {
}
