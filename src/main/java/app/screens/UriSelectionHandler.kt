/*
 * Turns a picked URI into a TFTP job. Mode 0 launches tftpDownloadCoroutine and any other mode
 * launches tftpUploadCoroutine, each in the given scope with the same context, URI and states. A
 * null URI launches nothing, and the call returns at once without waiting for the job.
 */
package app.screens

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles URI selection by launching a TFTP transfer.
 */
class UriSelectionHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val ipState: androidx.compose.runtime.MutableState<Boolean>,
    private val busyState: androidx.compose.runtime.MutableState<Boolean>,
    private val inputState: androidx.compose.runtime.MutableState<String>,
    private val statusState: androidx.compose.runtime.MutableState<String>,
    private val hostState: androidx.compose.runtime.MutableState<String>,
    private val portState: androidx.compose.runtime.MutableState<String>,
    private val binaryState: androidx.compose.runtime.MutableState<Boolean>,
    private val mode: Int
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        when (mode) {
            0 -> {
                if (uri != null) {
                    // Each non-null URI starts a separate coroutine, so two quick picks can run
                    // overlapping transfers that write to the same states.
                    scope.launch {
                        tftpDownloadCoroutine(
                            context,
                            ipState,
                            busyState,
                            inputState,
                            uri,
                            statusState,
                            hostState,
                            portState,
                            binaryState
                        )
                    }
                }
            }
            else -> { // Upload
                if (uri != null) {
                    scope.launch {
                        // ipState and busyState go into the first two state parameters of
                        // tftpUploadCoroutine, which that function uses as its busy and done
                        // flags.
                        tftpUploadCoroutine(
                            context,
                            ipState,
                            busyState,
                            inputState,
                            uri,
                            statusState,
                            hostState,
                            portState,
                            binaryState
                        )
                    }
                }
            }
        }
    }
}
