package app.components

import androidx.compose.runtime.Composable
import app.ui.theme.AboutColors

/** A status line: its [text] (nothing while empty), in the success colour when [ok], else in the error colour. */
@Composable
fun StatusMessage(text: String, ok: Boolean) {
    if (text.isNotEmpty()) common.HintText(text, if (ok) AboutColors.successColor() else AboutColors.errorColor())
}
