// Stand-in (not the app's code): StructuralEqualityPolicy under a project-style name (= j0.v3_2).
package app.sensor

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object SnapshotPolicy {
    @JvmField
    val instance: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
