// Stand-in (not the app's code): Compose foundation's PagerState under its obfuscated name, as the app's
// decompiled pager code reads and drives it: i() = currentPage (a snapshot state), g/q = animate/scroll
// to a page (no animation here: the page is set at once), d() = canScrollForward; d = the scroll
// position (its f = the nearest range of pages). The page count is what the pager was made with.
@file:Suppress("UNUSED_PARAMETER")
package y

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class i0_2(initialPage: Int, @JvmField val pageCount: Int) : app.ui.content.y1_2 {
    private val page = mutableIntStateOf(initialPage)

    /** PagerScrollPosition: f = the nearest range of pages */
    class Position(page: Int) {
        @JvmField val f = mutableStateOf(IntRange(maxOf(0, page - 1), page + 1))
    }

    @JvmField val d = Position(initialPage)

    /** currentPage */
    fun i(): Int = page.intValue

    /** canScrollForward */
    fun d(): Boolean = page.intValue < pageCount - 1

    internal fun set(target: Int) {
        page.intValue = target.coerceIn(0, maxOf(0, pageCount - 1))
        d.f.value = IntRange(maxOf(0, page.intValue - 1), page.intValue + 1)
    }

    companion object {
        /** animateScrollToPage(page) */
        @JvmStatic suspend fun g(state: i0_2, page: Int) = state.set(page)

        /** scrollToPage(page) */
        @JvmStatic suspend fun q(state: i0_2, page: Int) = state.set(page)
    }
}

/** PagerLayoutIntervalContent */
open class s_2

/** PagerLazyLayoutItemProvider(state, intervalContent, keyIndexMap) */
class t_2(@JvmField val state: i0_2, @JvmField val content: s_2, @JvmField val keyIndexMap: Any?)
