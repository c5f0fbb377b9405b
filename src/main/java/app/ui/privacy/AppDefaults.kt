package app.ui.privacy

import androidx.compose.runtime.Composable

/** What the app shows under its theme: the privacy-consent gate, then the home screen. */
object AppDefaults {
    @JvmField
    val defaultState: @Composable () -> Unit = { app.ui.gateway.AppContent() }
}
