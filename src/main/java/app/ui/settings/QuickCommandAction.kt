/*
 * Click handlers for the quick-command screen, written as classes implementing () -> Unit so they
 * can be passed wherever a plain lambda is expected. Both use state owned by GatewayViewModel.
 * SendLambda checks the input text and the cloud mode, then starts a send in viewModelScope.
 * DeleteGroupLambda rewrites the quick-command state in engineState, saves it in the background,
 * closes the dialog and shows a toast.
 */
package app.ui.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.data.LogLevel
import app.gateway2.Mode
import app.gateway2.copy
import app.ui.stream.MODBUS_FUNCTIONS
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.launch

/**
 * 发送指令。输入框为空时提示 emptyHint，否则去掉首尾空白后通过客户端发送。
 */
class SendLambda(
    private val context: Context,
    private val emptyHint: String,
    private val viewModel: GatewayViewModel,
    private val commandText: MutableState<String>
) : () -> Unit {
    /**
     * The guards run in this order: blank input shows the hint, a mode already at Sending ignores
     * the tap, a missing client turns the mode to Error, and otherwise the trimmed text is sent.
     */
    override fun invoke() {
        if (commandText.value.isBlank()) {
            Toast.makeText(context, emptyHint, Toast.LENGTH_SHORT).show()
        } else {
            val cloudState = viewModel.cloudState
            if (cloudState.value != Mode.Sending) {
                val trimmed = commandText.value.trim()
                if (trimmed.isNotBlank()) {
                    val client = viewModel.client
                    if (client == null) {
                        // 没有可用的客户端
                        LogLevel.DEBUG
                        cloudState.value = Mode.Error
                    } else {
                        // The mode is set to Sending before the launch, so taps that arrive while
                        // the coroutine runs fail the check above instead of sending twice; this
                        // method never sets it back.
                        cloudState.value = Mode.Sending
                        viewModel.viewModelScope.launch {
                            // Input "  ping  " is sent as "ping".
                            client.sendDeviceCommand(trimmed)
                        }
                    }
                }
            }
        }
    }
}

/**
 * 删除当前分组的所有指令项，并关闭对话框。
 */
class DeleteGroupLambda(
    private val viewModel: GatewayViewModel,
    private val group: String,
    private val context: Context,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val uiState = viewModel.engineState
        val currentCommands = uiState.value.quickCommands
        // Keeps every command whose group differs, in their original order; with group A and
        // commands [x in A, y in B], filtered is [y].
        val filtered = mutableListOf<QuickCommand>()
        val iter1 = currentCommands.iterator()
        while (iter1.hasNext()) {
            val cmd = iter1.next()
            if (cmd.group != group) {
                filtered.add(cmd)
            }
        }
        // For the group named by this escaped literal, only its commands are removed; the group
        // itself stays in quickGroups and stays selected.
        if (group == "\u9ed8\u8ba4") {
            uiState.value = uiState.value.copy(quickCommands = filtered)
            viewModel.viewModelScope.launch {
                viewModel.saveQuickCommands(filtered)
            }
        } else {
            val currentGroups = uiState.value.quickGroups
            val filteredGroups = mutableListOf<String>()
            val iter2 = currentGroups.iterator()
            while (iter2.hasNext()) {
                val g = iter2.next()
                if (g != group) {
                    filteredGroups.add(g)
                }
            }
            val currentGroupName = uiState.value.quickCurrentGroup
            // If the deleted group was selected, the selection falls back to the literal group;
            // groups [literal, A, B] with A current and A deleted give [literal, B], and the
            // literal becomes current.
            val newGroup = if (currentGroupName == group) "\u9ed8\u8ba4" else currentGroupName
            // One copy replaces the whole state, so observers see the commands, groups and
            // selection change together.
            uiState.value = uiState.value.copy(
                quickCommands = filtered,
                quickGroups = filteredGroups,
                quickCurrentGroup = newGroup
            )
            // The save is launched and not awaited, so the dialog closes and the toast shows
            // before the save finishes, whatever its outcome.
            viewModel.viewModelScope.launch {
                viewModel.saveQuickCommandsAndGroups(filtered, filteredGroups, newGroup)
            }
        }
        MODBUS_FUNCTIONS
        dialogVisible.value = false
        val toastMsg = if (group == "\u9ed8\u8ba4") {
            context.getString(R.string.stream_quick_cleared_default)
        } else {
            context.getString(R.string.stream_quick_deleted_group, group)
        }
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
    }
}
