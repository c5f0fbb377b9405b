package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R

/** GatewayScreenComposableCache's two icon slots: the icon of a button that opens its part, and of one that closes it. */
object CacheIcons {
    @JvmField val open: @Composable () -> Unit = { Icon(Icons.Filled.Add, stringResource(R.string.common_add), tint = AboutColors.mainUsed) }
    @JvmField val close: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.common_close), tint = AboutColors.mainUsed) }
}
