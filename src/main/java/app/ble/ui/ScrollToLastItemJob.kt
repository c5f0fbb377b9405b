/*
 * Jumps the list to its last item, at index size minus 1, when the flag is set and netCallback has
 * entries.
 */
package app.ble.ui

import androidx.compose.foundation.lazy.LazyListState
import app.compose.MutableState
import app.net.NetCallback

suspend fun scrollToLastItemJob (
    netCallback: NetCallback,
    listState: LazyListState,
    mutableState: MutableState<Boolean>
) {
    if (mutableState.value && netCallback.isNotEmpty()) {
        listState.scrollToItem(netCallback.size - 1)
    }
}
