package app.sensor

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import app.ui.gateway2.SettingsContentLambda
import com.torsavo.zaltavel.R

// The titles of GatewayScreenContent's four top bars: the motion page, the environment page
// (sensor/more), the NFC page and the network page.

object FirstTabComposableCache {
    @JvmField val cachedLambda0: Any = Theme.styleOne
}

object SecondTabComposableCache {
    @JvmField val cachedLambda0: Any = StateKeyHolder.keyI
}

object ThirdTabComposableCache {
    @JvmField val cachedLambda0: @Composable () -> Unit = {
        Text(text = ResultUtils.localizedString(R.string.sensor_nfc_title), color = AboutColors.primaryColor())
    }
}

object GatewayComposableCache {
    @JvmField val cachedLambda0: Any = Theme.styleFour
}

/** A top bar's back button running [onBack]; [kind] is the bar it stands in. */
class ActionLambda(private val onBack: () -> Unit, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = host.Lowered.compose(composer) {
        IconButton(onClick = onBack) { CameraPrefKeys.prefKey() }
    }
}

/** A top bar's actions ([SettingsContentLambda]'s row) as the composable lambda that a bar's slot takes. */
internal fun SettingsContentLambda.asBlock(): @Composable RowScope.() -> Unit = { this@asBlock(this) }
