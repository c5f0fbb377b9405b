/*
 * Scrolls the list with animation to its last item when auto-scroll is on and the line list is not
 * empty. Otherwise it does nothing.
 */
package app.ui.stream

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.gateway2.KindedText

suspend fun scrollToLatestLoop(listState: LazyListState, autoScroll: MutableState<Boolean>, lines: MutableState<List<KindedText>>) {
    if (autoScroll.value) {
        if (lines.value.isNotEmpty()) {
            listState.animateScrollToItem(lines.value.size - 1)
        }
    }
}
