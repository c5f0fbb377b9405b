package t4

import androidx.compose.runtime.Composer
import app.ui.theme.AboutColors

/** The palette's roles the lowered sensor cards read, packed: e secondary, f text, g hint, h accent. */
object c_2 {
    @JvmStatic fun e(composer: Composer?): Long = AboutColors.secondaryColor(composer)
    @JvmStatic fun f(composer: Composer?): Long = AboutColors.textColor(composer)
    @JvmStatic fun g(composer: Composer?): Long = AboutColors.mutedColor(composer)
    @JvmStatic fun h(composer: Composer?): Long = AboutColors.accent(composer)
}
