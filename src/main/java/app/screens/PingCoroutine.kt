/*
 * Runs a ping command off the main thread and then publishes its outcome to Compose state.
 * PingRunner moves execute onto Dispatchers.IO. Back in the calling coroutine, it clears the
 * running flag and the shared process reference, then writes the result message and the done flag.
 */
package app.screens

import android.content.Context
import android.os.Handler
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

internal class PingRunner(
    private val ref: AtomicReference<Process?>,
    private val context: Context,
    private val host: String,
    private val count: Int,
    private val sourceInterface: String?,
    private val handler: Handler,
    private val pingTool: s0.t_2<String>,
    private val runningState: MutableState<Boolean>,
    private val resultState: MutableState<String>,
    private val doneState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val finishedJob: Int? = withContext(Dispatchers.IO) {
            execute(host, count, sourceInterface, ref, handler, pingTool)
        }

        // These two resets happen on every path, whether execute returned an exit code or null.
        runningState.value = false
        ref.set(null)

        val finishedJobVal = finishedJob
        // A null result means the command could not run, so the failure message is shown and
        // doneState is set to true.
        if (finishedJobVal == null) {
            resultState.value = context.getString(R.string.net_ping_exec_failed)
            doneState.value = true
        } else {
            resultState.value = context.getString(R.string.net_ping_done, finishedJobVal)
            // doneState is false only for exit code 0: an exit code of 1 gives true, and 0 gives
            // false.
            doneState.value = finishedJobVal != 0
        }
    }

    companion object {
        /** Runs ping (PingCoroutine's body, which never suspends): its lines go to [lines] on [handler]'s thread; the exit code, or null. */
        fun execute(host: String, count: Int, sourceInterface: String?, ref: AtomicReference<*>, handler: Handler, lines: s0.t_2<String>): Int? =
            PingCoroutine(host, count, sourceInterface, ref, handler, lines, null).invoke(null, null) as Int?
    }
}
