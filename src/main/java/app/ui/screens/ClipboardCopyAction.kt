/*
 * Builds click handlers that copy text to the system clipboard and confirm with a short toast.
 * Each returned lambda reads the State only when invoked, so it copies the values current at click
 * time rather than at composition. Empty logs or a blank machine code make the handler a no-op
 * with no toast.
 */
package app.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import app.gateway2.GatewayUiState
import app.gateway2.LicenseState

// Copies all log lines, one per line, and shows the formatted count message.
internal fun copyLogsAction(
    context: Context,
    label: String,
    message: String,
    state: State<GatewayUiState>,
): () -> Unit = {
    if (state.value.logs.isNotEmpty()) {
        // Each entry goes through LogLineFormatter.logFormatter and entries are joined by
        // newlines, with no trailing newline.
        val text = state.value.logs.joinToString("\n", transform = LogLineFormatter.logFormatter)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        // message is a format string that receives the entry count, so "%d copied" with 12 logs
        // shows "12 copied".
        Toast.makeText(context, String.format(message, state.value.logs.size), Toast.LENGTH_SHORT).show()
    }
}

internal fun copyMachineCodeAction(
    context: Context,
    label: String,
    message: String,
    state: State<LicenseState>,
): () -> Unit = {
    if (state.value.machineCode.isNotBlank()) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // label becomes the clip's description label, not part of the copied text.
        val clip = ClipData.newPlainText(label, state.value.machineCode)
        clipboard.setPrimaryClip(clip)
        // Unlike the logs message, this one is shown verbatim without formatting.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
