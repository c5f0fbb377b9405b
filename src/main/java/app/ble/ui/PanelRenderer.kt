package app.ble.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AboutColors

/**
 * A transfer's panel (kind 9, the FTP page's): the file under way and the folder it goes to or comes from, its
 * progress with the percent done, and the last status.
 */
class PanelRenderer(
    private val padding: MutableState<PaddingValues>,
    private val status: MutableState<String>,
    private val progress: MutableState<Float>,
    private val selectedFile: MutableState<String?>,
    private val selectedDir: MutableState<String>,
    private val kind: Int,
) {
    @Composable
    fun render() = Column(Modifier.padding(padding.value), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(selectedDir.value, color = AboutColors.textPrimary())
        selectedFile.value?.let { file ->
            Text(file, color = AboutColors.textSecondary())
            LinearProgressIndicator(progress.value, Modifier.fillMaxWidth())
            Text("${(progress.value * 100).toInt()}%", color = AboutColors.textSecondary())
        }
        if (status.value.isNotEmpty()) Text(status.value, color = AboutColors.textSecondary())
    }
}
