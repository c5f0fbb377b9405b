/*
 * Builds an IntPreferenceWriter from the view model's configuration repository and the given value
 * on the IO dispatcher, suspending the caller until that returns.
 */
package app.gateway2

import app.settings.IntPreferenceWriter
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyIntSettingTask(
    private val viewModel: GatewayViewModel,
    private val value: Int
) {
    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            IntPreferenceWriter(repo, value)
        }
    }
}
