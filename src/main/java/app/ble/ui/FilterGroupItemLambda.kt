/*
 * Supplies the per-index content of a lazy list in one of two forms, chosen by the secondary
 * constructor used: a BLE service card or a filter group row. Each secondary constructor puts its
 * arguments into the same shared slots (handler, label, source, alongside items, selectedKeys and
 * expandedState). invoke then casts those slots back according to variant, so a slot's real type
 * depends on which constructor built the instance. On each call, the item at the given index is
 * read from items and checked against selectedKeys. Callbacks are wrapped around the shared
 * mutable state before the work is handed to ServiceCard or FilterGroupItem.
 */
package app.ble.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.input.TextFieldValue
import app.ble.BleGattService
import app.gateway2.BleCharMapping
import app.ui.actions.ActionLambda
import app.ui.content.ComposeContentLambda
import app.ui.state.GroupStateLambda
import app.ui.stream.FilterGroupItem
import app.ui.stream.FilterToggleAction
import app.ui2.SwitchTask
import app.ui2.ViewModelActionLambda
import com.torsavo.zaltavel.data.model.FilterGroup
import host.Lowered

/**
 * Lazy list item content; [variant] 0 renders a service card, 1 renders a filter group.
 */
class FilterGroupItemLambda private constructor(
    val variant: Int,
    val items: List<*>,
    val selectedKeys: MutableState<Set<*>>,
    val handler: Any,
    val expandedState: MutableState<*>,
    val label: Any,
    val source: Any,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Service-card form with variant 0: the select handler goes into handler, the device address
     * into label and the mapping state into source.
     */
    constructor(
        items: List<*>,
        selectedKeys: MutableState<Set<*>>,
        onSelect: Function3<*, *, *, *>,
        deviceAddress: String,
        mappings: State<*>,
        expandedState: MutableState<*>,
    ) : this(0, items, selectedKeys, onSelect, expandedState, deviceAddress, mappings)

    /**
     * Filter-group form with variant 1: the text map goes into handler, the update callback into
     * label and the input key list into source.
     */
    constructor(
        items: List<*>,
        selectedKeys: MutableState<Set<*>>,
        textValues: SnapshotStateMap<*, *>,
        expandedState: MutableState<*>,
        onUpdate: Function1<*, *>,
        inputKeys: List<*>,
    ) : this(1, items, selectedKeys, textValues, expandedState, onUpdate, inputKeys)

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        Lowered.compose(composer) {
            when (variant) {
                0 -> renderServiceCard(scope, index, composer, changed)
                else -> renderFilterGroup(scope, index, composer, changed)
            }
        }
    }

    @Composable
    private fun renderServiceCard(
        @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
        index: Int,
        @Suppress("UNUSED_PARAMETER") composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) {
        // index must lie within items and the entry must be a BleGattService, otherwise the lookup
        // or the cast throws.
        val entry = items[index] as BleGattService
        val isSelected = selectedKeys.value.contains(entry.uuid)
        val onSelectAllBle = SwitchTask(24, entry, selectedKeys)
        val onSelect = handler as Function3<*, *, *, *>
        val deviceAddress = label as String
        val onSelectCharacteristic = ActionLambda(onSelect, deviceAddress, entry, 21)
        // Reading the State's value during composition makes this card recompose when the mappings
        // change.
        val characteristicList = (source as State<*>).value as List<*>
        // Keeps only mappings that are not peripheral and whose mac equals this card's address; a
        // mapping with the matching mac but peripheral set to true is dropped.
        val charsFiltered = characteristicList.filter {
            val mapping = (it as BleCharMapping)
            !mapping.peripheral && mapping.mac == deviceAddress
        }

        ServiceCard(
            entry, 
            isSelected, 
            onSelectAllBle, 
            onSelectCharacteristic, 
            charsFiltered, 
            ComposeContentLambda(13, entry, expandedState)
        )
    }

    @Composable
    private fun renderFilterGroup(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val group = items[index] as FilterGroup
        val groupNum = index
        val selected = group.id in selectedKeys.value
        // remember keyed on selectedKeys and group reuses one toggle action across recompositions
        // and builds a new one only when either key changes.
        val onToggleSelect = remember(selectedKeys, group) {
            FilterToggleAction(selectedKeys, group)
        }
        val filterMap = handler as SnapshotStateMap<*, *>
        // Text already edited and stored under group.id takes precedence; with no entry yet, the
        // field starts from the group's expression.
        val graphStates = filterMap[group.id] as TextFieldValue? ?: TextFieldValue(group.expression)
        val onUpdate = label as Function1<*, *>
        val inputKeys = source as List<*>
        val onPinInput = GroupStateLambda(filterMap, group, onUpdate, inputKeys, 9)
        // Keyed the same way as the select toggle, but built with the group first and the expanded
        // state second.
        val onToggleExpand = remember(expandedState, group) {
            FilterToggleAction(group, expandedState)
        }
        val onNameChange = ActionLambda(onUpdate, inputKeys, group, 28)
        val onRangeChange = ViewModelActionLambda(onUpdate, inputKeys, group, 19)

        FilterGroupItem(
            group, groupNum, selected,
            onToggleSelect, graphStates, onPinInput,
            onToggleExpand, onNameChange, onRangeChange,
        )
    }
}
