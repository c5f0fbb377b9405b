/*
 * Passes the key to the forwarding engine's fetchData and returns its result, routing progress
 * into scanState.
 */
package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class FetchDataTask(
    private val viewModel: GatewayViewModel,
    private val key: String
) {
    suspend fun run(): Any? {
        return viewModel.forwardingEngine.fetchData(key, ProgressUpdateHandler(viewModel, 0)::updateProgress)
    }
}
