package gateway

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.screens.ActionIconContent
import app.ui.theme.AboutColors
import app.ui.theme.AppColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import connection.ServerProfile

/**
 * The management server's link as the gateway status item drives it: connect keeps the address
 * and starts the server's client with the key given, cancel and disconnect stop it (the app's view model).
 */
object GatewayActions {
    /** The view model that holds the link; set when it is made. */
    @Volatile @JvmStatic var viewModel: GatewayViewModel? = null

    @JvmStatic fun connect(host: String, key: String) {
        viewModel?.connectServer(host.trim(), key)
    }

    @JvmField val Disconnect: () -> Unit = { viewModel?.disconnectServer() }

    @JvmField val Cancel: () -> Unit = { viewModel?.disconnectServer() }
}

/** The status item's colours. */
object GatewayPalette {
    val Connecting = AppColors.CONNECTING_COLOR
}

/** The status item's banners and button labels. */
object GatewayStatusContent {
    @JvmField val Connecting: @Composable () -> Unit = { Banner(stringResource(R.string.net_ftp_connecting)) }
    @JvmField val Connected: @Composable () -> Unit = { Banner(stringResource(R.string.net_ftp_connected)) }
    @JvmField val Error: @Composable () -> Unit = { Banner(stringResource(R.string.settings_server_error)) }
    @JvmField val DisconnectLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.net_test_disconnect)) }
    @JvmField val CancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }
}

@Composable
private fun Banner(text: String) = Text(text, Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = AboutColors.textPrimary())

/** The connect button's label: Connect, with the server's address when one is given. */
@Composable
fun ConnectButtonLabel(profile: ServerProfile?) {
    val host = profile?.host?.trim().orEmpty()
    Text(if (host.isEmpty()) stringResource(R.string.net_test_connect) else stringResource(R.string.net_test_connect) + " " + host)
}

/** A top bar's action icons: the primary one copies, the secondary one clears. */
object TopBarContent {
    @JvmField val PrimaryActionIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ContentCopy, contentDescription = stringResource(R.string.common_copy))
    }
    @JvmField val SecondaryActionIcon: @Composable () -> Unit = { ActionIconContent.clearIcon() }
}

/** A top bar's toggle: the check in the accent colour while [active], else in the hint colour. */
@Composable
fun ToggleActionIcon(active: Boolean) =
    Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = if (active) AppColors.accent() else AppColors.hintText())
