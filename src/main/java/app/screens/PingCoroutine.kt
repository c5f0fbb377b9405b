package app.screens

import android.content.Context
import android.os.Handler
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

private class PingCoroutine(
    private val ref: AtomicReference<PingJob>,
    private val context: Context,
    private val host: String,
    private val count: Int,
    private val sourceInterface: String,
    private val handler: Handler,
    private val pingTool: s0.t_2<Any?>,
    private val runningState: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
    private val doneState: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The ping runs on the IO dispatcher. The state writes below run back on the caller's
        // context.
        val finishedJob: Int? = withContext(Dispatchers.IO) {
            PingRunner.execute(host, count, sourceInterface, ref, handler, pingTool)
        }

        runningState.value = false
        // Clearing the reference marks that no ping is in progress.
        ref.set(null)

        val finishedJobVal = finishedJob
        // A null result means the ping could not be executed. That case is also treated as done.
        if (finishedJobVal == null) {
            resultState.value = context.getString(R.string.net_ping_exec_failed)
            doneState.value = true
        } else {
            resultState.value = context.getString(R.string.net_ping_done, finishedJobVal)
            // A result of 0 leaves doneState false, while any other value sets it. For example, 3
            // shows the done message with 3 and sets done.
            doneState.value = finishedJobVal != 0
        }
    }
}
