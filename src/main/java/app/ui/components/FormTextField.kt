package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.ValueTextField

/** A form's text field (ValueTextField): [maxLines] lines at most are shown at once when not single-line. */
@Composable
fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    maxLines: Int = 1,
) = ValueTextField(value, onValueChange, modifier, placeholder, singleLine = singleLine, minLines = if (singleLine) 1 else minOf(3, maxLines), maxLines = if (singleLine) 1 else maxLines)
