/*
 * Wraps one of three actions in a no-argument function, chosen by kind. Kind 0 copies one chart
 * series, kind 1 clears it, and any other kind passes index to target as an Int callback. Kinds 0
 * and 1 treat target as a GatewayViewModel and hold its chart manager's lock.
 */
package app.sensor

import app.engine.ChartSnapshot
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class GatewayBufferAction(
    val target: Any,
    val index: Int,
    val kind: Int,
) : Function0<Any> {

    /**
     * Only kind 0 yields a value; other kinds run execute and return Unit. An index outside 0..3,
     * such as 4, gives a snapshot with count 0 and no samples.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val manager = (target as GatewayViewModel).chartManager
            synchronized(manager.lock) {
                if (index >= 0 && index < 4) {
                    // Copy each sample so the snapshot is independent of later writes
                    val copies = manager.series[index].map { it.copyOf() }
                    ChartSnapshot(manager.counts[index], copies)
                } else {
                    ChartSnapshot(0, emptyList())
                }
            }
        }
        else -> execute()
    }

    fun execute() {

        if (kind == 1) {
            val manager = (target as GatewayViewModel).chartManager
            synchronized(manager.lock) {
                if (index >= 0 && index < 4) {
                    manager.series[index].clear()
                    manager.counts[index] = 0
                    // Raising version after the clear lets anything watching version notice the
                    // reset.
                    manager.version.value = manager.version.value + 1L
                }
            }
        } else {
            (target as (Int) -> Unit).invoke(index)
        }
    }
}
