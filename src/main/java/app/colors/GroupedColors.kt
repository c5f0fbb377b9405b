/*
 * Gives the selectable label's selected colour (the palette's accent) and unselected colour (its
 * secondary text), each read from LocalAppPalette inside a replaceable group under the caller's
 * key.
 */
package app.colors

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalAppPalette

/** The selectable label's colours, each read in a replaceable group of the caller's key. */
object GroupedColors {
    @JvmStatic
    fun selectedColor(impl: Composer, key: Int, composer: Composer, changed: Boolean): Color =
        grouped(impl, key) { it.accent }

    @JvmStatic
    fun unselectedColor(impl: Composer, key: Int, composer: Composer, changed: Boolean): Color =
        grouped(impl, key) { it.textSecondary }

    private inline fun grouped(composer: Composer, key: Int, read: (app.ui.theme.AppPalette) -> Color): Color {
        // Start and end must pair, or the composer's groups fall out of balance, and the palette
        // read sits between them.
        composer.startReplaceableGroup(key)
        val value = read(j0.b0_2.unwrap(composer).consume(LocalAppPalette))
        composer.endReplaceableGroup()
        return value
    }
}
