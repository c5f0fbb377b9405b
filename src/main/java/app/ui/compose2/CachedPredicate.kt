/*
 * Reports whether the host has more content past the interval currently held in the shared
 * reference, in one fixed direction.
 */
package app.ui.compose2

import kotlin.jvm.internal.Ref

class CachedPredicate(
    @JvmField val host: ContentBoundsHost,
    @JvmField val model: Ref.ObjectRef<ContentInterval>,
    @JvmField val direction: Int,
) : m1.e_2 {

    override fun a(): Boolean {
        val interval = model.element
        return host.hasMoreContent(interval, direction)
    }
}
