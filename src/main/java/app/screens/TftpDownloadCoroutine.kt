/*
 * Runs a TFTP download into a content Uri and reflects its progress in Compose state. running
 * stays raised for the whole call, failed is cleared at the start, and status moves from a
 * downloading message to a done or failure message. The transfer runs on the IO dispatcher, while
 * state updates happen in the caller's context.
 */
package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun tftpDownloadCoroutine(
    context: Context,
    running: MutableState<Boolean>,
    failed: MutableState<Boolean>,
    remoteFile: MutableState<String>,
    uri: Uri,
    status: MutableState<String>,
    host: MutableState<String>,
    port: MutableState<String>,
    binaryMode: MutableState<Boolean>
) {
    running.value = true
    ResultUtils.setValue(failed, false)
    status.value = context.getString(R.string.net_tftp_downloading)
    val result = withContext(Dispatchers.IO) {
        runTransferBody<Unit>(TftpDownloadToUri(context, uri, j0.s1_2.of(host), j0.s1_2.of(port), j0.s1_2.of(remoteFile), j0.s1_2.of(binaryMode), null))
    }
    when {
        result.isSuccess -> status.value =
            context.getString(R.string.net_tftp_download_done)
        else -> result.exceptionOrNull()?.let { e ->
            ResultUtils.setValue(failed, true)
            // An exception with no message still produces the failure text, with an empty detail.
            status.value = context.getString(
                R.string.net_tftp_transfer_failed,
                e.message ?: ""
            )
        }
    }
    running.value = false
}
