package app.sensor

import androidx.compose.runtime.Composable
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/** The sensor gateway's screen in the slot table's shape (ad.ui.GatewayScreenLambda slot 14): the sensors' doc page. */
object SensorGatewayScreens {
    @Composable
    fun GatewayScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.gateway.SensorDocScreen(onBack)
}
