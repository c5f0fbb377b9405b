/*
 * Maps an integer index to one of the gateway screen composables, each given the same view model
 * and back callback. The index is fixed at construction, so one instance always draws the same
 * screen, and Content must be called from a composable context.
 */
package ad.ui

import androidx.compose.runtime.Composable
import app.screens.gatewayScreen
import app.sensor.SensorGatewayScreens
import app.sensor.SensorIoScreen
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils
import app.ui.gateway2.InputConfigScreen
import app.ui.stream.StreamContent
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * viewModel and onBack are handed unchanged to whichever screen the index selects; the class holds
 * no other state.
 */
class GatewayScreenLambda(val viewModel: GatewayViewModel, val onBack: () -> Unit, val index: Int) {
  @Composable
  fun Content() {
    // Indices 0 to 24 each name a screen; any other value, negatives included, shows the stream
    // content, so an unexpected index still draws something instead of failing.
    when (index) {
      0 -> ResultUtils.connectionScreen(viewModel, onBack)
      1 -> InputConfigScreen(viewModel, onBack)
      2 -> GatewayScreens.GatewayScreen2(viewModel, onBack)
      3 -> GatewayScreens.LogsScreen(viewModel, onBack)
      4 -> ResultUtils.toolsScreen(viewModel, onBack)
      5 -> ResultUtils.transferScreen(viewModel, onBack)
      6 -> gatewayScreen(viewModel, onBack)
      7 -> ResultUtils.ioScreen(viewModel, onBack)
      8 -> ResultUtils.modbusScreen(viewModel, onBack)
      9 -> ResultUtils.chartScreen(viewModel, onBack)
      10 -> GatewayScreens.ChartEditScreen(viewModel, onBack)
      11 -> ResultUtils.inputScreen(viewModel, onBack)
      12 -> SensorIoScreen.SensorIoContent(viewModel, onBack)
      13 -> GatewayScreens.IrGatewayScreen(viewModel, onBack)
      14 -> SensorGatewayScreens.GatewayScreen(viewModel, onBack)
      15 -> ResultUtils.nfcScreen(viewModel, onBack)
      16 -> GatewayScreens.gatewayScreen(viewModel, onBack)
      17 -> GatewayScreens.NfcCopyScreen(viewModel, onBack)
      18 -> ResultUtils.bleScreen(viewModel, onBack)
      19 -> ResultUtils.streamScreen(viewModel, onBack)
      20 -> ResultUtils.tempScreen(viewModel, onBack)
      21 -> GatewayScreens.GatewayScreen(viewModel, onBack)
      22 -> ResultUtils.ioRelay(viewModel, onBack)
      23 -> GatewayScreens.feedbackScreen(viewModel, onBack)
      24 -> ResultUtils.optionScreen(viewModel, onBack)
      else -> StreamContent(viewModel, onBack)
    }

  }
}
