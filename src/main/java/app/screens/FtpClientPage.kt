/*
 * Shows an FTP client page that drives one Apache Commons Net FTPClient held for the page's
 * lifetime. The page creates the remembered states (fields, busy and failed flags, status text,
 * working path, listing) and passes them to handler objects, which read and write them as they
 * connect, list, change folder and transfer. The progress state and the one-slot size array link
 * the client's copy listener to the transfer launchers. Before each transfer, a launcher's
 * callback records the file size and resets the progress, then hands the picked URI to its
 * handler. Leaving the page disconnects the client.
 */
package app.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.gnss.UriPickerCallback
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R
import host.Lowered
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile
import org.apache.commons.net.io.CopyStreamAdapter

/**
 * The FTP client page: its bar (GatewayButtonContent: back disconnects while connected, else leaves), the server
 * and login, connect (FtpConnectLauncher) and disconnect (FtpDisconnectTask), refresh (FtpListLoader) and the
 * working folder's subfolders (a folder opens through ImportActionHandler); under them FtpUploadContent: the
 * transfer panel (its file, folder, progress and status) and the folder's files, each downloaded into a document
 * created under its name (UriPickerCallback 2), and upload of a picked file (ImportActionHandler).
 */
@Composable
fun FtpClientPage(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val progress = remember { mutableStateOf(0f) }
    // Stores and retrieves report their bytes against the size of the file under way.
    val size = remember { longArrayOf(-1L) }
    // Created once by remember, so every handler works on the same client. Its copy listener turns
    // the byte count into a fraction of size[0], capped at 1. For example, 512 of 2048 bytes gives
    // 0.25. While the size is unknown (-1) or zero, progress keeps its last value.
    val client = remember {
        FTPClient().apply {
            copyStreamListener = object : CopyStreamAdapter() {
                override fun bytesTransferred(total: Long, bytes: Int, streamSize: Long) {
                    if (size[0] > 0) progress.value = (total.toFloat() / size[0]).coerceAtMost(1f)
                }
            }
        }
    }
    // The fields hold raw text. The port stays a string here, starting at "21", and the connect
    // handler receives it in that form.
    val host = remember { mutableStateOf("") }
    val port = remember { mutableStateOf("21") }
    val user = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf("") }
    val connected = remember { mutableStateOf(false) }
    // The working folder starts at the root. Folder taps and listing refreshes read and change it
    // through the handlers that receive this state.
    val path = remember { mutableStateOf("/") }
    val entries = remember { mutableStateOf(emptyList<FTPFile>()) }
    // The name of the file being transferred. Uploads take the picked document's display name.
    // Downloads take the tapped file's name, which is also used to find its size in the listing.
    val remoteName = remember { mutableStateOf<String?>(null) }
    // Kept in a state because FtpUploadSection reads padding.value when it lays out its column.
    val padding = remember { mutableStateOf(PaddingValues(16.dp)) }
    // Rebuilt on each recomposition from the same remembered states. Only the launcher callback
    // below calls it.
    val uploadPicked = ImportActionHandler(scope, context, busy, failed, status, client, path, entries)
    // A null result (the picker was cancelled) leaves the name, size and progress unchanged but is
    // still passed to uploadPicked.
    val upload = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            remoteName.value = GatewayScreens.queryDisplayName(context, uri) ?: "upload.bin"
            // Any failure gives -1, including a null descriptor caught through the !! and
            // runCatching. The progress then stays at the 0 set next.
            size[0] = runCatching { context.contentResolver.openFileDescriptor(uri, "r")!!.use { it.statSize } }.getOrDefault(-1L)
            progress.value = 0f
        }
        uploadPicked(uri)
    }
    // The picked document gets the file chosen (UriPickerCallback 2, which then clears the choice).
    @Suppress("UNCHECKED_CAST")
    val downloadPicked = listOf(remoteName, busy, failed, status).map { it as MutableState<Any?> }
        .let { (name, busyFlag, failedFlag, statusText) -> UriPickerCallback(scope, name, context, busyFlag, failedFlag, statusText, client) }
    // The name passed to launch becomes the suggested document title. The size comes from the
    // current listing entry whose name matches remoteName, or -1 when no entry matches.
    // FtpUploadSection sets remoteName before launching, so the lookup finds the tapped file.
    val download = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri: Uri? ->
        size[0] = entries.value.firstOrNull { it.name == remoteName.value }?.size ?: -1L
        progress.value = 0f
        downloadPicked(uri)
    }
    // Keyed on the listing, so it is recomputed whenever entries changes. It keeps only plain
    // files, by name; folders are drawn separately above.
    val files = remember(entries.value) { mutableStateOf(entries.value.filterNot { it.isDirectory }.map { it.name }) }
    // The trailing Unit makes the lambda return Unit rather than the launched Job, so it fits the
    // () -> Unit parameters of the bar and the button.
    val disconnect = { scope.launch { FtpDisconnectTask(context, connected, entries, path, busy, status, client) }; Unit }
    // The connection ends with the page (FtpDisconnect on the IO dispatcher).
    DisposableEffect(client) {
        // The scope from rememberCoroutineScope is cancelled when the page leaves composition, so
        // the disconnect runs in GlobalScope on the IO dispatcher, where it can finish after the
        // page is gone.
        onDispose { @Suppress("OPT_IN_USAGE") GlobalScope.launch(Dispatchers.IO) { FtpDisconnect(client, null).invoke(this, null) } }
    }

    Scaffold(topBar = { Lowered.content(GatewayButtonContent(1, connected, disconnect, onBack)) }, containerColor = AboutColors.background()) { inner ->
        Column(Modifier.padding(inner)) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                labeledTextField(stringResource(R.string.mqtt_host), host.value, { host.value = it },
                    placeholder = stringResource(R.string.net_host_placeholder))
                labeledTextField(stringResource(R.string.net_port), port.value, { port.value = it }, keyboardType = KeyboardType.Number)
                labeledTextField(stringResource(R.string.net_ftp_user), user.value, { user.value = it })
                labeledTextField(stringResource(R.string.net_ftp_pass), password.value, { password.value = it }, keyboardType = KeyboardType.Password)
                // Connect is shown only while disconnected and is disabled while busy, so a second
                // tap cannot start another attempt during one already under way.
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
                        OutlinedButton(onClick = disconnect, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.net_ftp_disconnect)) }
                    }
                    // Only folders are listed here, each with a trailing slash. A tap passes the
                    // folder name to an ImportActionHandler built with a different argument order
                    // than the upload one.
                    for (entry in entries.value) if (entry.isDirectory) {
                        Text(entry.name + "/", modifier = Modifier.clickable {
                            ImportActionHandler(scope, busy, client, path, entries, failed, context, status)(entry.name)
                        })
                    }
                }
            }
            // The transfer panel is enabled only while connected and not busy.
            FtpUploadContent(padding, status, progress, remoteName, path, connected.value && !busy.value, context, upload, files, path, download)(PaddingValues(0.dp))
        }
    }
}

