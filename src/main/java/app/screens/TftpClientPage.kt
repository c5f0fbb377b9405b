package app.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.actions.ActivityLauncher
import app.ui.overlay.ActionRunnable
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R

/**
 * The TFTP client page: the server, the remote file and the mode, then the transfers' card
 * (TftpOperationsCardContent: download and upload, both handed to UriSelectionHandler, and their status).
 */
@Composable
fun TftpClientPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val host = remember { mutableStateOf("") }
    val port = remember { mutableStateOf("69") }
    val remoteFile = remember { mutableStateOf("") }
    val binary = remember { mutableStateOf(true) }
    val running = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf("") }
    val download = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream"),
        UriSelectionHandler(scope, context, running, failed, remoteFile, status, host, port, binary, 0))
    val upload = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(),
        UriSelectionHandler(scope, context, running, failed, remoteFile, status, host, port, binary, 1))

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        labeledTextField(stringResource(R.string.mqtt_host), host.value, { host.value = it },
            placeholder = stringResource(R.string.net_host_placeholder))
        labeledTextField(stringResource(R.string.net_port), port.value, { port.value = it }, keyboardType = KeyboardType.Number)
        labeledTextField("Remote file", remoteFile.value, { remoteFile.value = it }, placeholder = "a.bin")
        labeledCheckbox("octet", binary.value, { binary.value = it })
        Card(colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
            TftpOperationsCardContent(running, host.value.isNotBlank() && remoteFile.value.isNotBlank(), context, download, failed, status,
                remoteFile, upload, host).invoke(this)
        }
    }
}

/** Download into a document created under the remote file's name (TftpSendAction), once host and file are given. */
internal fun startTftpDownload(canTransfer: Boolean, context: Context, launcher: ManagedActivityResultLauncher<String, Uri?>,
                               failed: MutableState<Boolean>, status: MutableState<String>, remoteFile: MutableState<String>) =
    TftpSendAction(canTransfer, context, ActivityLauncher(launcher), failed, status, remoteFile).invoke()

/** Upload of a picked document, once the host is given (ActionRunnable 1). */
internal fun startTftpUpload(context: Context, launcher: ManagedActivityResultLauncher<Array<String>, Uri?>, host: MutableState<String>,
                             failed: MutableState<Boolean>, status: MutableState<String>) =
    ActionRunnable(context, launcher, j0.s1_2.of(host), j0.s1_2.of(failed), j0.s1_2.of(status), 1).invoke()

/** The download button's label (the button is off while a transfer runs). */
@Composable
internal fun TftpDownloadLabel(running: MutableState<Boolean>) =
    Text(stringResource(R.string.net_tftp_download), color = if (running.value) AboutColors.textSecondary() else Color.Unspecified)

/** The upload button's label (the button is off while a transfer runs). */
@Composable
internal fun TftpUploadLabel(running: MutableState<Boolean>) =
    Text(stringResource(R.string.net_tftp_upload), color = if (running.value) AboutColors.textSecondary() else Color.Unspecified)
