package app.ui.stream

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.data.ExpressionParser
import app.data.FilterMatchMode
import app.ui.actions.ActionLambda
import app.ui.state.GroupStateLambda
import app.ui2.ViewModelActionLambda
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.copy

/**
 * One group of the filter panel: its card (FilterGroupCard), titled by its name (else its number
 * [groupNum] from 0), with the expression being edited [expressionValue] and the error that
 * expression gives: the parser's message for a simple expression, the pattern's for a regex. A tap
 * on the header calls [onToggleExpand]; an edit goes to [onExpressionChange] and makes the group
 * the one the snippet buttons write into ([onSelect]); a renamed group, a mode or switch change go
 * to [onUpdate].
 */
@Composable
fun FilterGroupItem(
    group: FilterGroup,
    groupNum: Int,
    expanded: Boolean,
    onToggleExpand: () -> Unit,
    expressionValue: TextFieldValue,
    onExpressionChange: (TextFieldValue) -> Unit,
    onSelect: () -> Unit,
    onUpdate: (FilterGroup) -> Unit,
    onRemove: () -> Any?,
) {
    val error = when {
        group.expression.isBlank() -> null
        group.matchMode == FilterMatchMode.REGEX ->
            runCatching { Regex(group.expression) }.exceptionOrNull()?.let { it.message ?: it.toString() }
        else -> ExpressionParser(group.expression).let { parser -> if (parser.parse() == null) parser.error else null }
    }
    val renaming = remember(group.id) { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        FilterGroupCard(
            title = group.name.ifBlank { stringResource(R.string.stream_filter_group_default, groupNum + 1) },
            filterGroup = group,
            enabled = group.enabled,
            expanded = expanded,
            active = group.enabled && group.expression.isNotBlank() && error == null,
            expressionValue = expressionValue,
            error = error,
            renaming = renaming,
            onHeaderClick = onToggleExpand,
            onExpressionChange = {
                onExpressionChange(it)
                onSelect()
            },
            onFocusLost = {},
            onUpdate = onUpdate,
            onRemove = { onRemove() },
        )
        if (renaming.value) {
            val name = remember(group.id) { mutableStateOf(group.name) }
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.stream_filter_rename_input)) },
                singleLine = true,
            )
            TextButton(onClick = {
                renaming.value = false
                onUpdate(group.copy(name = name.value.trim()))
            }) {
                Text(stringResource(R.string.common_confirm))
            }
        }
    }
}

/**
 * The filter panel's form of [FilterGroupItem]: unfolded while [expandedGroupId] holds the group,
 * its edit buffer from [editStates] (else its stored expression; a removed group's buffer goes);
 * every change goes out through onGroupsChange as a new list.
 */
@Composable
internal fun FilterGroupItem(
    group: FilterGroup,
    groups: List<FilterGroup>,
    expandedGroupId: MutableState<String?>,
    editStates: SnapshotStateMap<String, TextFieldValue>,
    selectedGroupId: MutableState<String?>,
    onGroupsChange: (List<FilterGroup>) -> Unit,
) {
    val expanded = expandedGroupId.value == group.id
    FilterGroupItem(
        group, groups.indexOf(group), expanded, { expandedGroupId.value = if (expanded) null else group.id },
        editStates[group.id] ?: TextFieldValue(group.expression), GroupStateLambda(editStates, group, onGroupsChange, groups, 9),
        FilterToggleAction(group, selectedGroupId), ActionLambda(onGroupsChange, groups, group, 28),
        {
            editStates.remove(group.id)
            ViewModelActionLambda(onGroupsChange, groups, group, 19)()
        },
    )
}
