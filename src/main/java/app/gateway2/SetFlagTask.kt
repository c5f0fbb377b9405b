/*
 * Writes the enabled flag through the repository's saveFlagSetting extension on the IO dispatcher,
 * suspending the caller until the write returns.
 */
package app.gateway2

import app.settings.saveFlagSetting
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetFlagTask(
    private val viewModel: GatewayViewModel,
    private val enabled: Boolean
) {
    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            repo.saveFlagSetting(enabled)
        }
    }
}
