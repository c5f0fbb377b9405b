package widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A key of the character pad: types [char] (a space for the space key) into the send field's value
 * at its cursor, replacing the selection, and puts the cursor after it.
 */
class CharClickLambda(
    private val isSpace: Boolean,
    private val char: String,
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val field = state as MutableState<TextFieldValue>
        val value = field.value
        val typed = if (isSpace) " " else char
        val start = value.selection.min.coerceIn(0, value.text.length)
        val end = maxOf(value.selection.start, value.selection.end).coerceIn(start, value.text.length)
        val text = value.text.substring(0, start) + typed + value.text.substring(end)
        field.value = TextFieldValue(text, TextRange(start + typed.length))
    }
}
