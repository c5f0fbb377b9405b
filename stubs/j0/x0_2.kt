// Stand-in (not the app's code): the runtime's EffectsKt under its obfuscated name: a = DisposableEffect,
// f = LaunchedEffect, h = createCompositionCoroutineScope. They run the real effects; the app's
// DisposableEffect lambdas get a j0.v0_2 scope, since the real scope is final (real Kotlin effects typed
// on the real scope get the real one).
package j0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope

object x0_2 {
    /** DisposableEffect(key1) { effect } */
    @JvmStatic
    fun a(key1: Any?, effect: Function1<*, *>, composer: Composer) {
        @Suppress("UNCHECKED_CAST")
        val block = effect as Function1<Any?, Any?>
        val real = takesRealScope(effect)
        val body: DisposableEffectScope.() -> DisposableEffectResult = {
            block(if (real) this else app.compose.v0_2()) as DisposableEffectResult
        }
        RuntimeCalls.disposableEffect(key1, body, composer)
    }

    /** LaunchedEffect(*keys) { block } */
    @JvmStatic
    fun f(keys: Array<*>, block: suspend CoroutineScope.() -> Unit, composer: Composer) {
        RuntimeCalls.launchedEffect(keys, block as Function2<*, *, *>, composer)
    }

    /** createCompositionCoroutineScope(EmptyCoroutineContext, composer): the scope of rememberCoroutineScope */
    @JvmStatic
    fun h(composer: Composer): CoroutineScope = RuntimeCalls.compositionCoroutineScope(composer)

    /** Whether an effect is real Kotlin code typed on the real DisposableEffectScope. */
    private fun takesRealScope(effect: Any): Boolean = effect.javaClass.declaredMethods.any {
        it.name == "invoke" && it.parameterCount == 1 && it.parameterTypes[0] == DisposableEffectScope::class.java
    }
}
