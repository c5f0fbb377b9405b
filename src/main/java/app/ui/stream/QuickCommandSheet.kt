package app.ui.stream

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import theme.AboutColors

/**
 * Holds the sheet's state as MutableState values supplied by the caller. The sheet only writes to
 * them, so every change made here shows up wherever the same state objects are read.
 */
class QuickCommandSheet(
    private val commands: ArrayList<QuickCommand>,
    private val dismissState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val groupName: String,
    private val groupHint: String,
    private val groupMembers: List<String>,
    private val selectedCommands: MutableState<Any?>,
    private val viewModel: GatewayViewModel,
    private val selectionState: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
    private val isEditable: Boolean,
    private val context: Context,
    private val sendingState: MutableState<Any?>,
    private val busyState: MutableState<Any?>,
    private val actions: State<Any?>
) {
    /**
     * Renders inside the caller's ColumnScope. The inner Column scrolls vertically, so a long
     * command list is not clipped by the sheet height.
     */
    @Composable
    fun ColumnScope.content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // ── Header ───────────────────────────────────────────────────────
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count comes from commands.size when this composes. It reflects the list
                // passed in, not the group picked in the dropdown.
                Text(
                    text  = stringResource(R.string.stream_quick_title_count, commands.size),
                    color = AboutColors.textPrimary(),
                    style = MaterialTheme.typography.titleMedium
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // This only raises dismissState. Whoever observes that flag handles adding the
                    // command.
                    OutlinedButton(
                        onClick        = { dismissState.value = true },
                        shape          = RoundedCornerShape(8.dp),
                        border         = BorderStroke(1.dp, AboutColors.border()),
                        contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp)
                    ) {
                        Text(
                            text  = stringResource(R.string.stream_quick_add_cmd),
                            color = AboutColors.textSecondary(),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // Group picker: a button that opens a dropdown of the groups
                    Box {
                        // This toggles rather than sets, so a second tap on the button closes the
                        // open menu.
                        OutlinedButton(
                            onClick        = { expandedState.value = !expandedState.value },
                            modifier       = Modifier.width(110.dp),
                            shape          = RoundedCornerShape(8.dp),
                            border         = BorderStroke(1.dp, AboutColors.border()),
                            contentPadding = PaddingValues(10.dp, 4.dp, 10.dp, 4.dp)
                        ) {
                            // Shows the hint while the group name is empty. The ellipsis keeps a
                            // long name inside the fixed 110 dp button width.
                            Text(
                                text     = groupName.ifEmpty { groupHint },
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                        DropdownMenu(
                            expanded         = expandedState.value,
                            onDismissRequest = { expandedState.value = false }
                        ) {
                            // Picking an entry stores the group string in selectedCommands and
                            // closes the menu. The sheet does not reload commands itself, so the
                            // list changes only when the caller passes a new one.
                            groupMembers.forEach { group ->
                                DropdownMenuItem(
                                    text    = { Text(group) },
                                    onClick = {
                                        selectedCommands.value = group
                                        expandedState.value = false
                                    }
                                )
                            }
                        }
                    }
                }
            }

            Text(
                text  = stringResource(R.string.stream_quick_select_group_hint),
                color = AboutColors.textSecondary(),
                style = MaterialTheme.typography.bodySmall
            )

            // ── Command list or empty state ──────────────────────────────────
            if (commands.isEmpty()) {
                // This replaces the cards when the list is empty, so no tap in this state can
                // select or send a command.
                Text(
                    text  = stringResource(R.string.stream_quick_empty_group_hint),
                    color = AboutColors.textSecondary(),
                    style = MaterialTheme.typography.bodySmall
                )
            } else {
                // The loop has no keys, so cards are matched by position when the list changes
                // between compositions.
                commands.forEach { command ->
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, AboutColors.border(), RoundedCornerShape(8.dp))
                            .clickable {
                                // In editable mode a tap only marks the command as selected and
                                // pending. Nothing is sent until the caller acts on pendingState.
                                if (isEditable) {
                                    selectionState.value = command
                                    pendingState.value = true
                                } else {
                                    // Outside editable mode a tap sends the command at once, with
                                    // no confirmation step.
                                    viewModel.sendQuickCommand(context, command)
                                }
                            },
                        colors = CardDefaults.cardColors(containerColor = AboutColors.cardBackground())
                    ) {
                        Text(
                            text     = command.label,
                            modifier = Modifier.padding(12.dp),
                            color    = AboutColors.textPrimary()
                        )
                    }
                }
            }
        }
    }
}
