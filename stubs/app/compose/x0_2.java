// Stand-in (not the app's code): the runtime's EffectsKt under a second obfuscated name (= j0.x0_2).
package app.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

public final class x0_2 {
    private x0_2() {
    }

    /** DisposableEffect(key1) { effect } */
    @SuppressWarnings("rawtypes")
    public static void a(Object key1, Function1 effect, Composer composer) {
        j0.x0_2.a(key1, effect, composer);
    }
}
