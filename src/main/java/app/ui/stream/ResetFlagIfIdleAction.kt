/*
 * Clears the shared flag only when the FileTransferState given at construction is not active.
 * Every branch of both nested index checks runs this same test.
 */
package app.ui.stream

import androidx.compose.runtime.MutableState
import app.gateway2.FileTransferState

class ResetFlagIfIdleAction(
    private val gatewayState: FileTransferState,
    private val flag: MutableState<Boolean>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> {
                when (index) {
                    // The active field is read from the state object captured at construction, not
                    // fetched again from the view model.
                    0 -> { if (!gatewayState.active) flag.value = false }
                    else -> { if (!gatewayState.active) flag.value = false }
                }
            }
            else -> {
                when (index) {
                    0 -> { if (!gatewayState.active) flag.value = false }
                    else -> { if (!gatewayState.active) flag.value = false }
                }
            }
        }
    }
}
