// Stand-in (not the app's code): the runtime functions of app.settings.ui.ChangedFlags under the same
// name in another package (one implementation: that one).
package app.sensor

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object ChangedFlags {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = app.settings.ui.ChangedFlags.updateChangedFlags(flags)

    @JvmStatic
    fun <T> newState(value: T, policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()): j0.s1_2<T> =
        app.settings.ui.ChangedFlags.newState(value, policy)
}
