package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets running and clears failed before starting, runs the transfer on the IO dispatcher, then
 * reports success or the failure message.
 */
private suspend fun tftpDownloadCoroutine(
    context: Context,
    running: MutableState<Any>,
    failed: MutableState<Any>,
    status: MutableState<Any>,
    uri: Uri,
    firstInput: MutableState<Any>,
    secondInput: MutableState<Any>,
    thirdInput: MutableState<Any>,
    fourthInput: MutableState<Any>
) {
    running.value = true
    ResultUtils.setValue(failed, false)
    status.value = context.getString(R.string.net_tftp_downloading)
    val result = withContext(Dispatchers.IO) {
        tftpDownloadToUri(context, uri, firstInput, secondInput, thirdInput, fourthInput)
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
    // running is reset after either outcome.
    running.value = false
}
