/*
 * Runs one side effect chosen by an integer mode, with the untyped subject and payload cast to the
 * types that mode expects. Modes 0 to 5 run UI actions: copying text to the clipboard with a
 * toast, opening a directory entry, forwarding a pending IR button config, applying screen params,
 * calling remember for an enabled setting, or calling remind-later for an update. Every other mode
 * opens the subject path as a file stream. Callers must pair each mode with matching argument
 * types, because a mismatch fails at the cast.
 */
package app.fileshare

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.data.model.ScreenParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import app.gateway2.UpdateAvailable2
import app.screens.FtpEntry
import app.screens.SettingKey

/**
 * Small helper for UI side effects selected by [mode]; modes 6 and up open a file stream.
 */
class ShareActionRunner(
    private val mode: Int,
    private val subject: Any?,
    private val payload: Any? = null,
) : () -> Any? {
    fun runAction() {
        // Mode 0 skips empty text, so nothing is copied and no toast appears.
        when (mode) {
            0 -> {
                val value = subject as String
                if (value.isNotEmpty()) {
                    val context = payload as Context
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.fileshare_clipboard_label), value))
                    Toast.makeText(context, context.getString(R.string.fileshare_copied), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val entry = subject as FtpEntry
                // Only directory entries hand their name to setPath; plain files are ignored.
                if (entry.isDir) {
                    val setPath = payload as (String) -> Unit
                    setPath(entry.name)
                }
            }
            2 -> {
                val onIrButton = subject as (IrButtonConfig?) -> Unit
                val pendingConfirmState = payload as MutableState<IrButtonConfig?>
                // The pending config is read when this runs, not when the runner was built, and
                // may be null.
                onIrButton(pendingConfirmState.value)
            }
            3 -> {
                val viewModel = subject as GatewayViewModel
                val params = payload as ScreenParams
                viewModel.applyScreenParams(params)
            }
            4 -> {
                val kill = subject as SettingKey
                val remember = payload as () -> Unit
                if (kill.enabled) remember()
            }
            else -> {
                val info = subject as UpdateAvailable2
                val remindLater = payload as () -> Unit
                if (!info.force) remindLater()
            }
        }
    }

    /**
     * For example, mode 3 returns Unit from runAction, while mode 6 or -1 returns a stream or
     * null.
     */
    override operator fun invoke(): Any? = when (mode) {
        in 0..5 -> runAction()
        else -> openStream()
    }

    // Null when the file cannot be opened.
    private fun openStream(): InputStream? {
        // The stream is not closed here, so whoever gets it must close it.
        val p = subject as String
        return runCatching { FileInputStream(p) }.getOrNull()
    }

    /**
     * Fixes mode 6, so invoke opens dir as a file stream.
     */
    constructor(coroutineScope: CoroutineScope, dir: String) : this(6, dir, coroutineScope)
}
