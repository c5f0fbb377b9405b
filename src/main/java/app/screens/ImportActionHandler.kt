/*
 * Acts as a one-argument function that starts an FTP coroutine in the given scope, with a mode set
 * by which public constructor was used. Mode 0 treats the argument as a directory name and
 * launches FtpListDirectoryTask. Mode 1 treats it as a nullable Uri and launches
 * FtpUploadCoroutine only when the Uri is present. Both modes pass the same MutableState holders
 * and FTPClient through, so the launched work and the caller share that state.
 */
package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

internal class ImportActionHandler private constructor(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val context: Context,
    private val ftpHostState: MutableState<*>,
    private val ftpPortState: MutableState<*>,
    private val ftpUserState: MutableState<*>,
    private val ftpClient: FTPClient,
    private val ftpPathState: MutableState<*>,
    private val ftpStatusState: MutableState<*>,
) : (Any?) -> Any {

    /**
     * This parameter order produces mode 1, the Uri branch.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        ftpHostState: MutableState<*>,
        ftpPortState: MutableState<*>,
        ftpUserState: MutableState<*>,
        ftpClient: FTPClient,
        ftpPathState: MutableState<*>,
        ftpStatusState: MutableState<*>,
    ) : this(
        1, scope, context, ftpHostState, ftpPortState,
        ftpUserState, ftpClient, ftpPathState, ftpStatusState
    )

    /**
     * This order, with ftpClient second and context near the end, produces mode 0, the
     * directory-name branch.
     */
    constructor(
        scope: CoroutineScope,
        ftpHostState: MutableState<*>,
        ftpClient: FTPClient,
        ftpPortState: MutableState<*>,
        ftpUserState: MutableState<*>,
        ftpPathState: MutableState<*>,
        context: Context,
        ftpStatusState: MutableState<*>,
    ) : this(
        0, scope, context, ftpHostState, ftpPortState,
        ftpUserState, ftpClient, ftpPathState, ftpStatusState
    )

    override operator fun invoke(path: Any?): Any {
        // Mode 0 returns the Job from launch; mode 1 always returns Unit, even when a coroutine
        // was started.
        return if (mode == 0) {
            val name = path as String
            scope.launch(block = FtpListDirectoryTask(
                ftpHostState, ftpClient, name, ftpPortState,
                ftpUserState, ftpPathState, context, ftpStatusState
            ))
        } else {
            // A null Uri launches nothing and falls through to Unit.
            val uri = path as Uri?
            if (uri != null) {
                // These casts are unchecked for the generic value type, so a holder of another
                // value type is not rejected at this point.
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = FtpUploadCoroutine(
                    context, uri, ftpHostState as MutableState<Boolean>, ftpPortState as MutableState<Boolean>,
                    ftpUserState as MutableState<String>, ftpClient, ftpPathState as MutableState<String>,
                    ftpStatusState as MutableState<List<FTPFile>>
                ))
            }
            Unit
        }
    }
}
