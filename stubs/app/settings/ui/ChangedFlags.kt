// Stand-in (not the app's code): runtime functions under a project-style name: updateChangedFlags,
// mutableStateOf (newState), derivedStateOf, CompositionLocalProvider (provideLocals). The states are
// real ones (see j0.s1_2).
package app.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object ChangedFlags {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = c0.k1_2.V(flags)

    @JvmStatic
    fun <T> newState(value: T, policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()): j0.s1_2<T> =
        j0.s1_2.create(value, policy)

    @JvmStatic
    fun <T> derivedStateOf(calculation: () -> T, policy: SnapshotMutationPolicy<T>): j0.s1_2<T> =
        j0.s1_2.of(androidx.compose.runtime.derivedStateOf(policy, calculation))

    /** CompositionLocalProvider(*values, content) */
    @JvmStatic
    fun provideLocals(values: Array<out Any?>, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        app.compose.b2_2.provide(values, content, composer, changed)
    }
}
