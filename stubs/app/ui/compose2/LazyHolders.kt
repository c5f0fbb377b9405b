// Stand-in (not the app's code): lazy-layout pieces under the names the app's copies in app.ui.compose2
// give them. ItemProvider is the lazy item provider (x.p_2; itemCount and getKey are its c and a);
// ContentInterval and ContentBoundsHost are the beyond-bounds interval and the modifier local that
// tells whether items are left past it; SaveableStateContainer is the lazy list's saveable state holder,
// which keeps each item's state in the app's own holder (app.savedstate2.SaveableStateHolder).
package app.ui.compose2

import app.savedstate2.SaveableEntry
import app.savedstate2.SaveableStateHolder

typealias ItemProvider = x.p_2

val x.p_2.itemCount: Int get() = c()

fun x.p_2.getKey(index: Int): Any = a(index)

/** The items laid out beyond the visible ones, by index. */
class ContentInterval(@JvmField val start: Int, @JvmField val end: Int)

/** Beyond-bounds layout of a lazy list of [itemCount] items; direction as BeyondBoundsLayout's (1 before,
 *  2 after, 3 left, 4 right, 5 above, 6 below). */
class ContentBoundsHost(private val itemCount: () -> Int) {
    fun hasMoreContent(interval: ContentInterval, direction: Int): Boolean = when (direction) {
        1, 3, 5 -> interval.start > 0
        else -> interval.end < itemCount() - 1
    }
}

/** LazySaveableStateHolder(registry, restored): b = performSave, d = SaveableStateProvider(key, content). */
class SaveableStateContainer(@JvmField val registry: r0.m_2?, restored: Map<String, Any>) {
    private val holder = SaveableStateHolder(LinkedHashMap<Any?, Any?>(restored))

    fun d(key: Any?, content: (androidx.compose.runtime.Composer, Int) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        holder.saveContent(key!!, content, composer as app.compose.m_2, changed)

    @Suppress("UNCHECKED_CAST")
    fun b(): Map<String, Any> {
        val saved = holder.savedStates as MutableMap<Any?, Any?>
        for (entry in holder.entries.values) (entry as SaveableEntry).saveTo(saved)
        return saved.entries.associate { it.key.toString() to it.value!! }
    }
}
