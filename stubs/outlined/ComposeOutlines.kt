// Stand-in (not the app's code): the shrinker's outlines of the inlined Layout and of grouped reads, under
// the project-style name outlined.ComposeOutlines (the same sequences as m3.u_2 and protobuf.a_2).
@file:Suppress("UNCHECKED_CAST")
package outlined

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

object ComposeOutlines {
    /** The compound key hash remembered and applied to the node just made. */
    @JvmStatic
    fun updateKeyHash(hash: Int, c: Composer, hash2: Int, setter: Function2<*, *, *>) =
        androidx.datastore.preferences.protobuf.a_2.y(hash, c, hash2, setter as Function2<Any?, Any?, Any?>)

    /** The modifier materialized on the node (through its updater), then the content group opened. */
    @JvmStatic
    fun materializeNode(c: Composer, materializer: Function3<*, *, *, *>, c2: Composer, changed: Int, key: Int) =
        m3.u_2.F(c, materializer, c2, changed, key)

    /** The ends of a Layout: end(b1) … end(b4) in that order (true ends the node). */
    @JvmStatic
    fun endGroups(c: Composer, b1: Boolean, b2: Boolean, b3: Boolean, b4: Boolean) =
        m3.u_2.H(j0.b0_2.wrap(c), b1, b2, b3, b4)

    /** stringResource(resId) in the group of key. */
    @JvmStatic
    fun groupedString(c: Composer, key: Int, resId: Int, c2: Composer, isNode: Boolean): String =
        m3.u_2.t(j0.b0_2.wrap(c), key, resId, c2, isNode)

    /** The muted colour of a label while its action runs, in the group of key. */
    @JvmStatic
    fun groupedColor(c: Composer, key: Int, c2: Composer, isNode: Boolean): Long = grouped(c, key, isNode) { theme.AppColors.textSecondary(it) }

    /** The accent colour of a label, in the group of key. */
    @JvmStatic
    fun groupedAltColor(c: Composer, key: Int, c2: Composer, isNode: Boolean): Long = grouped(c, key, isNode) { theme.AppColors.primaryColor(it) }

    private inline fun grouped(c: Composer, key: Int, isNode: Boolean, read: (Composer) -> Long): Long {
        val w = j0.b0_2.wrap(c)
        w.g0(key)
        val color = read(w)
        w.u(isNode)
        return color
    }

    /** The inner content of a decoration box invoked, then two groups ended. */
    @JvmStatic
    fun invokeInnerAndEnd(changed: Int, inner: Function2<*, *, *>, c: Composer, b1: Boolean, b2: Boolean) {
        (inner as Function2<Any?, Any?, Any?>).invoke(c, changed)
        val w = j0.b0_2.wrap(c)
        w.u(b1)
        w.u(b2)
    }

    /**
     * The remembered setter a text field or a toggle hands its value to: variant 6 keeps whether the
     * "ENTRY" option is chosen (a Boolean state), the others keep the text itself.
     */
    @JvmStatic
    fun rememberSetter(state: MutableState<*>, variant: Int, c: Composer): Function1<String, Unit> {
        val s = state as MutableState<Any?>
        val setter: (String) -> Unit = if (variant == 6) { v -> s.value = v == "ENTRY" } else { v -> s.value = v }
        c.updateRememberedValue(setter)
        return setter
    }
}
