/*
 * Hands the chart parameters and the view model's configuration repository to SaveChartParams on
 * the IO dispatcher, suspending until it returns.
 */
package app.gateway2

import app.settings.SaveChartParams
import com.torsavo.zaltavel.data.model.ChartParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveChartParamsTask(
    private val viewModel: GatewayViewModel,
    private val params: ChartParams
) {
    suspend fun run() {
        val repo = viewModel.configRepository
        withContext(Dispatchers.IO) {
            SaveChartParams(repo, params)
        }
    }
}
