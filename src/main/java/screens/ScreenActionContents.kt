package screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The tool pages' top-bar action: the settings icon. */
object ScreenActionContents {
    @JvmField
    val actionIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Settings, stringResource(R.string.common_settings))
    }
}

/** One active SIM on the network page's card. */
typealias NetworkInfo = app.sensor.SimInfo

/** The network page's phone-permission hint: its button's label. */
object NetworkCardParts {
    @JvmField
    val grantButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ble_perm_grant)) }
}

/** The chart page's top bar: its action's label (clear every series). */
object GatewayTopBarParts {
    @JvmField
    val actionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.sensor_chart_clear)) }
}
