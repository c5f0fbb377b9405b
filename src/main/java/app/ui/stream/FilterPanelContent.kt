package app.ui.stream

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.theme.accentColor
import app.ui.theme.backgroundColor
import app.ui.theme.borderColor
import app.ui.theme.primaryTextColor
import app.ui.theme.secondaryTextColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.copy

/**
 * Panel for editing filter groups and the enable/max-length config. All mutable state is owned by
 * the caller and passed in: the max-length text, the selected and expanded group ids, and the
 * per-group edit buffers. Group changes go out only through onGroupsChange as a whole new list.
 */
@Composable
internal fun FilterPanelContent(
    groups: List<FilterGroup>,
    onClose: () -> Unit,
    onConfigChange: (Boolean, Int) -> Unit,
    isEnabled: Boolean,
    maxLength: Int,
    maxLengthText: MutableState<String>,
    selectedGroupId: MutableState<String?>,
    editStates: SnapshotStateMap<String, TextFieldValue>,
    onGroupsChange: (List<FilterGroup>) -> Unit,
    expandedGroupId: MutableState<String?>
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = backgroundColor()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    IconButton(onClick = onClose) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                    Text(
                        text = stringResource(R.string.stream_filter_title),
                        color = primaryTextColor(),
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, borderColor(), RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.stream_filter_enable),
                    color = primaryTextColor(),
                    style = MaterialTheme.typography.bodyLarge
                )
                // Custom toggle: the knob sits at the end while enabled
                Box(
                    modifier = Modifier
                        .size(40.dp, 22.dp)
                        .clickable { onConfigChange(!isEnabled, maxLength) }
                        .background(
                            if (isEnabled) accentColor() else secondaryTextColor().copy(alpha = 0.3f),
                            MaterialTheme.shapes.extraLarge
                        ),
                    contentAlignment = if (isEnabled) Alignment.CenterEnd else Alignment.CenterStart
                ) {
                    Box(
                        modifier = Modifier
                            .size(18.dp)
                            .padding(horizontal = 2.dp)
                            .background(Color.White, MaterialTheme.shapes.extraLarge)
                    )
                }
                // The weighted spacer pushes the max-length controls to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.stream_filter_max_len),
                    color = secondaryTextColor(),
                    style = MaterialTheme.typography.bodyMedium
                )
                // The raw text is kept even when it is not a number, so the user can clear the
                // field or type partial input. The config only changes when the text parses as an
                // Int. Empty input, a lone "-", or a value beyond the Int range yields null and
                // leaves maxLength as it was.
                BasicTextField(
                    value = maxLengthText.value,
                    onValueChange = { text ->
                        maxLengthText.value = text
                        text.toIntOrNull()?.let { onConfigChange(isEnabled, it) }
                    },
                    modifier = Modifier
                        .width(64.dp)
                        .border(1.dp, borderColor(), RoundedCornerShape(6.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(color = primaryTextColor()),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
                Text(
                    text = stringResource(R.string.stream_filter_bytes),
                    color = secondaryTextColor(),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Text(
                text = stringResource(R.string.stream_filter_simple_hint),
                color = secondaryTextColor(),
                style = MaterialTheme.typography.bodySmall
            )

            Text(
                text = stringResource(R.string.stream_filter_regex_hint),
                color = secondaryTextColor(),
                style = MaterialTheme.typography.bodySmall
            )

            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.stream_filter_common_chars),
                        color = secondaryTextColor().copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // "\\" is a single backslash character.
                    val charList = listOf("&", "|", "!", "(", ")", "\\")
                    // Each button inserts its literal character at the cursor of the group being
                    // edited.
                    for (char in charList) {
                        // Snippets can only be inserted while a group's expression is being edited
                        val canInsert = selectedGroupId.value != null
                        Box(
                            modifier = Modifier
                                .size(40.dp, 34.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(
                                    if (canInsert) accentColor().copy(alpha = 0.15f) else Color.Transparent,
                                    RoundedCornerShape(6.dp)
                                )
                                .border(
                                    1.dp,
                                    if (canInsert) accentColor().copy(alpha = 0.5f) else borderColor(),
                                    RoundedCornerShape(6.dp)
                                )
                                .clickable(enabled = canInsert, onClick = GroupSelectionAction(char, editStates, onGroupsChange, groups, selectedGroupId, 0))
                                .padding(4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = char,
                                color = if (canInsert) accentColor() else secondaryTextColor(),
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.stream_filter_regex_chars),
                        color = secondaryTextColor().copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // These buttons insert single regex metacharacters; pairs such as "[" and "]"
                    // are inserted separately.
                    val regexCharList = listOf(".", "*", "+", "?", "[", "]", "{", "}", "^", "$")
                    for (char in regexCharList) {
                        // Computed per button so all buttons switch between enabled and disabled
                        // styling together when a group starts or stops being edited.
                        val canInsert = selectedGroupId.value != null
                        Box(
                            modifier = Modifier
                                .size(30.dp, 28.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(
                                    if (canInsert) accentColor().copy(alpha = 0.15f) else Color.Transparent,
                                    RoundedCornerShape(6.dp)
                                )
                                .border(
                                    1.dp,
                                    if (canInsert) accentColor().copy(alpha = 0.5f) else borderColor(),
                                    RoundedCornerShape(6.dp)
                                )
                                .clickable(enabled = canInsert, onClick = GroupSelectionAction(char, editStates, onGroupsChange, groups, selectedGroupId, 0))
                                .padding(2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = char,
                                color = if (canInsert) accentColor() else secondaryTextColor(),
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }
            }

            // Both branches take weight(1f), so the Add button stays pinned to the bottom whether
            // or not groups exist.
            if (groups.isEmpty()) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.stream_filter_empty_title),
                            color = secondaryTextColor(),
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            text = stringResource(R.string.stream_filter_empty_hint),
                            color = secondaryTextColor().copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Each item gets the full list as well, so it can build a new list when it
                    // changes its own group.
                    items(groups) { group ->
                        FilterGroupItem(
                            group = group,
                            groups = groups,
                            expandedGroupId = expandedGroupId,
                            editStates = editStates,
                            selectedGroupId = selectedGroupId,
                            onGroupsChange = onGroupsChange
                        )
                    }
                }
            }

            // The new group is appended at the end and expanded at once. The expanded id is read
            // from the same instance that was passed to onGroupsChange.
            Button(
                onClick = {
                    val newGroup = FilterGroup()
                    onGroupsChange(groups + newGroup)
                    expandedGroupId.value = newGroup.id
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                colors = ButtonDefaults.buttonColors(containerColor = accentColor())
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}

// Replaces the current selection of the edited group's expression with the snippet
internal fun insertSnippet(
    editStates: SnapshotStateMap<String, TextFieldValue>,
    onGroupsChange: (List<FilterGroup>) -> Unit,
    groups: List<FilterGroup>,
    selectedGroupId: MutableState<String?>,
    snippet: String
) {
    // Nothing happens unless a group's expression is being edited. The buttons are also disabled
    // in that case, so this only guards a stale click.
    val editId = selectedGroupId.value ?: return
    // If the selected group has no edit buffer, neither the buffer nor the group list is changed.
    val state = editStates[editId] ?: return
    // A selection made backwards ends before it starts; min and max give its ends in text order.
    val start = state.selection.min
    val end = state.selection.max
    // With a collapsed selection (start == end) this is a plain insertion at the cursor. Otherwise
    // the selected characters are replaced. For example, text "abc" with selection 1..2 and
    // snippet "&" gives "a&c", and the cursor moves to 2.
    val newText = state.text.substring(0, start) + snippet + state.text.substring(end)

    val newCursorPos = start + snippet.length
    // The edit buffer is written first so the field shows the new text with the cursor just after
    // the inserted snippet.
    editStates[editId] = state.copy(
        text = newText,
        selection = TextRange(newCursorPos, newCursorPos)
    )

    // This keeps the stored expression equal to the edit buffer. Only the group whose id matches
    // is copied; the others are passed through unchanged.
    val newGroups = groups.map {
        if (it.id == editId) it.copy(expression = newText) else it
    }
    onGroupsChange(newGroups)
}
