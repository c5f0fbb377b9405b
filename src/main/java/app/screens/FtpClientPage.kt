package app.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.util.formatByteSize
import com.torsavo.zaltavel.R
import host.Lowered
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

/**
 * The FTP client page: the server and login, connect (FtpConnectLauncher) and disconnect
 * (FtpDisconnectTask), the working folder and its entries ,
 * refresh (FtpListLoader), upload of a picked file (ImportActionHandler, as opening a folder) and download of a file into
 * a document created under its name (FtpDownloadToUri).
 */
@Composable
fun FtpClientPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val client = remember { FTPClient() }
    val host = remember { mutableStateOf("") }
    val port = remember { mutableStateOf("21") }
    val user = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf("") }
    val connected = remember { mutableStateOf(false) }
    val path = remember { mutableStateOf("/") }
    val entries = remember { mutableStateOf(emptyList<FTPFile>()) }
    val uploadPicked = ImportActionHandler(scope, context, busy, failed, status, client, path, entries)
    val upload = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? -> uploadPicked(uri) }
    val remoteName = remember { mutableStateOf("") }
    val download = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri: Uri? ->
        if (uri != null) scope.launch {
            val result = withContext(Dispatchers.IO) { runTransferBody<Unit>(FtpDownloadToUri(context, uri, client, remoteName.value, null)) }
            failed.value = result.isFailure
            status.value = result.exceptionOrNull()?.let { context.getString(R.string.net_ftp_op_failed, it.message ?: "") }
                ?: context.getString(R.string.net_tftp_download_done)
        }
    }
    // The connection ends with the page (FtpDisconnect on the IO dispatcher).
    DisposableEffect(client) {
        onDispose { @Suppress("OPT_IN_USAGE") GlobalScope.launch(Dispatchers.IO) { FtpDisconnect(client, null).invoke(this, null) } }
    }

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        labeledTextField(stringResource(R.string.mqtt_host), host.value, { host.value = it },
            placeholder = stringResource(R.string.net_host_placeholder))
        labeledTextField(stringResource(R.string.net_port), port.value, { port.value = it }, keyboardType = KeyboardType.Number)
        labeledTextField(stringResource(R.string.net_ftp_user), user.value, { user.value = it })
        labeledTextField(stringResource(R.string.net_ftp_pass), password.value, { password.value = it }, keyboardType = KeyboardType.Password)
        if (!connected.value) {
            Button(
                onClick = { FtpConnectLauncher(scope, context, busy, failed, status, port, client, host, user, password, connected, path, entries) },
                modifier = Modifier.fillMaxWidth(), enabled = !busy.value,
            ) { Text(stringResource(R.string.net_ftp_connect)) }
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                IconButton(onClick = {
                    scope.launch { FtpListLoader(context, busy, client, path, entries, failed, status).load() }
                }) { Lowered.content(PingKeys.pingSizeKey) }
                IconButton(onClick = { upload.launch("*/*") }) { Lowered.content(PingKeys.pingTimeoutKey) }
                OutlinedButton(onClick = {
                    scope.launch { FtpDisconnectTask(context, connected, entries, path, busy, status, client) }
                }, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.net_ftp_disconnect)) }
            }
        }
        if (status.value.isNotEmpty()) common.HintText(status.value, if (failed.value) app.ui.theme.AboutColors.errorColor() else app.ui.theme.AboutColors.textSecondary())
        if (connected.value) {
            Text(path.value)
            for (entry in entries.value) {
                val open = Modifier.clickable(enabled = entry.isDirectory) {
                    ImportActionHandler(scope, busy, client, path, entries, failed, context, status)(entry.name)
                }
                Row {
                    Text(if (entry.isDirectory) entry.name + "/" else entry.name + "  " + formatByteSize(entry.size), modifier = open)
                    if (!entry.isDirectory) IconButton(onClick = { remoteName.value = entry.name; download.launch(entry.name) }) {
                        Lowered.content(PingKeys.pingTtlKey)
                    }
                }
            }
        }
    }
}
