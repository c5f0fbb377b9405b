/*
 * Renders a quick-add form for one command group. The header holds back, add-file and optional
 * group-list buttons, and a card echoes the second editor's text. Below it sit a single-line
 * field, a TextFieldValue editor, an ASCII/HEX mode picker, and send and clear buttons. Every
 * state is owned by the caller and passed in as a MutableState or State. Composition reads these
 * states, while input callbacks and action objects write them, so changes show up wherever the
 * same states are observed. The variant field chooses between the bare form and the same form
 * drawn inside a full-screen Surface.
 */
package app.ui.stream

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.data.SendMode
import app.ui.actions.QuickAddSendAction
import app.sensor.ResetStateLambda
import app.ui.components.OptionSelector
import app.ui.dialogs.QuickAddFileAction
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Every input arrives through the constructor so renderContent takes no arguments. The state
 * objects are shared with the caller by reference.
 */
class StreamQuickAddContent(
    private val textState: MutableState<String>,
    private val statusState: MutableState<TextFieldValue>,
    private val encodingState: MutableState<SendMode>,
    private val groups: List<String>,
    private val selectedGroups: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val groupName: String,
    private val defaultGroupName: String,
    private val context: Context,
    private val uriState: MutableState<List<QuickCommand>>,
    private val fileState: MutableState<Boolean>,
    private val viewModel: GatewayViewModel,
    private val hostState: State<app.gateway2.GatewayUiState>,
    private val variant: Int
) {
    // Variant 0 draws the quick-add form; any other variant wraps that form in a full-screen surface.
    @Composable
    fun renderContent() {
        when (variant) {
            // Status and navigation bar padding keep the full-screen form clear of the system
            // bars, and each child is separated by 10.dp.
            0 -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // SpaceBetween spreads the header's children across the width. With an empty
                // groups list, the title group sits at the start and the add button at the end.
                // With groups present, the add button moves to the middle and the list button
                // takes the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(
                            onClick = remember(expandedState, textState, statusState) {
                                ResetStateLambda(expandedState, textState, statusState, 2)
                            }
                        ) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                        Text(
                            text = stringResource(R.string.stream_quick_add_title),
                            color = AboutColors.textPrimary(),
                            style = MaterialTheme.typography.titleMedium
                        )
                        // When groupName equals the fixed literal, defaultGroupName is shown in
                        // its place; otherwise the group name itself is formatted into the suffix
                        // string.
                        Text(
                            text = stringResource(
                                R.string.stream_quick_add_group_suffix,
                                if (groupName == "\u9ed8\u8ba4") defaultGroupName else groupName
                            ),
                            color = AboutColors.textSecondary(),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // This action is built again on each recomposition without remember. It
                    // receives the group name, the command list state and the boolean fileState,
                    // with mode 15.
                    TextButton(onClick = QuickAddFileAction(context, groupName, uriState, fileState, 15)) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                    // The list button is composed only when at least one group exists.
                    if (groups.isNotEmpty()) {
                        // The remembered FlagSetterAction is rebuilt only if the selectedGroups
                        // state object changes.
                        TextButton(onClick = remember(selectedGroups) { FlagSetterAction(selectedGroups, 8) }) {
                            Icon(Icons.AutoMirrored.Filled.List, contentDescription = null)
                        }
                    }
                }
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = AboutColors.cardBackground())
                ) {
                    // Reading statusState here makes the card recompose as the second editor is
                    // typed into, so the two always show the same text.
                    Text(
                        text = statusState.value.text,
                        modifier = Modifier.padding(12.dp),
                        color = AboutColors.textSecondary()
                    )
                }
                // The fixed 52.dp height combined with wrapContentHeight centers the single text
                // line vertically inside the bordered box.
                BasicTextField(
                    value = textState.value,
                    onValueChange = remember(textState) { { value: String -> textState.value = value } },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .border(1.dp, AboutColors.border(), RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = AboutColors.textPrimary()),
                    singleLine = true,
                    cursorBrush = SolidColor(AboutColors.textSecondary()),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) { innerTextField() }
                    }
                )
                // This editor holds a TextFieldValue, so cursor and selection are kept along with
                // the text. Without a fixed height or singleLine, it grows with its content.
                BasicTextField(
                    value = statusState.value,
                    onValueChange = remember(statusState) { { value: TextFieldValue -> statusState.value = value } },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, AboutColors.border(), RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 14.dp),
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = AboutColors.textPrimary()),
                    cursorBrush = SolidColor(AboutColors.textSecondary()),
                    decorationBox = { innerTextField ->
                        Box { innerTextField() }
                    }
                )
                // The selector receives the two label pairs, the current mode, and a remembered
                // setter that writes the chosen SendMode into encodingState.
                OptionSelector(
                    listOf(SendMode.ASCII to "ASCII", SendMode.HEX to "HEX"),
                    encodingState.value,
                    remember(encodingState) { { mode: SendMode -> encodingState.value = mode } }
                )
                // Both buttons take weight 1f, so they split the width left after the 8.dp gap
                // equally. In a 360.dp row, each gets (360 − 8) / 2 = 176.dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Button(
                        onClick = QuickAddSendAction(
                            viewModel,
                            groupName,
                            context,
                            statusState,
                            textState,
                            hostState,
                            encodingState,
                            expandedState
                        ),
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = AboutColors.accent())
                    ) {
                        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
                    }
                    OutlinedButton(
                        onClick = remember(expandedState, textState, statusState) {
                            // This reset lambda takes the same three states as the back button's,
                            // and only the mode argument differs: 3 here against 2 there.
                            ResetStateLambda(expandedState, textState, statusState, 3)
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        Icon(Icons.Default.Clear, contentDescription = null)
                    }
                }
            }
            else -> Surface(
                modifier = Modifier.fillMaxSize(),
                color = AboutColors.background()
            ) {
                // The wrapper creates a new instance with the same state objects and variant 0, so
                // the form is drawn on the background colour. The 0 selects the form branch, which
                // ends the nesting.
                StreamQuickAddContent(
                    textState,
                    statusState,
                    encodingState,
                    groups,
                    selectedGroups,
                    expandedState,
                    groupName,
                    defaultGroupName,
                    context,
                    uriState,
                    fileState,
                    viewModel,
                    hostState,
                    0
                ).renderContent()
            }
        }
    }
}
