package app.ui.gateway

// The app's one palette under this package's name (see app.ui.theme.AboutColors).
typealias AboutColors = app.ui.theme.AboutColors


/** The title colour of the sensor unit labels (lowered callers: packed). */
object TitleColors {
    @JvmStatic
    fun textColor(composer: androidx.compose.runtime.Composer?): Long =
        j0.b0_2.unwrap(composer!!).consume(app.ui.theme.LocalAppPalette).textSecondary.value.toLong()
}
