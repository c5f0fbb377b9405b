/*
 * Acts as a click handler that either triggers a send or starts the file share server. Which one
 * is fixed by the public constructor that built it. Each secondary constructor fills only the
 * fields its own branch reads and passes null for the rest, so the !! dereferences in each handler
 * rely on that pairing. The server branch parses the port text, starts a FileShareServer, then
 * publishes the handle, running flag, download path and saved port through the shared state
 * holders.
 */
package app.ble.ui

import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.serial.FileShareServer
import app.gateway2.BleDirection
import app.gateway2.BleCharKind
import app.ui.gateway.GatewayScreens
import java.io.File

/** Click action: kind 0 opens the picker or sends, kind 1 starts the file share server. */
class FileShareAction private constructor(
    val kind: Int,
    val isRunning: MutableState<Boolean>,
    val onShowPicker: (() -> Unit)?,
    val sendCallback: ((BleDirection, BleCharKind, Boolean, Boolean) -> Unit)?,
    val charKind: BleCharKind?,
    val direction: MutableState<BleDirection>?,
    val firstOption: MutableState<Boolean>?,
    val secondOption: MutableState<Boolean>?,
    val context: Context?,
    val viewModel: GatewayViewModel?,
    val portText: MutableState<String>?,
    val errorMessage: MutableState<String>?,
    val serverHandle: MutableState<FileShareServer?>?,
    val downloadPath: MutableState<String>?,
) : () -> Unit {

    /**
     * Kind 0 requires the send settings. The picker callback may be null, in which case a click
     * while running does nothing.
     */
    constructor(
        onShowPicker: (() -> Unit)?,
        sendCallback: (BleDirection, BleCharKind, Boolean, Boolean) -> Unit,
        charKind: BleCharKind,
        isRunning: MutableState<Boolean>,
        direction: MutableState<BleDirection>,
        firstOption: MutableState<Boolean>,
        secondOption: MutableState<Boolean>,
    ) : this(
        0, isRunning, onShowPicker, sendCallback, charKind, direction, firstOption, secondOption,
        null, null, null, null, null, null
    )

    /**
     * Kind 1 requires the server state holders and sets no send fields.
     */
    constructor(
        isRunning: MutableState<Boolean>,
        portText: MutableState<String>,
        errorMessage: MutableState<String>,
        viewModel: GatewayViewModel,
        context: Context,
        serverHandle: MutableState<FileShareServer?>,
        downloadPath: MutableState<String>,
    ) : this(
        1, isRunning, null, null, null, null, null, null,
        context, viewModel, portText, errorMessage, serverHandle, downloadPath
    )

    override fun invoke() {
        when (kind) {
            0 -> handleSendLongPress()
            else -> handleFileshareToggle()
        }
    }

    /** Opens the picker while running, otherwise passes the current selection to [sendCallback]. */
    private fun handleSendLongPress() {
        if (isRunning.value) {
            onShowPicker?.invoke()
        } else {
            // The states are read at click time, so the latest direction and option toggles are
            // sent rather than the values at construction.
            sendCallback!!(direction!!.value, charKind!!, firstOption!!.value, secondOption!!.value)
        }
    }

    /** Parses the port and starts the file share server unless it is already running. */
    private fun handleFileshareToggle() {
        // Returns without doing anything when GatewayScreens.isStarting reports true for the
        // running flag.
        if (GatewayScreens.isStarting(isRunning)) return

        val ctx = context!!
        val port = portText!!.value.toIntOrNull()
        // Accepts only whole numbers from 1 to 65535. For example, "8080" starts a server, while
        // "0", "70000", "80a" or blank text show the invalid-port message and start nothing.
        if (port != null && port in 1..65535) {
            val server = FileShareServer(ctx, port)
            try {
                server.start()
                // The handle and running flag are set only after start returns, so a start that
                // throws leaves both unchanged.
                serverHandle!!.value = server
                isRunning.value = true
                errorMessage!!.value = ""
                // Show the download directory path
                downloadPath!!.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    "下载/ZaltaVel/"
                } else {
                    // Before Q, the public Downloads/ZaltaVel directory is created and its
                    // absolute path is shown. On Q and later, a fixed label is shown and no
                    // directory is created here.
                    @Suppress("DEPRECATION")
                    val dir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "ZaltaVel"
                    )
                    dir.mkdirs()
                    dir.absolutePath
                }
                // The port is saved only after the server has started and the path has been set,
                // so a failed start never stores the port.
                viewModel!!.saveFileSharePort(port)
            } catch (e: Exception) {
                server.stop()
                // If a later step threw after the handle was stored, this identity check clears
                // the handle and the running flag. If start itself threw, the handle never pointed
                // at this server and is left as it was.
                if (serverHandle!!.value === server) {
                    serverHandle!!.value = null
                    isRunning.value = false
                }
                // Uses the exception message when there is one. Otherwise it falls back to the
                // port-occupied text formatted with the port number.
                errorMessage!!.value = ctx.getString(R.string.fileshare_start_failed, e.message ?: ctx.getString(R.string.fileshare_port_occupied, port))
            }
        } else {
            errorMessage!!.value = ctx.getString(R.string.fileshare_port_invalid)
        }
    }
}
