package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/** A labelled text field (see common.LabeledTextField). */
@Composable
fun LabeledTextField(
    label: String = "",
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    enabled: Boolean = true,
    isPassword: Boolean = false,
) = common.LabeledTextField(label, value, onValueChange, modifier, placeholder, keyboardType, enabled, isPassword)
