package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.net.ftp.FTPClient

/**
 * One function object with two modes. Mode 0 lists an FTP directory for a path string, and mode 1
 * uploads a content Uri. The mode is fixed by which constructor is called.
 */
private class ImportActionHandler private constructor(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val context: Context,
    private val ftpHostState: MutableState<String?>,
    private val ftpPortState: MutableState<String?>,
    private val ftpUserState: MutableState<String?>,
    private val ftpClient: FTPClient,
    private val ftpPathState: MutableState<String?>,
    private val ftpStatusState: MutableState<String?>,
) : (Any?) -> Any {

    /**
     * This parameter order selects mode 1 (upload).
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        ftpHostState: MutableState<String?>,
        ftpPortState: MutableState<String?>,
        ftpUserState: MutableState<String?>,
        ftpClient: FTPClient,
        ftpPathState: MutableState<String?>,
        ftpStatusState: MutableState<String?>,
    ) : this(
        1, scope, context, ftpHostState, ftpPortState,
        ftpUserState, ftpClient, ftpPathState, ftpStatusState
    )

    /**
     * This parameter order selects mode 0 (directory listing). It differs from the other
     * constructor only in argument order.
     */
    constructor(
        scope: CoroutineScope,
        ftpHostState: MutableState<String?>,
        ftpClient: FTPClient,
        ftpPortState: MutableState<String?>,
        ftpUserState: MutableState<String?>,
        ftpPathState: MutableState<String?>,
        context: Context,
        ftpStatusState: MutableState<String?>,
    ) : this(
        0, scope, context, ftpHostState, ftpPortState,
        ftpUserState, ftpClient, ftpPathState, ftpStatusState
    )

    /**
     * Mode 0 returns the launched Job. Mode 1 always returns Unit.
     */
    override operator fun invoke(path: Any?): Any {
        return if (mode == 0) {
            val name = path as String
            scope.launch(block = FtpListDirectoryTask(
                ftpHostState, ftpClient, name, ftpPortState,
                ftpUserState, ftpPathState, context, ftpStatusState
            ))
        } else {
            // A null Uri launches nothing.
            val uri = path as Uri?
            if (uri != null) {
                scope.launch(block = FtpUploadCoroutine(
                    context, uri, ftpHostState, ftpPortState,
                    ftpUserState, ftpClient, ftpPathState, ftpStatusState
                ))
            }
            Unit
        }
    }
}
