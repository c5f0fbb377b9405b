/*
 * Renders the full-width save button of the gateway form and passes every form field state to
 * SaveOutputConfigAction, whose result becomes the click handler. The panel keeps no state of its
 * own: the caller owns all the MutableState fields, the current GatewayUiState and the locked
 * flag, and this composable only forwards them. The handler is built again each time the panel
 * recomposes.
 */
package app.ui.gateway2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.AboutColors
import app.gateway2.GatewayUiState
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * All arguments go to SaveOutputConfigAction by position, and many share a type (String, Int or
 * Boolean). Swapping two of them still compiles but sends the wrong field to the save. device may
 * be null and is forwarded without a check.
 */
@Composable
fun GatewayPanel(
    device: OutputConfig?,
    viewModel: GatewayViewModel,
    onBack: () -> Unit,
    gatewayType: MutableState<GatewayType>,
    gatewayHost: MutableState<String>,
    gatewayPort: MutableState<String>,
    gatewayPath: MutableState<String>,
    udpAddress: MutableState<String>,
    upstreamHost: MutableState<String>,
    upstreamPort: MutableState<Int>,
    k8sTransport: MutableState<Int>,
    selectedUdpCharset: MutableState<Int>,
    dataBits: MutableState<Int>,
    stopBits: MutableState<String>,
    baudRate: MutableState<String>,
    parity: MutableState<String>,
    prAddr: MutableState<String>,
    prPort: MutableState<String>,
    prSrc: MutableState<String>,
    prFrame: MutableState<String>,
    prMsg: MutableState<Int>,
    prScirt: MutableState<Long>,
    modbusGw: MutableState<Boolean>,
    modbusPort: MutableState<Boolean>,
    modbusScirt: MutableState<String>,
    modbusSlaveId: MutableState<Boolean>,
    modbusKeepAlive: MutableState<Boolean>,
    currentState: State<GatewayUiState>,
    locked: Boolean,
) {

    // The states are read when the button is tapped rather than during composition, so the save
    // holds the field values at the moment of the tap. While locked is true the button is disabled
    // and no save can start; it then shows the accent colour at 30% alpha.
    Button(
        onClick = SaveOutputConfigAction(
            device, viewModel, onBack, gatewayType, gatewayHost, gatewayPort, gatewayPath, udpAddress,
            upstreamHost, upstreamPort, k8sTransport, selectedUdpCharset, dataBits, stopBits, baudRate, parity,
            prAddr, prPort, prSrc, prFrame, prMsg, prScirt, modbusGw, modbusPort, modbusScirt, modbusSlaveId,
            modbusKeepAlive, currentState,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .height(52.dp),
        enabled = !locked,
        colors = ButtonDefaults.buttonColors(
            containerColor = AboutColors.accent(),
            disabledContainerColor = AboutColors.accent().copy(alpha = 0.3f),
        ),
    ) {
        // The label comes from R.string.save for the current configuration, so it follows the app
        // locale.
        Text(stringResource(R.string.save))
    }
}
