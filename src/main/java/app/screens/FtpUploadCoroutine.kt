/*
 * Uploads one content URI through an already connected FTPClient, then refreshes the remote file
 * listing if the upload succeeded. Both network steps run on Dispatchers.IO through
 * runTransferBody, which returns a Result. All state writes happen in the calling coroutine's
 * context. The uploading flag is set for the whole run. The busy flag is cleared at the start and
 * set again only when the upload result is a failure.
 */
package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

class FtpUploadCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val uploading: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
    private val statusText: MutableState<String>,
    private val client: FTPClient,
    private val statusMessageState: MutableState<String>,
    private val fileListState: MutableState<List<FTPFile>>
) : suspend (CoroutineScope) -> Unit {
    /** As the block a scope launches (ImportActionHandler's upload). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        uploading.value = true
        busy.value = false
        
        // If the provider gives no display name, the remote file is named "upload.bin".
        val fileName = GatewayScreens.queryDisplayName(context, uri) ?: "upload.bin"
        statusText.value = context.getString(R.string.net_ftp_uploading, fileName)
        
        val uploadResult = withContext(Dispatchers.IO) {
            runTransferBody<Unit>(FtpUploadFromUri(context, uri, client, fileName, null))
        }
        
        if (uploadResult.isSuccess) {
            statusText.value = context.getString(R.string.net_ftp_upload_done, fileName)
            
            val listResult = withContext(Dispatchers.IO) {
                // The listing runs only after a successful upload. If the listing fails, the
                // previous message and file list stay as they were.
                runTransferBody<Pair<String, List<FTPFile>>>(FtpListCoroutine(client, null))
            }
            if (listResult.isSuccess) {
                val (message, files) = listResult.getOrThrow()
                statusMessageState.value = message
                fileListState.value = files
            }
        }
        
        // Only a failed upload is reported; a failed listing is ignored
        uploadResult.exceptionOrNull()?.let { error ->
            busy.value = true
            // A null exception message is replaced with an empty string, so the formatted text
            // still builds.
            statusText.value = context.getString(R.string.net_ftp_op_failed, error.message ?: "")
        }
        
        uploading.value = false
    }
}
