/*
 * Draws one IR button by passing its config, index, press callback and modifier unchanged to
 * GatewayScreens.renderSensorItem.
 */
package app.sensor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsavo.zaltavel.data.model.IrButtonConfig
import app.ui.gateway.GatewayScreens

@Composable
fun IrButtonComposable(
    config: IrButtonConfig,
    buttonIndex: Int,
    onPress: () -> Unit,
    modifier: Modifier = Modifier
) {
    GatewayScreens.renderSensorItem(config, buttonIndex, onPress, modifier)
}
