// Stand-in (not the app's code): runtime effects under project-style and obfuscated names:
// app.compose.x0_2.a = DisposableEffect (= j0.x0_2), Effects.sideEffect = SideEffect,
// Effects.launchedEffect = LaunchedEffect; ComposeEffects: updateChangedFlags, mutableStateOf,
// rememberUpdatedState, LaunchedEffect, and material3's IconButton. The states are real ones (see j0.s1_2).
package app.compose

import androidx.compose.runtime.Composer
import j0.RuntimeCalls
import androidx.compose.runtime.SnapshotMutationPolicy
import kotlinx.coroutines.CoroutineScope

object x0_2 {
    /** DisposableEffect(key1) { effect } */
    @JvmStatic
    fun a(key1: Any?, effect: Function1<*, *>, composer: Composer) = j0.x0_2.a(key1, effect, composer)
}

object Effects {
    @JvmStatic
    fun sideEffect(effect: () -> Unit, composer: Composer) = RuntimeCalls.sideEffect(effect, composer)

    @JvmStatic
    fun launchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
        RuntimeCalls.launchedEffect(key1, block as Function2<*, *, *>, composer)
}

object ComposeEffects {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = c0.k1_2.V(flags)

    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): j0.s1_2<T> = j0.s1_2.create(value, policy)

    @JvmStatic
    fun <T> rememberUpdatedState(value: T, composer: Composer): j0.s1_2<T> {
        @Suppress("UNCHECKED_CAST")
        return c0.k1_2.R(value, composer) as j0.s1_2<T>
    }

    @JvmStatic
    fun launchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
        Effects.launchedEffect(key1, block, composer)

    /** material3 IconButton (= c0.k1_2.i) */
    @JvmStatic
    fun iconButton(
        onClick: () -> Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
        content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = c0.k1_2.i(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
}
