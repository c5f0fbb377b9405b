// Stand-in (not the app's code): the runtime's EffectsKt under its obfuscated name: a = DisposableEffect,
// f = LaunchedEffect, h = createCompositionCoroutineScope. They run the real effects; the app's
// DisposableEffect lambdas get a j0.v0_2 scope, since the real scope is final.
package j0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public class x0_2 {
    protected x0_2() {
    }

    /** DisposableEffect(key1) { effect } */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Object key1, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key1, scope -> (DisposableEffectResult) effect.invoke(takesRealScope(effect) ? scope : new app.compose.v0_2()), composer, 0);
    }

    /** Whether an effect is real Kotlin code typed on the real DisposableEffectScope. */
    private static boolean takesRealScope(Object effect) {
        for (java.lang.reflect.Method m : effect.getClass().getDeclaredMethods()) {
            if (m.getName().equals("invoke") && m.getParameterCount() == 1
                    && m.getParameterTypes()[0] == androidx.compose.runtime.DisposableEffectScope.class) return true;
        }
        return false;
    }

    /** LaunchedEffect(*keys) { block } */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void f(Object[] keys, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(keys, block, composer, 0);
    }

    /** createCompositionCoroutineScope(EmptyCoroutineContext, composer): the scope of rememberCoroutineScope */
    public static CoroutineScope h(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }
}
