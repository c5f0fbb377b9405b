package ad.ui

import androidx.compose.runtime.Composable

/** The ad page's shared slots: its top bar's back icon. */
object AdSingletons {
    @JvmField val iconButtonContent: @Composable () -> Unit = { AppBarLambda.backBar.Content() }
}
