/*
 * Draws one row of a lazy list of BLE scan results. It picks the item by its index and marks the
 * row selected when its MAC equals the title state. The integer kind decides which button-row
 * variant and which click-action variant the row uses. The selected-tag state and the action
 * callback are passed through to those pieces unchanged.
 */
package app.ble.ui

import app.ui.util.SelectableItemRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ble.BleScanItem

class GatewayItemContent(
    private val items: List<BleScanItem>,
    private val titleState: State<String>,
    private val stateHolder: MutableState<Set<String>>,
    private val onAction: (BleScanItem, Int) -> Unit,
    private val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    fun renderItem(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Skip recomposition when neither the item scope nor the index changed
        var dirty = changed
        // If the caller has not already reported whether the scope changed, the composer is asked.
        // The scope is then marked 4 if changed or 2 if not. The index check below does the same
        // with 32 or 16.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 is 2 + 16 + 128, meaning the scope and index are unchanged and the caller set bit
        // 128. In that case, if the composer allows skipping, the row is not redrawn.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val item = items[index]
        // Selection is by MAC, so for a title of "AA:BB" only the row whose mac is "AA:BB" is
        // highlighted.
        val selected = item.mac == titleState.value
        when (kind) {
            0 -> {
                // Kind 0 pairs button-row variant 0 with click variant 0.
                SelectableItemRow(
                    item = item,
                    isSelected = selected,
                    content = w5.a0_2.c0(composer, 607357938, ButtonRowContent(item, stateHolder, 0)),
                    onSelect = ItemClickAction(onAction, item, 0),
                    composer = composer,
                    changed = 0x188,
                    defaults = 0
                )
            }
            else -> {
                // Every other kind pairs button-row variant 2 with click variant 1.
                SelectableItemRow(
                    item = item,
                    isSelected = selected,
                    content = w5.a0_2.c0(composer, -1054920494, ButtonRowContent(item, stateHolder, 2)),
                    onSelect = ItemClickAction(onAction, item, 1),
                    composer = composer,
                    changed = 0x188,
                    defaults = 0
                )
            }
        }
    }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        renderItem(scope, index, composer, changed)
    }
}
