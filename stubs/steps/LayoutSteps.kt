// Stand-in (not the app's code): the shrinker's outlines of the inlined Layout under the project-style name
// steps.LayoutSteps (the same sequences as outlined.ComposeOutlines).
package steps

import androidx.compose.runtime.Composer

object LayoutSteps {
    /** The compound key hash remembered and applied to the node just made. */
    @JvmStatic
    fun updateKeyHash(hash: Int, c: Composer, hash2: Int, setter: Function2<*, *, *>) = outlined.ComposeOutlines.updateKeyHash(hash, c, hash2, setter)

    /** The modifier materialized on the node through [updater], then the content group of [key] opened. */
    @JvmStatic
    fun startContent(changed: Int, materializer: Function3<*, *, *, *>, updater: compose.SkippableUpdater, c: Composer, key: Int) {
        // A composable lambda reports arity 2 to a Kotlin cast to a function type, so it is called as one.
        @Suppress("UNCHECKED_CAST")
        if (materializer is androidx.compose.runtime.internal.ComposableLambda) materializer.invoke(updater, c, changed)
        else (materializer as Function3<Any?, Any?, Any?, Any?>).invoke(updater, c, changed)
        c.startReplaceableGroup(key)
    }

    /** The ends of a Layout: end(b1) … end(b4) in that order (true ends the node). */
    @JvmStatic
    fun endLayout(c: Composer, b1: Boolean, b2: Boolean, b3: Boolean, b4: Boolean) = outlined.ComposeOutlines.endGroups(c, b1, b2, b3, b4)
}
