package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/** A short labelled number field that takes at most [maxLength] characters (a Modbus slave address). */
@Composable
fun CompactTextField(label: String, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, maxLength: Int = 3) =
    app.components.LabeledTextField(label, value, { onValueChange(it.take(maxLength)) }, modifier, keyboardType = KeyboardType.Number)
