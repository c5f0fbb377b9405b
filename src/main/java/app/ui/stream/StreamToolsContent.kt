/*
 * Builds composable label lambdas once and keeps them in the static fields of two objects, so the
 * stream tools' sheets and cards can share ready-made content instead of writing their own Text
 * calls. toolButton gives row-scoped content for button slots, toolText gives a Text tinted with
 * AboutColors.textColor(), and closeIcon is one shared icon lambda. stringResource is only called
 * when a lambda runs during composition, so the stored lambdas hold resource ids, not resolved
 * text.
 */
package app.ui.stream

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** A button's content (row scope): its label. */
private fun toolButton(res: Int): @Composable RowScope.() -> Unit = { Text(stringResource(res)) }

/** A text slot: the text in the page's text colour. */
private fun toolText(res: Int): @Composable () -> Unit = { Text(stringResource(res), color = AboutColors.textColor()) }

/** An icon button's content: the close icon. */
private val closeIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.common_close)) }

/** The stream tools' pieces that ComposeKeys holds: the quick commands', file send and receive and Modbus sheets' labels. */
object StreamToolsContent {
    @JvmField val sendDisabledCard = toolText(R.string.stream_send_input_not_connected)
    @JvmField val quickCommandsButton = toolButton(R.string.stream_quick_commands)
    @JvmField val quickImportText = toolText(R.string.stream_quick_import_title)
    @JvmField val quickDeleteAllText = toolText(R.string.stream_quick_delete_all)
    @JvmField val addButton = toolButton(R.string.common_add)
    /**
     * Same label as cancelOutlinedButton2 and the other cancel fields; they are separate lambda
     * objects that draw the same text.
     */
    @JvmField val cancelOutlinedButton1 = toolButton(R.string.common_cancel)
    @JvmField val cancelOutlinedButton2 = toolButton(R.string.common_cancel)
    @JvmField val quickImportButton = toolButton(R.string.stream_quick_import)
    @JvmField val deleteTextButton = toolButton(R.string.common_delete)
    @JvmField val cancelTextButton1 = toolButton(R.string.common_cancel)
    @JvmField val quickCreateText = toolText(R.string.stream_quick_create_group)
    @JvmField val cancelTextButton2 = toolButton(R.string.common_cancel)
    @JvmField val clearText = toolText(R.string.stream_send_clear_content)
    @JvmField val fileSendCard = toolText(R.string.stream_tools_file_send)
    @JvmField val fileReceiveCard = toolText(R.string.stream_tools_file_receive)
    @JvmField val modbusMasterCard = toolText(R.string.stream_tools_modbus_master)
    @JvmField val modbusSlaveCard = toolText(R.string.stream_tools_modbus_slave)
    @JvmField val cancelTransferButton1 = toolButton(R.string.common_cancel)
    @JvmField val fileDoneButton1 = toolButton(R.string.common_done)
    @JvmField val reselectButton = toolButton(R.string.stream_file_reselect)
    /**
     * startSendButton draws the same common send label as sendButton further down.
     */
    @JvmField val startSendButton = toolButton(R.string.common_send)
    @JvmField val cancelButton3 = toolButton(R.string.common_cancel)
    @JvmField val cancelTransferButton2 = toolButton(R.string.common_cancel)
    @JvmField val fileDoneButton2 = toolButton(R.string.common_done)
    @JvmField val startReceiveButton = toolButton(R.string.stream_file_start_receive)
    @JvmField val cancelButton4 = toolButton(R.string.common_cancel)
    @JvmField val sendButton = toolButton(R.string.common_send)
    /**
     * closeButton1 and closeButton2 hold the very same closeIcon instance, unlike the label
     * fields, which each get their own lambda.
     */
    @JvmField val closeButton1 = closeIcon
    @JvmField val modbusSlaveResetButton = toolButton(R.string.stream_modbus_slave_reset)
    @JvmField val closeButton2 = closeIcon
}

/**
 * ComposeKeys' other holders, named only after their holders: each shows the text of the stream page's part it stands
 * beside in ComposeKeys (M and N are the Modbus master's value field's label and placeholder).
 */
object CommonContent {
    /**
     * Each entry is text in the page's text colour, and several repeat a resource:
     * keyLowerBContent and keyLowerXContent both show the more-tools label, and keyLowerNContent
     * and keyLowerSContent both show confirm.
     */
    @JvmField val keyLowerAContent = toolText(R.string.stream_send_area)
    @JvmField val keyLowerBContent = toolText(R.string.stream_send_more_tools)
    @JvmField val keyLowerGContent = toolText(R.string.stream_quick_empty_group_hint)
    @JvmField val keyLowerHContent = toolText(R.string.common_edit)
    @JvmField val keyLowerIContent = toolText(R.string.common_delete)
    @JvmField val keyLowerNContent = toolText(R.string.common_confirm)
    @JvmField val keyLowerSContent = toolText(R.string.common_confirm)
    @JvmField val keyLowerVContent = toolText(R.string.stream_send_charpad)
    @JvmField val keyLowerWContent = toolText(R.string.stream_send_history)
    @JvmField val keyLowerXContent = toolText(R.string.stream_send_more_tools)
    @JvmField val keyUpperMContent = toolText(R.string.stream_modbus_values)
    @JvmField val keyUpperNContent = toolText(R.string.stream_modbus_values_hint)
    @JvmField val keyUpperUContent = toolText(R.string.stream_filter_title)
    @JvmField val keyUpperWContent = toolText(R.string.stream_filter_rename)
}
