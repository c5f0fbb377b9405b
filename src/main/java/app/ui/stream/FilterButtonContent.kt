/*
 * Draws the filter icon with the common_filter string as its label. It uses the active tint only
 * when the button is both enabled and active, and the inactive tint otherwise.
 */
package app.ui.stream

import androidx.compose.runtime.Composer
import app.compose.ComposerImpl
import app.gnss.IconKt.Icon
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R

class FilterButtonContent(private val enabled: Boolean, private val active: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags show no new inputs and the composer can skip, the earlier output
        // is kept.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(
                AppIcons.filter(), ResultUtils.stringResource(R.string.common_filter, composer), null,
                if (enabled && active) TintColors.activeTint(composer as ComposerImpl, -667346340, composer, false)
                else TintColors.inactiveTint(composer as ComposerImpl, -667346327, composer, false),
                composer, 0, 4
            )
        }
    }
}
