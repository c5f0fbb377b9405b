package app.ui.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.gateway2.GatewayUiState
import app.model.CommandMode
import app.screens.QuickCommandAction
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/** The quick-add form's send button: adds the typed command to [group] (QuickCommandAction kind 2) as a click action. */
internal fun QuickAddSendAction(
    viewModel: GatewayViewModel,
    group: String,
    context: Context,
    commandState: MutableState<TextFieldValue>,
    nameState: MutableState<String>,
    uiState: State<GatewayUiState>,
    modeState: MutableState<CommandMode>,
    openState: MutableState<Boolean>,
): () -> Unit {
    val action = QuickCommandAction(viewModel, group, context, commandState, nameState, uiState, modeState, openState)
    return { action() }
}
