// Stand-in (not the app's code): the shrinker's outlines of the inlined Layout and of grouped reads under
// the project-style holder app.outline.Outlined (the same sequences as outlined.ComposeOutlines).
package app.outline

import androidx.compose.runtime.Composer
import outlined.ComposeOutlines

object Outlined {
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, c: Composer, hash2: Int, setter: Function2<*, *, *>) = ComposeOutlines.updateKeyHash(hash, c, hash2, setter)

    @JvmStatic
    fun startNodeContent(c: Composer, materializer: Function3<*, *, *, *>, c2: Composer, changed: Int, key: Int) =
        ComposeOutlines.materializeNode(c, materializer, c2, changed, key)

    @JvmStatic
    fun endNodeGroups(c: Composer, b1: Boolean, b2: Boolean, b3: Boolean, b4: Boolean) = ComposeOutlines.endGroups(c, b1, b2, b3, b4)

    @JvmStatic
    fun stringInGroup(c: Composer, key: Int, resId: Int, c2: Composer, isNode: Boolean): String = ComposeOutlines.groupedString(c, key, resId, c2, isNode)

    /** The accent colour of an active toggle, in the group of key. */
    @JvmStatic
    fun activeTintInGroup(c: Composer, key: Int, c2: Composer, isNode: Boolean): Long = grouped(c, key, isNode) { app.ui.theme.AppColors.primaryColor(it) }

    /** The muted colour of an inactive toggle, in the group of key. */
    @JvmStatic
    fun inactiveTintInGroup(c: Composer, key: Int, c2: Composer, isNode: Boolean): Long = grouped(c, key, isNode) { app.ui.theme.AppColors.textSecondary(it) }

    /** The hint colour, in the group of key. */
    @JvmStatic
    fun hintColorInGroup(c: Composer, key: Int, c2: Composer, isNode: Boolean): Long = grouped(c, key, isNode) { app.ui.theme.AppColors.hintColor(it) }

    /** The primary text colour, in the group of key. */
    @JvmStatic
    fun textColorInGroup(c: Composer, key: Int, c2: Composer, isNode: Boolean): Long = grouped(c, key, isNode) { app.ui.theme.AppColors.textPrimary(it) }

    private inline fun grouped(c: Composer, key: Int, isNode: Boolean, read: (Composer) -> Long): Long {
        val w = j0.b0_2.wrap(c)
        w.g0(key)
        val color = read(w)
        w.u(isNode)
        return color
    }
}
