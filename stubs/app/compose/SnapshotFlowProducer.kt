// Stand-in (not the app's code): the body of the runtime's snapshotFlow under a project-style name: a
// flow body that emits what the block reads, again each time a state it read changes (the real
// snapshotFlow does the observing).
package app.compose

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SnapshotFlowProducer(private val block: () -> Any?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(snapshotFlow(block))
    }
}
