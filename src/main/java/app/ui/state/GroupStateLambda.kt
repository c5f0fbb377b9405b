package app.ui.state

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.input.TextFieldValue
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.copy

/**
 * A filter group's expression field edit ([kind] 9): the text stays in [edits] under the group's
 * id, and [onUpdate] gets the list [groups] with the group holding the new expression.
 */
@Suppress("UNCHECKED_CAST")
class GroupStateLambda(
    val edits: SnapshotStateMap<*, *>,
    val group: FilterGroup,
    val onUpdate: Function1<*, *>,
    val groups: List<*>,
    val kind: Int,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        (edits as SnapshotStateMap<String, TextFieldValue>)[group.id] = value
        (onUpdate as (List<FilterGroup>) -> Any?)((groups as List<FilterGroup>).map { if (it.id == group.id) it.copy(expression = value.text) else it })
    }
}
