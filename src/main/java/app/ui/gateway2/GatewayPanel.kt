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
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Save button for the gateway form. Every field is a MutableState owned by the caller; this panel
 * only reads them and never writes them back.
 */
@Composable
fun GatewayPanel(
    device: OutputConfig,
    viewModel: GatewayViewModel,
    onBack: () -> Unit,
    gatewayType: MutableState<GatewayType>,
    gatewayHost: MutableState<String>,
    gatewayPort: MutableState<String>,
    gatewayPath: MutableState<String>,
    udpAddress: MutableState<String>,
    upstreamHost: MutableState<String>,
    upstreamPort: MutableState<String>,
    k8sTransport: MutableState<K8sTransport>,
    selectedUdpCharset: MutableState<String>,
    dataBits: MutableState<String>,
    stopBits: MutableState<String>,
    baudRate: MutableState<String>,
    parity: MutableState<String>,
    prAddr: MutableState<String>,
    prPort: MutableState<String>,
    prSrc: MutableState<String>,
    prFrame: MutableState<String>,
    prMsg: MutableState<String>,
    prScirt: MutableState<String>,
    modbusGw: MutableState<String>,
    modbusPort: MutableState<String>,
    modbusScirt: MutableState<String>,
    modbusSlaveId: MutableState<String>,
    modbusKeepAlive: MutableState<Boolean>,
    currentState: State<*>,
    locked: Boolean,
) {

    // The states are read inside onClick rather than during composition, so the snapshot holds the
    // field values at the moment of the tap. currentState is State<*>, so its value is passed on
    // untyped. While locked is true the button is disabled and no save can start; it then shows
    // the accent colour at 30% alpha.
    Button(
        onClick = {
            val state = GatewayPanelState(
                gatewayType = gatewayType.value,
                gatewayHost = gatewayHost.value,
                gatewayPort = gatewayPort.value,
                gatewayPath = gatewayPath.value,
                udpAddress = udpAddress.value,
                upstreamHost = upstreamHost.value,
                upstreamPort = upstreamPort.value,
                k8sTransport = k8sTransport.value,
                selectedUdpCharset = selectedUdpCharset.value,
                dataBits = dataBits.value,
                stopBits = stopBits.value,
                baudRate = baudRate.value,
                parity = parity.value,
                prAddr = prAddr.value,
                prPort = prPort.value,
                prSrc = prSrc.value,
                prFrame = prFrame.value,
                prMsg = prMsg.value,
                prScirt = prScirt.value,
                modbusGw = modbusGw.value,
                modbusPort = modbusPort.value,
                modbusScirt = modbusScirt.value,
                modbusSlaveId = modbusSlaveId.value,
                modbusKeepAlive = modbusKeepAlive.value,
                currentState = currentState.value,
            )
            saveOutputConfigAction(
                device, state, viewModel, onBack,
            )
        },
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
        Text(stringResource(R.string.save))
    }
}
