package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.gateway.RouteScreen
import com.torsavo.zaltavel.R

/** The MQTT test client page (route netservice/mqtt). */
@Composable
fun gatewayScreen(onNavigate: () -> Unit) = RouteScreen(stringResource(R.string.net_mqtt), onNavigate) {
    MqttTestPage()
}
