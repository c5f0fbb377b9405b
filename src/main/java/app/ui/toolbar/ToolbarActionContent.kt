package app.ui.toolbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.SettingsColors
import com.torsavo.zaltavel.R

/** The refresh action's icon of a page's top bar. */
val ToolbarActionContent: @Composable () -> Unit = {
    Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.common_refresh), tint = SettingsColors.accent())
}
