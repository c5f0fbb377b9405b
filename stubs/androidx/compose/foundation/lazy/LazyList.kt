// Stand-in for Compose foundation's lazy lists (not the real library): LazyColumn and LazyRow run the
// LazyListScope builder during composition and compose every item eagerly into one LinearLayout
// (no recycling: all items are views at once). LazyListState keeps the index it was scrolled to.
@file:JvmName("LazyDslKt")
package androidx.compose.foundation.lazy

import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LinearNode
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * LazyColumn and LazyRow run the builder on every composition and store each item or items call as
 * an interval of count entries. They then compose every entry of every interval in order inside
 * one LinearLayout, keyed by the interval's position together with the item's key or index.
 */
interface LazyItemScope {
    /**
     * The fraction is ignored here, and the width is always -1 (MATCH_PARENT) of the direct
     * parent. Compose sizes the item to that fraction of the list's viewport.
     */
    fun Modifier.fillParentMaxWidth(fraction: Float = 1f): Modifier =
        then(androidx.compose.foundation.layout.LayoutElement(listOf("fillW", fraction)) { it.width = -1 })
    fun Modifier.animateItem(): Modifier = this
}

private object LazyItemScopeInstance : LazyItemScope

interface LazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit)
    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit
    )

    /** items(count, key, contentType, itemContent) as the decompiled code calls it (w.h_2 is LazyListScope). */
    @Suppress("UNCHECKED_CAST")
    fun V1(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Any) =
        items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?) { i -> host.Lowered.content(this, i, itemContent) }

    companion object {
        /** item(content) with the defaults, as the decompiled code calls it (w.w_2 is LazyListScope). */
        @JvmStatic fun b(scope: LazyListScope, content: Any) = scope.item { host.Lowered.content(this, content) }
    }
}

private class Interval(val count: Int, val key: ((Int) -> Any)?, val content: @Composable LazyItemScope.(Int) -> Unit)

private class LazyListScopeImpl : LazyListScope {
    val intervals = mutableListOf<Interval>()

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        intervals.add(Interval(1, if (key != null) { _ -> key } else null) { content() })
    }

    override fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: @Composable LazyItemScope.(Int) -> Unit) {
        intervals.add(Interval(count, key, itemContent))
    }
}

fun <T> LazyListScope.items(
    items: List<T>,
    key: ((item: T) -> Any)? = null,
    contentType: (item: T) -> Any? = { null },
    itemContent: @Composable LazyItemScope.(item: T) -> Unit
) = items(items.size, if (key != null) { i: Int -> key(items[i]) } else null, { contentType(items[it]) }) { itemContent(items[it]) }

fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) = items(items.size, if (key != null) { i: Int -> key(i, items[i]) } else null) { itemContent(it, items[it]) }

class LazyListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) {
    var firstVisibleItemIndex by mutableIntStateOf(firstVisibleItemIndex)
        private set
    var firstVisibleItemScrollOffset by mutableIntStateOf(firstVisibleItemScrollOffset)
        private set

    /**
     * The index and offset are only stored here. Nothing reads the state to move the items, and
     * scrolling by the user never updates these values.
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) {
        firstVisibleItemIndex = index; firstVisibleItemScrollOffset = scrollOffset
    }

    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) = scrollToItem(index, scrollOffset)

    /** canScrollForward under the obfuscated name (w.c0_2 is LazyListState): no items are measured here. */
    fun d(): Boolean = false

    companion object {
        /** scrollToItem(index) under the obfuscated name */
        @JvmStatic suspend fun f(state: LazyListState, index: Int) = state.scrollToItem(index)

        val Saver = androidx.compose.runtime.saveable.Saver<LazyListState, List<Int>>(
            save = { listOf(it.firstVisibleItemIndex, it.firstVisibleItemScrollOffset) },
            restore = { LazyListState(it[0], it[1]) })
    }
}

@Composable
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0, initialFirstVisibleItemScrollOffset: Int = 0): LazyListState =
    rememberSaveable(saver = LazyListState.Saver) { LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset) }

@Composable
private fun LazyItems(scope: LazyListScopeImpl) {
    scope.intervals.forEachIndexed { n, interval ->
        for (i in 0 until interval.count) {
            key(n, interval.key?.invoke(i) ?: i) {
                interval.content(LazyItemScopeInstance, i)
            }
        }
    }
}

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    // The state, reverseLayout and userScrollEnabled arguments are never read, and contentPadding
    // becomes plain padding on the layout. Compose instead applies it inside the scrolling
    // content.
    val scope = LazyListScopeImpl().apply(content)
    LinearNode(
        LinearLayout.VERTICAL, modifier.padding(contentPadding),
        (verticalArrangement.gravity and Gravity.VERTICAL_GRAVITY_MASK) or horizontalAlignment.gravity,
        verticalArrangement.spacing
    ) { LazyItems(scope) }
}

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = if (!reverseLayout) Arrangement.Start else Arrangement.End,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    val scope = LazyListScopeImpl().apply(content)
    LinearNode(
        LinearLayout.HORIZONTAL, modifier.padding(contentPadding),
        (horizontalArrangement.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) or verticalAlignment.gravity,
        horizontalArrangement.spacing
    ) { LazyItems(scope) }
}
