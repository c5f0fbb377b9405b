package app.screens

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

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
