package h4

import androidx.compose.runtime.Composer
import ad.ui.ScreenContentLambda

/** A top bar's navigation icon: ad.ui.ScreenContentLambda's slot [variant] (0: the ad page's back arrow), running [onClick]. */
class d_2(private val onClick: Function0<*>, private val variant: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = ScreenContentLambda({ onClick() }, variant).invoke(composer, changed)
}
