/*
 * Stores progress in the view model's scanState by replacing it with a copy that holds the latest
 * done count as sent and the latest total. Both mode branches do the same thing.
 */
package app.gateway2

import app.data.LogLevel
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class ProgressUpdateHandler(
    private val viewModel: GatewayViewModel,
    private val mode: Int
) {
    fun updateProgress(done: Int, total: Int) {
        when (mode) {
            0 -> {
                val y = viewModel.scanState
                y.value = y.value.copy(sent = done, total = total)
            }
            else -> {
                val y = viewModel.scanState
                y.value = y.value.copy(sent = done, total = total)
            }
        }
    }

    fun logMessage(level: LogLevel, msg: String) {
        // Log messages are dropped.
    }
}
