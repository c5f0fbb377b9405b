/*
 * Supplies fixed placeholder hints for connection settings fields (TCP client host, port and
 * pre-send text, TCP server port, serial device, file name, MQTT host) and a back arrow icon. Each
 * reads its text from string resources and its color from the theme helpers. Top-level lambdas
 * wrap these composables so they can be passed as slot content, and a selector turns an
 * OutputConfig into its name for list labels. The JvmName annotation makes Java see these members
 * on a class called FormFieldContent.
 */
@file:JvmName("FormFieldContent")

package app.ui.gateway2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.iconColor
import app.ui.theme.textColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.OutputConfig

@Composable
fun tcpClientHostField() {
    Text(
        text = stringResource(R.string.input_config_tcp_client_host_placeholder),
        color = textColor()
    )
}

@Composable
fun tcpClientPortField() {
    Text(
        text = stringResource(R.string.output_edit_tcp_client_port_placeholder),
        color = textColor()
    )
}

@Composable
fun tcpClientPreSendField() {
    // Only this hint sets bodyLarge; the other hints keep the surrounding Text style.
    Text(
        text = stringResource(R.string.input_config_tcp_client_pre_send_placeholder),
        color = textColor(),
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
fun tcpServerPortField() {
    Text(
        text = stringResource(R.string.output_edit_tcp_server_port_placeholder),
        color = textColor()
    )
}

@Composable
fun serialDeviceField() {
    Text(
        text = stringResource(R.string.input_config_serial_device_placeholder),
        color = textColor()
    )
}

@Composable
fun fileNameField() {
    Text(
        text = stringResource(R.string.output_edit_file_name_placeholder),
        color = textColor()
    )
}

@Composable
fun mqttHostField() {
    Text(
        text = stringResource(R.string.input_config_mqtt_host_placeholder),
        color = textColor()
    )
}


@Composable
fun backButton() {
    // The auto-mirrored arrow flips in right-to-left layouts, and the back string is its
    // accessibility label.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.common_back),
        tint = iconColor()
    )
}


/** The hints and back arrow above as the key holders (ConfigKeys, MiscKeys) hold them. */
@JvmField val primaryKeyLambda: @Composable () -> Unit = { backButton() }
/**
 * Each lambda only forwards to one composable above, so what it draws comes from that call rather
 * than its name: this one shows the TCP client host hint.
 */
@JvmField val sourceKeyLambda: @Composable () -> Unit = { tcpClientHostField() }
@JvmField val sinkKeyLambda: @Composable () -> Unit = { tcpClientPortField() }
@JvmField val retryKeyLambda: @Composable () -> Unit = { tcpClientPreSendField() }
@JvmField val bufferKeyLambda: @Composable () -> Unit = { tcpServerPortField() }
@JvmField val defaultConfigKeyLambda: @Composable () -> Unit = { serialDeviceField() }
@JvmField val modeKeyLambda: @Composable () -> Unit = { fileNameField() }
@JvmField val levelKeyLambda: @Composable () -> Unit = { mqttHostField() }

/**
 * The index argument is ignored, so the label depends on the name alone.
 */
val itemLabelSelector: (Int, OutputConfig) -> String = { _, it -> it.name }
