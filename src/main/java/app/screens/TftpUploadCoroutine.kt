/*
 * Uploads the content at a URI over TFTP and reports progress through Compose state. It marks
 * busy, picks a file name, runs the transfer on the IO dispatcher, then writes a success or
 * failure message and clears busy.
 */
package app.screens

import android.content.Context
import android.net.Uri
import app.ui.gateway.GatewayScreens
import com.torsavo.zaltavel.R
import kotlinx.coroutines.withContext

/**
 * Top-level TFTP upload suspend function.
 */
suspend fun tftpUploadCoroutine(
    context: Context,
    busyState: androidx.compose.runtime.MutableState<Boolean>,
    doneState: androidx.compose.runtime.MutableState<Boolean>,
    inputState: androidx.compose.runtime.MutableState<String>,
    uri: Uri,
    statusState: androidx.compose.runtime.MutableState<String>,
    hostState: androidx.compose.runtime.MutableState<String>,
    portState: androidx.compose.runtime.MutableState<String>,
    binaryState: androidx.compose.runtime.MutableState<Boolean>
) {
    busyState.value = true
    doneState.value = false
    // Example: the input "  fw.bin " becomes "fw.bin". Input made only of spaces falls back to the
    // URI's display name, and to "upload.bin" when that lookup returns null.
    var name = inputState.value.trim()
    if (name.isBlank()) {
        name = GatewayScreens.queryDisplayName(
            context,
            uri
        ) ?: "upload.bin"
    }
    statusState.value = context.getString(
        R.string.net_tftp_uploading,
        name
    )
    val result = withContext(kotlinx.coroutines.Dispatchers.IO) {
        runTransferBody<Unit>(
            TftpUploadFromUri(context, uri, name, j0.s1_2.of(hostState), j0.s1_2.of(portState), j0.s1_2.of(binaryState), null)
        )
    }
    if (result.isSuccess) {
        statusState.value = context.getString(
            R.string.net_tftp_upload_done,
            name
        )
    }
    result.exceptionOrNull()?.let { e ->
        doneState.value = true
        statusState.value = context.getString(
            R.string.net_tftp_transfer_failed,
            e.message ?: ""
        )
    }
    busyState.value = false
}
