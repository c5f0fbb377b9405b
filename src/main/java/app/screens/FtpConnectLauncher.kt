/*
 * Starts the FTP connect flow as a coroutine in the given scope and returns its Job, so a caller
 * can keep or cancel it. Every argument except the scope goes unchanged, in the same order, to
 * FtpConnectTask, which does the work and writes its results into the passed Compose states.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

internal fun FtpConnectLauncher(
    scope: CoroutineScope,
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
): Job = scope.launch {
    FtpConnectTask(
        context,
        connectingState,
        errorState,
        statusState,
        portState,
        client,
        hostState,
        userState,
        passwordState,
        connectedFlag,
        remotePathState,
        fileListState
    )
}
