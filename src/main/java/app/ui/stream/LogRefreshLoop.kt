/*
 * Rebuilds the visible log lines from the view model's log buffer and, when auto-scroll is on,
 * scrolls to the last line. Entries are walked newest first under the buffer's lock and prepended,
 * so the result stays oldest first.
 */
package app.ui.stream

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.gateway2.KindedText
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.delay

suspend fun logRefreshLoop(viewModel: GatewayViewModel, listState: LazyListState, countState: State<Long>, logLines: MutableState<List<KindedText>>, autoScroll: MutableState<Boolean>) {
    val count = countState.value
    // A zero count clears the lines at once, without the delay.
    if (count == 0L) {
        logLines.value = emptyList()
        return
    }
    delay(80)
    val result = mutableListOf<KindedText>()
    var totalBytes = 0
    // Collect the newest entries, keeping at most 262144 characters of text
    synchronized(viewModel.logBuffer) {
        for (i in viewModel.logBuffer.indices.reversed()) {
            val entry = viewModel.logBuffer[i]
            val len = entry.builder.length
            if (result.isEmpty()) {
                // The newest entry is always kept, cut to its last 262144 characters. For example,
                // a 300000-character entry is sliced from index 37856.
                val sliceStart = if (len > 262144) len - 262144 else 0
                result.add(0, KindedText(entry.kind, entry.builder.substring(sliceStart)))
                totalBytes = len - sliceStart
            } else {
                totalBytes += len
                // Older entries are taken whole. The first one that would push the total past
                // 262144 is dropped, and the walk stops there.
                if (totalBytes > 262144) break
                result.add(0, KindedText(entry.kind, entry.builder.toString()))
            }
        }
    }
    logLines.value = result
    if (autoScroll.value && logLines.value.isNotEmpty()) {
        listState.animateScrollToItem(logLines.value.size - 1)
    }
}
