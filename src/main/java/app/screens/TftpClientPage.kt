package app.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.actions.ActivityLauncher
import com.torsavo.zaltavel.R

/**
 * The TFTP client page: the server, the remote file and the mode; download into a document created
 * under the remote file's name (TftpSendAction) and upload of a picked file, both handed to
 * UriSelectionHandler; the transfer's status.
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
    val upload = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(),
        UriSelectionHandler(scope, context, running, failed, remoteFile, status, host, port, binary, 1))

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        labeledTextField(stringResource(R.string.mqtt_host), host.value, { host.value = it },
            placeholder = stringResource(R.string.net_host_placeholder))
        labeledTextField(stringResource(R.string.net_port), port.value, { port.value = it }, keyboardType = KeyboardType.Number)
        labeledTextField("Remote file", remoteFile.value, { remoteFile.value = it }, placeholder = "a.bin")
        labeledCheckbox("octet", binary.value, { binary.value = it })
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Button(
                onClick = TftpSendAction(host.value.isNotBlank() && remoteFile.value.isNotBlank(), context, ActivityLauncher(download),
                    failed, status, remoteFile),
                modifier = Modifier.weight(1f), enabled = !running.value,
            ) { Text(stringResource(R.string.net_tftp_download)) }
            OutlinedButton(onClick = { upload.launch("*/*") }, modifier = Modifier.weight(1f), enabled = !running.value) {
                Text(stringResource(R.string.net_tftp_upload))
            }
        }
        if (running.value) Text(stringResource(R.string.net_tftp_transferring))
        if (status.value.isNotEmpty()) common.HintText(status.value, if (failed.value) app.ui.theme.AboutColors.errorColor() else app.ui.theme.AboutColors.textSecondary())
        Text(stringResource(R.string.net_tftp_client_hint))
    }
}
