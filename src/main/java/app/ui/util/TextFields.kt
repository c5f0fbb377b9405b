package app.ui.util

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A one-line outlined text field with [label]. */
@Composable
fun textField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, label: String) =
    OutlinedTextField(value = value, onValueChange = onValueChange, modifier = modifier, label = { Text(label) }, singleLine = true)
