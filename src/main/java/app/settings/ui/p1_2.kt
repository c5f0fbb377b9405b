package app.settings.ui

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import ad.ui.AppBarLambda
import ad.ui.CopyAdContentAction
import com.torsavo.zaltavel.data.model.AdConfig
import p1.e1_2

/** The ad page's top bar actions (app.gateway.ui.ScreenContentLambda kind 1): the copy icon, while the ad has content to copy. */
class p1_2(private val state: Any?, private val config: AdConfig, private val clipboard: e1_2, private val context: Context,
           private val variant: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = host.Lowered.compose(composer) {
        if (config.cpInfo.isNotBlank()) IconButton(onClick = CopyAdContentAction(clipboard, config, context, 1)) { AppBarLambda.copyBar.Content() }
    }
}
