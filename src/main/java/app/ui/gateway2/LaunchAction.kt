/*
 * A no-argument callback that starts the given suspend block as a new coroutine in the captured
 * scope.
 */
package app.ui.gateway2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchAction(
    private val scope: CoroutineScope,
    private val block: suspend () -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // All kinds launch the block the same way, and invoke returns without waiting for it to
        // finish.
        when (kind) {
            0 -> {
                scope.launch { block() }
            }
            1 -> {
                scope.launch { block() }
            }
            else -> {
                scope.launch { block() }
            }
        }
    }
}
