/*
 * Lays out an FTP upload screen as a vertically scrolling column of two full-width cards. The
 * first card draws a panel from the shared status, progress and selection states. The second hosts
 * the upload section with the file list, message and two activity-result launchers. The class only
 * holds these states and launchers; the composable invoke reads them on each recomposition, so
 * updates made elsewhere appear on the next frame.
 */
package app.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.cardContainerColor
import app.ble.ui.PanelRenderer

class FtpUploadContent(
    private val padding: MutableState<PaddingValues>,
    private val status: MutableState<String>,
    private val progress: MutableState<Float>,
    private val selectedFile: MutableState<String?>,
    private val selectedDir: MutableState<String>,
    private val enabled: Boolean,
    private val context: Context,
    private val onAction: ManagedActivityResultLauncher<String, Uri?>,
    private val fileList: MutableState<List<String>>,
    private val message: MutableState<String>,
    private val onSelect: ManagedActivityResultLauncher<String, Uri?>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The caller's padding is applied before verticalScroll, so it stays fixed, while the 16
        // dp padding applied after it scrolls with the cards.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = cardContainerColor())
            ) {
                // The invoke parameter named padding shadows the field, so the qualified name is
                // needed to pass the mutable padding state rather than the plain PaddingValues
                // used for the column.
                PanelRenderer(this@FtpUploadContent.padding, status, progress, selectedFile, selectedDir, 9).render()
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = cardContainerColor())
            ) {
                // Progress and the selected file are the same state objects given to the panel
                // above, so changes made by the upload section show up in both cards.
                FtpUploadSection(selectedFile, enabled, context, onAction, fileList, message, progress, onSelect, this@FtpUploadContent.padding)
            }
        }
    }
}
