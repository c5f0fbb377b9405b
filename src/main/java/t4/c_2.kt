package t4

import androidx.compose.runtime.Composer
import app.ui.theme.AboutColors

/** The palette's roles the lowered sensor cards read, packed: e secondary, f text, g hint, h accent; b the top bar. */
object c_2 {
    @JvmStatic fun b(composer: Composer?): Long = AboutColors.topBarColor(composer)
    @JvmStatic fun e(composer: Composer?): Long = AboutColors.secondaryColor(composer)
    @JvmStatic fun f(composer: Composer?): Long = AboutColors.textColor(composer)
    @JvmStatic fun g(composer: Composer?): Long = AboutColors.mutedColor(composer)
    @JvmStatic fun h(composer: Composer?): Long = AboutColors.accent(composer)
}
