// Stand-in (not the app's code): DisposableEffectScope under its obfuscated name. The real scope is
// final, so the effect adapters (j0.x0_2.a) give the app's effect lambdas one of these; onDispose
// makes the result as the real scope does.
package j0;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function0;

public class v0_2 {
    public final DisposableEffectResult onDispose(Function0<?> onDisposeEffect) {
        return onDisposeEffect::invoke;
    }
}
