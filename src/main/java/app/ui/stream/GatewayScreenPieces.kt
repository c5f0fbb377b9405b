package app.ui.stream

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import host.Lowered

/** The home page's top bar actions (kind 4) under this package's name. */
typealias NetConfigLambda = app.ble.ui.NetConfigLambda

/** The home page's top bar title (GatewayScreenContent): the app's name. */
object GatewayScreenSingletons {
    @JvmField
    val content: @Composable () -> Unit = { Text(stringResource(R.string.app_name), color = AboutColors.onTopBarColor()) }
}

/** A top bar's icon button running [onClick]; kind 21 is the filter button of the home page's bar. */
class IconButtonContent(private val onClick: () -> Unit, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = Lowered.compose(composer) {
        IconButton(onClick = onClick) {
            Icon(app.common.AppIcons.filter(), stringResource(R.string.common_filter), tint = AboutColors.onTopBarColor())
        }
    }
}
