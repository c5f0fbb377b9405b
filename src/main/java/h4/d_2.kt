package h4

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import ad.ui.AppBarLambda

/** A top bar's navigation icon: the back arrow, running [onClick]. */
class d_2(private val onClick: Function0<*>, private val variant: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = host.Lowered.compose(composer) {
        IconButton(onClick = { onClick() }) { AppBarLambda.backBar.Content() }
    }
}
