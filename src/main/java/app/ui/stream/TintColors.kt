/*
 * Reads the active and inactive filter tints from the palette in force, each inside a replaceable
 * group opened on impl under the caller's key, and returns the colour's raw 64 bits as a Long.
 */
package app.ui.stream

import androidx.compose.runtime.Composer
import app.ui.theme.LocalAppPalette

/** The filter button's tints: each read in a replaceable group of the caller's key, packed. */
object TintColors {
    @JvmStatic
    fun activeTint(impl: Composer, key: Int, composer: Composer, changed: Boolean): Long =
        grouped(impl, key) { it.accent.value.toLong() }

    @JvmStatic
    fun inactiveTint(impl: Composer, key: Int, composer: Composer, changed: Boolean): Long =
        grouped(impl, key) { it.textSecondary.value.toLong() }

    /**
     * Inline, so read runs between the start and end calls; those two calls must stay paired.
     */
    private inline fun grouped(composer: Composer, key: Int, read: (app.ui.theme.AppPalette) -> Long): Long {
        composer.startReplaceableGroup(key)
        val value = read(j0.b0_2.unwrap(composer).consume(LocalAppPalette))
        composer.endReplaceableGroup()
        return value
    }
}