/** The FTP page's bar title and back icon (GatewayButtonContent). */
object Direction {
    @JvmField val title = PingKeys.pingCountKey
    @JvmField val icon = FtpModule.ftpModule
}

/**
 * The folder's files under its path ([message]): each one downloads into a document created under its name
 * ([onSelect], the file becoming [selectedFile]); upload picks a file to store there ([onAction]). Both wait while
 * a transfer is under way or the page is not [enabled].
 */
@Composable
fun FtpUploadSection(
    selectedFile: MutableState<String?>,
    enabled: Boolean,
    context: Context,
    onAction: ManagedActivityResultLauncher<String, Uri?>,
    fileList: MutableState<List<String>>,
    message: MutableState<String>,
    progress: MutableState<Float>,
    onSelect: ManagedActivityResultLauncher<String, Uri?>,
    padding: MutableState<PaddingValues>,
) = Column(Modifier.padding(padding.value), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    // The buttons wait while a transfer is partway: progress 0.4 disables them, while 0 or 1
    // allows them. A transfer of unknown size never moves progress off 0, so only enabled holds
    // them back then.
    val ready = enabled && (progress.value <= 0f || progress.value >= 1f)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(message.value, modifier = Modifier.weight(1f), color = AboutColors.textPrimary())
        // The picker accepts any file type.
        IconButton(onClick = { onAction.launch("*/*") }, enabled = ready) { Lowered.content(PingKeys.pingTimeoutKey) }
    }
    if (fileList.value.isEmpty()) Text(context.getString(R.string.common_empty), color = AboutColors.textSecondary())
    for (name in fileList.value) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(name, modifier = Modifier.weight(1f), color = AboutColors.textPrimary())
            // The file name is stored before launching so that the download callback can look up
            // this file's size.
            IconButton(onClick = { selectedFile.value = name; onSelect.launch(name) }, enabled = ready) { Lowered.content(PingKeys.pingTtlKey) }
        }
    }
}
