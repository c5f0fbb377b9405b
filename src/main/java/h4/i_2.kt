package h4

import androidx.compose.runtime.Composable
import ad.ui.AppBarLambda

/** The ad page's top bar title (app.gateway.ui.ScreenContentLambda kind 1). */
object i_2 {
    @JvmField val a: q0.b_2 = q0.b_2.instance(-1451620204, false, @Composable { AppBarLambda.adTitleBar.Content() })
}
