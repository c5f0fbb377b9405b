/*
 * Stores the given name with configRepository.saveKey, on the caller's coroutine context.
 */
package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class ApplyProfileNameJob(private val viewModel: GatewayViewModel, private val name: String) {

    suspend fun run() {
        viewModel.configRepository.saveKey(name)
    }
}
