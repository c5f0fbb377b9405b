/*
 * Turns the values of an output editing form into an OutputConfig when the user saves. invoke
 * reads each form state once and picks the OutputConfig subclass for the selected connection type.
 * It then replaces the edited entry in the gateway's outputs list, or appends a new one, and hands
 * that list to the view model. Afterwards it copies the saved connection details into
 * lastOutputDefaults on the engine state, and it calls onSaved only after both updates.
 */
package app.ui.gateway2

import app.gateway2.GatewayUiState
import app.gateway2.OutputDefaults
import app.gateway2.copy
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import androidx.compose.runtime.MutableState as m1_2
import androidx.compose.runtime.State as s3_2
import java.util.UUID

/**
 * A null config means a new output is being created; a non-null one is the entry being edited, and
 * its id is kept.
 */
internal class SaveOutputConfigAction(
    private val config: OutputConfig?,
    private val viewModel: GatewayViewModel,
    private val onSaved: () -> Unit,
    private val connectionType: m1_2<ConnectionType>,
    private val nameField: m1_2<kotlin.String>,
    private val tcpClientHost: m1_2<kotlin.String>,
    private val tcpClientPort: m1_2<kotlin.String>,
    private val tcpServerPort: m1_2<kotlin.String>,
    private val serialPort: m1_2<kotlin.String>,
    private val baudRate: m1_2<kotlin.Int>,
    private val dataBits: m1_2<kotlin.Int>,
    private val stopBits: m1_2<kotlin.Int>,
    private val parity: m1_2<kotlin.Int>,
    private val filePath: m1_2<kotlin.String>,
    private val mqttHost: m1_2<kotlin.String>,
    private val mqttPort: m1_2<kotlin.String>,
    private val mqttClientId: m1_2<kotlin.String>,
    private val mqttUsername: m1_2<kotlin.String>,
    private val mqttPassword: m1_2<kotlin.String>,
    private val mqttTopic: m1_2<kotlin.String>,
    private val mqttQos: m1_2<kotlin.Int>,
    private val fileRotateSize: m1_2<Long>,
    private val enabled: m1_2<kotlin.Boolean>,
    private val retained: m1_2<kotlin.Boolean>,
    private val udpHost: m1_2<kotlin.String>,
    private val tcpClientFlag: m1_2<kotlin.Boolean>,
    private val tcpClientOption: m1_2<kotlin.Boolean>,
    private val gatewayState: s3_2<GatewayUiState>
) : () -> Unit {
    override fun invoke() {
        // Each field is read once up front, so the built config reflects a single snapshot of the
        // form.
        val ct = connectionType.value
        val name = nameField.value
        val host = tcpClientHost.value
        val port = tcpClientPort.value
        val serverPort = tcpServerPort.value
        val port2 = serialPort.value
        val baud = baudRate.value
        val dataBits = this.dataBits.value
        val stopBits = this.stopBits.value
        val parity = this.parity.value
        val filename = filePath.value
        val mqttHost = this.mqttHost.value
        val mqttPort = this.mqttPort.value
        val clientId = mqttClientId.value
        val username = mqttUsername.value
        val password = mqttPassword.value
        val topic = mqttTopic.value
        val qos = mqttQos.value
        val maxSize = fileRotateSize.value
        var id = (config)?.id
        val enabled = this.enabled.value
        val retained = this.retained.value
        val upHost = udpHost.value
        val tcpClientFlag = this.tcpClientFlag.value
        val tcpClientOption = this.tcpClientOption.value
        // New outputs get a time-based id with a short random suffix
        if (id == null) {
            id = "out-${System.currentTimeMillis()}-${UUID.randomUUID().toString().take(5)}"
        }
        // A blank or whitespace-only name falls back to the connection type's label string, so a
        // name of "  " is saved as that label.
        val n = if (name.isBlank()) viewModel.appContext.getString(ct.labelRes) else name
        // Port fields go through toIntOrNull without trimming, so "abc", "" or " 9090" all fall
        // back to the type's default: 9090 for TCP client, 9091 for TCP server, 1883 for MQTT and
        // 8888 for UDP.
        val result = when (ct) {
            ConnectionType.TCP_CLIENT -> OutputConfig.TcpClient(
                id,
                n,
                host.trim(),
                port.toIntOrNull() ?: 9090,
                enabled,
                retained,
                upHost,
                tcpClientFlag,
                tcpClientOption
            )
            ConnectionType.TCP_SERVER -> OutputConfig.TcpServer(
                id,
                n,
                serverPort.toIntOrNull() ?: 9091,
                enabled
            )
            ConnectionType.SERIAL -> OutputConfig.Serial(
                id,
                n,
                port2.trim(),
                baud,
                dataBits,
                stopBits,
                parity,
                enabled
            )
            ConnectionType.FILE -> OutputConfig.File(
                id,
                n,
                filename.trim(),
                enabled,
                maxSize
            )
            // Host, client id and topic are trimmed, but username and password are kept exactly as
            // typed; a blank client id becomes gw-out- followed by the current time in
            // milliseconds.
            ConnectionType.MQTT -> OutputConfig.Mqtt(
                id,
                n,
                mqttHost.trim(),
                mqttPort.toIntOrNull() ?: 1883,
                clientId.trim().ifBlank { "gw-out-${System.currentTimeMillis()}" },
                username,
                password,
                topic.trim(),
                qos,
                enabled
            )
            // Unlike the other subclasses, this constructor takes the port before the id.
            ConnectionType.UDP -> OutputConfig.Udp(
                port.toIntOrNull() ?: 8888,
                id,
                n,
                host.trim(),
                enabled
            )
            // BLE and sensor outputs keep only id, name and enabled, and the other form fields are
            // not saved for them.
            ConnectionType.BLE -> OutputConfig.Ble(
                id,
                n,
                enabled
            )
            ConnectionType.SENSOR -> OutputConfig.Sensor(
                id,
                n,
                enabled
            )
        }
        val currentList = gatewayState.value.outputs.toMutableList()
        // When editing, the entry with the same id is replaced in place, so list order is kept; if
        // no entry has that id, the list stays as it was and the edit is not added.
        if (config != null) {
            val idx = currentList.indexOfFirst { it.id == config.id }
            if (idx >= 0) currentList[idx] = result
        } else {
            currentList.add(result)
        }
        // The rebuilt list goes to applyFilterList, and gatewayState itself is not written here.
        viewModel.applyFilterList(currentList)
        val engineState = viewModel.engineState
        // When no defaults were recorded earlier, this fixed set is the base that the saved type's
        // values are merged into.
        var defaults = engineState.value.lastOutputDefaults ?: OutputDefaults(
            "192.168.1.100",
            9090,
            9091,
            "",
            0L,
            "broker.emqx.io",
            1883,
            "",
            "",
            "",
            "gateway/out",
            0,
            "192.168.1.100",
            8888
        )
        // Only the saved type's fields are overwritten, so defaults from other types persist;
        // saving an MQTT output, for example, keeps an earlier TCP client host. Serial, BLE and
        // sensor saves leave the defaults unchanged.
        defaults = when (result) {
            is OutputConfig.TcpClient -> defaults.copy(tcpClientHost = result.host, tcpClientPort = result.port)
            is OutputConfig.TcpServer -> defaults.copy(tcpServerPort = result.port)
            is OutputConfig.Serial -> defaults
            is OutputConfig.File -> defaults.copy(filePath = result.filename, fileMaxSizeBytes = result.maxFileSizeBytes)
            is OutputConfig.Mqtt -> defaults.copy(mqttHost = result.host, mqttPort = result.port, mqttClientId = result.clientId, mqttUsername = result.username, mqttPassword = result.password, mqttTopic = result.topic, mqttQos = result.qos)
            is OutputConfig.Udp -> defaults.copy(udpHost = result.host, udpPort = result.port)
            is OutputConfig.Ble -> defaults
            is OutputConfig.Sensor -> defaults
        }
        // copy keeps the rest of the engine state and swaps only lastOutputDefaults.
        engineState.value = engineState.value.copy(lastOutputDefaults = defaults)
        onSaved()
    }
}
