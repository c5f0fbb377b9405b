package app.gnss

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.fileshare.FileShareRunner
import app.screens.FtpDownloadToUri
import app.screens.runTransferBody
import app.serial.FileShareServer
import app.ui.stream.readFileCoroutine
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPClient

// The jobs of UriPickerCallback's pickers, over the states its page hands it.

/** Variant 1: the picked files offered to the file share's browser (FileShareRunner), with its stage, busy flag and failure. */
@Suppress("UNCHECKED_CAST")
internal suspend fun runFileShare(context: Context, uris: List<*>, server: Any, stage: MutableState<Any?>, busy: MutableState<Any?>, failed: MutableState<Any?>) =
    coroutineScope {
        FileShareRunner(context, uris as List<Uri>, server as FileShareServer, stage as MutableState<String>,
            busy as MutableState<Boolean>, failed as MutableState<Boolean>).send(this)
    }

/** Variant 2: [remotePath] downloaded over the connected [client] into the picked document; busy meanwhile, then the failure and the status. */
internal suspend fun ftpDownload(context: Context, remotePath: String, busy: MutableState<Any?>, failed: MutableState<Any?>, status: MutableState<Any?>, uri: Uri, client: FTPClient) {
    busy.value = true
    val result = withContext(Dispatchers.IO) { runTransferBody<Unit>(FtpDownloadToUri(context, uri, client, remotePath, null)) }
    failed.value = result.isFailure
    status.value = result.exceptionOrNull()?.let { context.getString(R.string.net_ftp_op_failed, it.message ?: "") }
        ?: context.getString(R.string.net_tftp_download_done)
    busy.value = false
}

/** Variant 3: the picked document kept as the stream's file to send (readFileCoroutine): its name, bytes, protocol and the open sheet. */
@Suppress("UNCHECKED_CAST")
internal suspend fun saveFile(viewModel: GatewayViewModel, context: Context, uri: Uri, name: MutableState<Any?>, data: MutableState<Any?>, protocol: MutableState<Any?>, sheet: MutableState<Any?>) =
    readFileCoroutine(viewModel, context, uri, name as MutableState<String>, data as MutableState<ByteArray?>,
        protocol as MutableState<String>, sheet as MutableState<Boolean>)
