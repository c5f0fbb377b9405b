package gateway

import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.gateway2.ConnectionType
import app.ui.gateway2.InputConfigMode
import app.ui.gateway2.textFieldColors
import com.torsavo.zaltavel.R
import host.Lowered

/** The output form's kinds and its text fields' colours. */
object OutputEditKt {
    @JvmField
    val options: List<ConnectionType> = app.ui.gateway2.options

    @JvmStatic
    fun textFieldColors(composer: Composer): TextFieldColors = Lowered.value(composer) { textFieldColors() }
}

/** The input form's kinds. */
object InputListKt {
    @JvmField
    val items: List<InputConfigMode> = InputConfigMode.entries
}

/** The placeholders of the channel forms' fields. */
object GatewayContents {
    @JvmField
    val channelNameLabel: @Composable () -> Unit = { Text(stringResource(R.string.output_edit_channel_name)) }

    @JvmField
    val listenPortLabel: @Composable () -> Unit = { Text(stringResource(R.string.output_edit_tcp_server_port_placeholder)) }
}
