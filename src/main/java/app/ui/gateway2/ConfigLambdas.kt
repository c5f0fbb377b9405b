package app.ui.gateway2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import app.ui.theme.iconColor
import app.ui.theme.textColor
import com.torsavo.zaltavel.R

/** A fixed text of the config pages (a title, label or button). */
internal fun configText(res: Int): @Composable () -> Unit = { Text(stringResource(res), color = textColor()) }

/** A field's example value, as the config pages' placeholders show it. */
internal fun configHint(hint: String): @Composable () -> Unit = { Text(hint) }

internal fun configIcon(icon: ImageVector): @Composable () -> Unit = { Icon(icon, contentDescription = null, tint = iconColor()) }

/**
 * The config pages' fixed pieces that ConfigKeys (the icons of their rows and bars) and ExtrasKeys
 * (the input page's title and back arrow, the fields' example values and the forms' labels) hold.
 */
object ConfigLambdas {
    @JvmField val titleKeyLambda = configIcon(Icons.Filled.Refresh)
    @JvmField val summaryKeyLambda = configIcon(Icons.Filled.Save)
    @JvmField val rateKeyLambda = configIcon(Icons.Filled.Delete)
    @JvmField val countKeyLambda = configIcon(Icons.Filled.Info)
    @JvmField val limitKeyLambda = configIcon(Icons.Filled.Lock)
    @JvmField val offsetKeyLambda = configIcon(Icons.Filled.Send)
    @JvmField val weightKeyLambda = configIcon(Icons.Filled.Share)
    @JvmField val scaleKeyLambda = configIcon(Icons.Filled.PlayArrow)
    @JvmField val shiftKeyLambda = configIcon(Icons.Filled.Stop)
    @JvmField val authKeyLambda = configText(R.string.input_config_title)
    @JvmField val baseUrlKeyLambda = configIcon(Icons.AutoMirrored.Filled.ArrowBack)
    @JvmField val clientIdKeyLambda = configHint("android-gw-12345")
    @JvmField val deviceKeyLambda = configHint("/dev/ttyS0")
    @JvmField val enabledKeyLambda = configText(R.string.output_edit_enable_channel)
    @JvmField val flagKeyLambda = configText(R.string.input_config_tcp_client_auto_reconnect)
    @JvmField val gatewayKeyLambda = configHint("gateway/gnss")
    @JvmField val hostKeyLambda = configHint("broker.emqx.io")
    @JvmField val intervalKeyLambda = configText(R.string.output_edit_title_new)
    @JvmField val jobKeyLambda = configText(R.string.output_edit_title_edit)
    @JvmField val keyKeyLambda = configHint("******")
    @JvmField val labelKeyLambda = configText(R.string.output_edit_channel_name)
    @JvmField val defaultKeyLambda = configText(R.string.input_config_type_label)
    @JvmField val nameKeyLambda = configHint("root")
    @JvmField val originKeyLambda = configHint("ssh.example")
    @JvmField val portKeyLambda = configHint("1883")
    @JvmField val queueKeyLambda = configHint("8080")
    @JvmField val routeKeyLambda = configHint("22")
    @JvmField val sessionKeyLambda = configText(R.string.input_config_save)
    @JvmField val timeoutKeyLambda = configText(R.string.output_edit_save)
    @JvmField val unitKeyLambda = configText(R.string.output_edit_file_params)
}

/** The config forms' section titles, as ConfigKeys, ExtrasKeys and MiscKeys hold them. */
object ConfigSection {
    @JvmField val secondaryKeyLambda = configText(R.string.input_config_tcp_client_params)
    @JvmField val tagKeyLambda = configText(R.string.input_config_tcp_server_params)
    @JvmField val stampKeyLambda = configText(R.string.output_edit_udp_params)
    @JvmField val groupKeyLambda = configText(R.string.input_config_mqtt_params)
    @JvmField val pathKeyLambda = configText(R.string.input_config_serial_params)
    @JvmField val valueKeyLambda = configText(R.string.input_config_ssh_params)
    @JvmField val writeKeyLambda = configText(R.string.input_config_telnet_params)
    @JvmField val extraKeyLambda = configText(R.string.output_edit_sensor_params)
}
