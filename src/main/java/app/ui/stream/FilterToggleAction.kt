/*
 * Builds a no-argument click callback that updates shared Compose state for one filter group.
 * Depending on the mode it either flips the group's id in a set of selected ids or stores the id
 * as the only selection. The public constructor used fixes the mode, and the private one casts the
 * state so one field serves both shapes.
 */
package app.ui.stream

import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.data.model.FilterGroup

@Suppress("UNCHECKED_CAST")
class FilterToggleAction private constructor(
    private val selectedGroupIds: MutableState<Any?>,
    private val context: FilterGroup,
    private val index: Int
) : Function0<Unit> {
    constructor(context: FilterGroup, selectedGroupIds: MutableState<*>) : this(selectedGroupIds as MutableState<Any?>, context, 1)
    constructor(selectedGroupIds: MutableState<out Set<*>>, context: FilterGroup) : this(selectedGroupIds as MutableState<Any?>, context, 0)

    // Index 0 toggles the group in a set of selected ids; index 1 makes it the single selected id.
    override fun invoke() {
        when (index) {
            0 -> {
                val selected = (selectedGroupIds.value as Iterable<String>).toMutableSet()
                // add returns false when the id is already present, so a repeat click removes it:
                // {a, b} toggled with a gives {b}.
                if (!selected.add(context.id)) {
                    selected.remove(context.id)
                }
                selectedGroupIds.value = selected
            }
            1 -> selectedGroupIds.value = context.id
        }
    }
}
