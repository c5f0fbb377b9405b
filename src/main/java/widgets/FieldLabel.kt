package widgets

import androidx.compose.runtime.Composable

/** A form field's label (see common.FieldLabel). */
@Composable
fun FieldLabel(text: String) = common.FieldLabel(text)
