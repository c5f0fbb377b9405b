package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.settings.ui.AboutColors

/** The test clients' plain text field: [content] with [hint] shown while it is empty. */
@Composable
internal fun TextField(
    content: String,
    onContentChange: (String) -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) = OutlinedTextField(
    value = content,
    onValueChange = onContentChange,
    modifier = modifier,
    placeholder = { Text(hint) },
    singleLine = singleLine,
    visualTransformation = visualTransformation,
)

/** A labelled field on one line or several (NetToolCardContent); the keyboard type is given as its Int. */
@Composable
fun labeledInputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    keyboardType: Int,
    enabled: Boolean,
    singleLine: Boolean,
    placeholder: String,
) = Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
    Text(text = label, color = AboutColors.text(), style = MaterialTheme.typography.labelSmall)
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        placeholder = { Text(placeholder) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardTypeOf(keyboardType)),
        singleLine = singleLine,
    )
}

/** The keyboard type that an Int stands for; any other Int gives a text keyboard. */
private fun keyboardTypeOf(value: Int): KeyboardType = when (value) {
    2 -> KeyboardType.Ascii
    3 -> KeyboardType.Number
    4 -> KeyboardType.Phone
    5 -> KeyboardType.Uri
    6 -> KeyboardType.Email
    7 -> KeyboardType.Password
    8 -> KeyboardType.NumberPassword
    9 -> KeyboardType.Decimal
    else -> KeyboardType.Text
}

/** A fixed field height (labeledTextField's height) as the field's restart lambda holds it. */
typealias ExtraSlot = Dp

/** labeledTextField as its restart lambda (NetToolRowContent) calls it: the keyboard type as its Int, no handler for a read-only field. */
@Composable
fun labeledTextField(
    label: String,
    value: String,
    onValueChange: ((String) -> Unit)?,
    modifier: Modifier,
    keyboardType: Int,
    placeholder: String,
    minHeight: Int,
    height: ExtraSlot?,
    enabled: Boolean,
) = labeledTextField(label, value, onValueChange ?: {}, modifier, keyboardTypeOf(keyboardType), placeholder, minHeight, height, enabled)
