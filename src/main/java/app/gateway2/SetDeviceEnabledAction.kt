/*
 * Persists the enabled flag with SaveBooleanSettingJob on the IO dispatcher; no view-model state
 * is changed afterwards.
 */
package app.gateway2

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setDeviceEnabled(viewModel: GatewayViewModel, enabled: Boolean) {
    withContext(Dispatchers.IO) {
        app.settings.SaveBooleanSettingJob(viewModel.configRepository, enabled).run()
    }
}
