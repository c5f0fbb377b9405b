/*
 * Adds the BLE scan results to a lazy list as one row per item. The integer kind chooses between
 * two sets of key and content-type selectors and passes a matching kind to GatewayItemContent. The
 * list of items, the title state, the tag-set state and the action callback are shared by the
 * selectors and the rows.
 */
package app.ble.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ble.BleScanItem

class LazyListBuilder(
    private val items: List<BleScanItem>,
    private val titleState: State<String>,
    private val stateHolder: MutableState<Set<String>>,
    private val onAction: (BleScanItem, Int) -> Unit,
    private val kind: Int
) : Function1<LazyListScope, Unit> {
    fun buildList(lazyList: LazyListScope) {
        when (kind) {
            0 -> {
                // Kind 0 uses the first list's key and content-type selectors, with selector
                // indices 0 and 1, and renders rows with kind 0.
                lazyList.items(
                    items.size,
                    ListItemSelector(ItemSelectors.firstListKey, items, 0),
                    ListItemSelector(ItemSelectors.firstListContentType, items, 1),
                    host.Invoke.`as`(w5.a0_2.d0(true, -632812321, GatewayItemContent(items, titleState, stateHolder, onAction, 0)))
                )
            }
            else -> {
                // Every other kind uses the second list's selectors, with indices 2 and 3, and row
                // kind 1. Both branches use the same group key.
                lazyList.items(
                    items.size,
                    ListItemSelector(ItemSelectors.secondListKey, items, 2),
                    ListItemSelector(ItemSelectors.secondListContentType, items, 3),
                    host.Invoke.`as`(w5.a0_2.d0(true, -632812321, GatewayItemContent(items, titleState, stateHolder, onAction, 1)))
                )
            }
        }
    }

    override fun invoke(lazyList: LazyListScope) {
        buildList(lazyList)
    }
}
