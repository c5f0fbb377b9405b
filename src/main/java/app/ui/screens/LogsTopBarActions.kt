package app.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.gateway2.GatewayUiState
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/** The logs page's action: copy every log line to the clipboard (under [copyLabel]) and say so. */
@Composable
internal fun LogsTopBarActions(
    context: Context,
    copyLabel: String,
    copiedMessage: String,
    uiState: State<GatewayUiState>,
    viewModel: GatewayViewModel,
) {
    IconButton(onClick = {
        val text = uiState.value.logs.joinToString("\n") { it.toString() }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(copyLabel, text))
        Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show()
    }) {
        Icon(Icons.Filled.ContentCopy, contentDescription = copyLabel)
    }
}
