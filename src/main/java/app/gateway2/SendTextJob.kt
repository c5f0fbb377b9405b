/*
 * Writes the given text with the view model's configRepository.writeString on the IO dispatcher;
 * run returns once that call finishes.
 */
package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendTextJob(private val viewModel: GatewayViewModel, private val text: String) {

    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            repo.writeString(text)
        }
    }
}
