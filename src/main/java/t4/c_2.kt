package t4

import androidx.compose.runtime.Composer
import app.ui.theme.AboutColors

/** The palette's colours as the lowered code reads them (packed), under this package's name. */
object c_2 {
    /** The top bar's container. */
    @JvmStatic fun b(composer: Composer?): Long = AboutColors.topBarColor(composer)

    /** The accent (an enabled action's tint). */
    @JvmStatic fun e(composer: Composer?): Long = AboutColors.accent(composer)

    /** The primary text. */
    @JvmStatic fun f(composer: Composer?): Long = AboutColors.textPrimary(composer)

    /** The secondary text (a dimmed action's tint before its alpha). */
    @JvmStatic fun g(composer: Composer?): Long = AboutColors.textSecondary(composer)

    /** The secondary text. */
    @JvmStatic fun h(composer: Composer?): Long = AboutColors.textSecondary(composer)
}
