/*
 * Collects the source's interactions flow into a NetCallback that holds the shared
 * SnapshotStateList and the constant 2, suspending while the flow is collected.
 */
package app.gnss

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

class CollectFlowAction(
    private val interactionSource: MutableInteractionSource,
    private val interactions: SnapshotStateList<Interaction>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        interactionSource.interactions.collect(NetCallback(interactions, 2))
    }
}
