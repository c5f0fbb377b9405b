/*
 * Acts as a click action that either reports a missing host or hands a file name to the launcher.
 * hostValid is fixed when the action is built, and it is checked before any input is read.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.actions.ActivityLauncher
import com.torsavo.zaltavel.R

internal class TftpSendAction(
    private val hostValid: Boolean,
    private val context: Context,
    private val tftpClient: ActivityLauncher,
    private val errorVisibleState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val hostInputState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (!hostValid) {
            GatewayScreens.setFlagState(errorVisibleState, value = true)
            errorMessageState.value = context.getString(R.string.net_tftp_need_host_remote)
            return
        }
        val remote = hostInputState.value.trim()
        // For example, "pub/fw/image.bin" becomes "image.bin"; input without a slash is kept
        // whole.
        val remoteName = remote.substringAfterLast('/', remote)
        tftpClient.send(remoteName)
    }
}
