/*
 * Saves the string list through SaveStringListJob on the IO dispatcher, then calls saveKey in the
 * caller's context, so the key is written only after the list job returns.
 */
package app.gateway2

import app.settings.SaveStringListJob
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveListAndKeyTask(
    private val viewModel: GatewayViewModel,
    private val items: List<String>,
    private val key: String
) {
    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            SaveStringListJob(repo, items).run()
        }
        repo.saveKey(key)
    }
}
