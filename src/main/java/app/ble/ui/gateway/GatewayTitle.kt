package app.ble.ui.gateway

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.gateway.AboutColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/** The home bar's title: the app's name. */
@Composable
fun GatewayTitle() = Text(stringResource(R.string.app_name), color = AboutColors.onTopBarColor(), maxLines = 1)

/** The home bar's navigation icon, running [onClick]. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun GatewayNavigationIcon(viewModel: GatewayViewModel, onClick: () -> Unit) =
    IconButton(onClick = onClick) { Icon(Icons.Filled.Menu, null, tint = AboutColors.onTopBarColor()) }
