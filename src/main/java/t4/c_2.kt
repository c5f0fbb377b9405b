package t4

import androidx.compose.runtime.Composer
import app.ui.theme.AboutColors

/** The palette's roles the lowered sensor cards read, packed: e secondary, f text, g hint, h accent; b the top bar; c a field's border, d its surface. */
object c_2 {
    @JvmStatic fun b(composer: Composer?): Long = AboutColors.topBarColor(composer)
    @JvmStatic fun c(composer: Composer?): Long = AboutColors.outline(composer)
    @JvmStatic fun d(composer: Composer?): Long = AboutColors.surface(composer)
    @JvmStatic fun e(composer: Composer?): Long = AboutColors.secondaryColor(composer)
    @JvmStatic fun f(composer: Composer?): Long = AboutColors.textColor(composer)
    @JvmStatic fun g(composer: Composer?): Long = AboutColors.mutedColor(composer)
    @JvmStatic fun h(composer: Composer?): Long = AboutColors.accent(composer)
}
