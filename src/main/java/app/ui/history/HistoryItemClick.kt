package app.ui.history

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.torsavo.zaltavel.data.model.SendHistoryItem
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * A tap on an entry of the send history: its content and mode fill the send field again (cursor at
 * the end), the field's error is cleared and the history sheet closes. The states are the send
 * field, its mode, the sheet's visibility and the field's error, in that order.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun onHistoryItemClick(
    item: SendHistoryItem,
    editable: Boolean,
    context: Context,
    model: GatewayViewModel,
    inputText: MutableState<*>,
    sendMode: MutableState<*>,
    sheetVisible: MutableState<*>,
    inputError: MutableState<*>,
) {
    (inputText as MutableState<TextFieldValue>).value = TextFieldValue(item.content, TextRange(item.content.length))
    (sendMode as MutableState<Any?>).value = item.mode
    (inputError as MutableState<String>).value = ""
    (sheetVisible as MutableState<Boolean>).value = false
}
