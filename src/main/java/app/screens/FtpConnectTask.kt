/*
 * Connects the FTP client and, once connected, loads the first directory listing, reporting
 * progress through Compose states that the caller owns. The connect and list calls run on
 * Dispatchers.IO, while state writes happen in the calling context. connectingState is raised
 * first and lowered last on both the success and the failure path, so it brackets the whole
 * attempt.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

internal suspend fun FtpConnectTask(
    context: Context,
    connectingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    statusState: MutableState<String>,
    portState: MutableState<String>,
    client: FTPClient,
    hostState: MutableState<String>,
    userState: MutableState<String>,
    passwordState: MutableState<String>,
    connectedFlag: MutableState<Boolean>,
    remotePathState: MutableState<String>,
    fileListState: MutableState<List<FTPFile>>
) {
    connectingState.value = true
    errorState.value = false
    statusState.value = context.getString(R.string.net_ftp_connecting)
    // A port field that is empty or not a number, such as "abc", falls back to 21, while "2121"
    // gives 2121.
    val port = portState.value.toIntOrNull() ?: 21
    val connectResult = withContext(Dispatchers.IO) {
        runTransferBody<Unit>(
            FtpConnect(client, port, j0.s1_2.of(hostState), j0.s1_2.of(userState), j0.s1_2.of(passwordState), null)
        )
    }
    // runTransferBody yields a Result. On failure the status text carries the exception message,
    // or an empty string when there is none.
    if (connectResult.isFailure) {
        connectedFlag.value = false
        errorState.value = true
        statusState.value = context.getString(
            R.string.net_ftp_connect_failed,
            connectResult.exceptionOrNull()?.message.orEmpty()
        )
    } else {
        connectedFlag.value = true
        statusState.value = context.getString(R.string.net_ftp_connected)
        val listing = withContext(Dispatchers.IO) {
            runTransferBody<Pair<String, List<FTPFile>>>(FtpListCoroutine(client, null))
        }
        // Only a successful listing updates path and files. A failed one leaves the previous
        // values while the connection still counts as made.
        listing.onSuccess { (path, files) ->
            remotePathState.value = path
            fileListState.value = files
        }
    }
    connectingState.value = false
}
