/*
 * Waits 200 ms, then moves any leftover partial received line from the view model into its
 * displayed data.
 */
package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.delay

class FlushRecvBufferJob(private val viewModel: GatewayViewModel) {

    suspend fun run() {
        delay(200)
        // Copy and clear share one lock so no text lands between them; an empty buffer yields
        // null.
        val pending = synchronized(viewModel.partialLine) {
            if (viewModel.partialLine.isNotEmpty()) {
                val text = viewModel.partialLine.toString()
                viewModel.partialLine.setLength(0)
                text
            } else {
                null
            }
        }
        if (pending != null && viewModel.matchesFilter(pending)) {
            viewModel.appendData(pending, false, LineSeparator.RECV, null)
        }
    }
}
