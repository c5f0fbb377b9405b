/*
 * Loads an FTP directory listing off the main thread and publishes the outcome into Compose state.
 * load() raises the loading flag, then runs FtpListCoroutine on the IO dispatcher through
 * runTransferBody. On success it stores the returned path and entries and clears the failed flag;
 * on failure it sets the failed flag and a localized message.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

internal class FtpListLoader(
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val ftpClient: FTPClient,
    private val currentPathState: MutableState<String>,
    private val entriesState: MutableState<List<FTPFile>>,
    private val failedState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
) {
    suspend fun load() {
        GatewayScreens.setFlagState(loadingState, value = true)
        withContext(Dispatchers.IO) { runTransferBody<Pair<String, List<FTPFile>>>(FtpListCoroutine(ftpClient, null)) }
            .onSuccess { (path, list) ->
                this.currentPathState.value = path
                this.entriesState.value = list
                GatewayScreens.setFlagState(this.failedState, value = false)
            }.onFailure { throwable ->
                GatewayScreens.setFlagState(this.failedState, value = true)
                // An exception without a message still formats, with an empty string as its
                // detail.
                this.errorMessageState.value = context.getString(
                    R.string.net_ftp_list_failed,
                    throwable.message.orEmpty(),
                )
            }
        // Runs after either branch, so the loading flag drops whether the listing succeeded or
        // failed.
        GatewayScreens.setFlagState(loadingState, value = false)
    }
}
