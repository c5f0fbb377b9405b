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
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.copy

/**
 * One group of the filter panel: its card (FilterGroupCard) with the expression being edited (the
 * group's edit buffer, else its stored expression) and the error that expression gives: the
 * parser's message for a simple expression, the pattern's for a regex. Every change goes out
 * through onGroupsChange as a new list.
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
    val value = editStates[group.id] ?: TextFieldValue(group.expression)
    val error = when {
        group.expression.isBlank() -> null
        group.matchMode == FilterMatchMode.REGEX ->
            runCatching { Regex(group.expression) }.exceptionOrNull()?.let { it.message ?: it.toString() }
        else -> ExpressionParser(group.expression).let { parser -> if (parser.parse() == null) parser.error else null }
    }
    val expanded = expandedGroupId.value == group.id
    val renaming = remember(group.id) { mutableStateOf(false) }
    val update: (FilterGroup) -> Unit = { changed -> onGroupsChange(groups.map { if (it.id == changed.id) changed else it }) }
    Column(modifier = Modifier.fillMaxWidth()) {
        FilterGroupCard(
            title = group.name,
            filterGroup = group,
            enabled = group.enabled,
            expanded = expanded,
            active = group.enabled && group.expression.isNotBlank() && error == null,
            expressionValue = value,
            error = error,
            renaming = renaming,
            onHeaderClick = { expandedGroupId.value = if (expanded) null else group.id },
            onExpressionChange = {
                editStates[group.id] = it
                selectedGroupId.value = group.id
                update(group.copy(expression = it.text))
            },
            onFocusLost = {},
            onUpdate = update,
            onRemove = {
                editStates.remove(group.id)
                onGroupsChange(groups.filter { it.id != group.id })
            },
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
                update(group.copy(name = name.value.trim()))
            }) {
                Text(stringResource(R.string.common_confirm))
            }
        }
    }
}
