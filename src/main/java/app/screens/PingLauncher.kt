package app.screens

import android.content.Context
import android.os.Handler
import com.torsavo.zaltavel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/** Starts a ping run for the entered host, or stops the one in progress. */
public class PingLauncher(
    /** The context used for string resources and passed to the runner. */
    @JvmField public val context: Context,
    /** Passed to the runner. */
    @JvmField public val handler: Handler,
    /** Whether a ping is currently running; selects stop or start. */
    @JvmField public val runningState: j0.m1_2<Boolean>,
    /** Current host text; trimmed before use. */
    @JvmField public val hostState: j0.m1_2<String>,
    /** Status text shown to the user. */
    @JvmField public val resultState: j0.m1_2<String>,
    /** Set to true when the host is missing, false when a run starts. */
    @JvmField public val loadingState: j0.m1_2<Boolean>,
    /** Ping count text; clamped to 1..100, 4 if it is not a number. */
    @JvmField public val countState: j0.m1_2<String>,
    /** Index into the interface list; 0 means no interface. */
    @JvmField public val selectedState: j0.m1_2<Int>,
    /** Interface list backing [selectedState]. */
    @JvmField public val itemsState: j0.m1_2<List<NetIface>>,
    /** The output lines cleared before each run. */
    @JvmField public val outputLog: s0.t_2<String>,
    /** The slot holding the live ping [Process], if any. */
    @JvmField public val processRef: AtomicReference<Process?>,
    /** The coroutine scope the ping job is launched on. */
    @JvmField public val scope: CoroutineScope,
) : kotlin.jvm.internal.Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        if (runningState.value) {
            // getAndSet(null) lets only one caller destroy a given process. runningState is left
            // unchanged on this path.
            processRef.getAndSet(null)?.destroy()
            return
        }
        val host = hostState.value.trim()
        if (host.isEmpty()) {
            resultState.value = context.getString(R.string.net_ping_need_host)
            loadingState.value = true
            return
        }
        // For example, " 250 " gives 100, "0" gives 1, and "abc" or "" gives 4.
        val count = countState.value.trim().toIntOrNull()?.coerceIn(1, 100) ?: 4
        val idx = selectedState.value
        // Index 0 means no interface, so list entries are shifted by one. An index past the end of
        // the list also gives no interface.
        val iface = if (idx == 0) null else itemsState.value.getOrNull(idx - 1)?.name
        // Output and status are reset before launching, so the runner starts from an empty log.
        outputLog.clear()
        resultState.value = context.getString(R.string.net_ping_running)
        loadingState.value = false
        // This is set before launching, so a second tap stops the run instead of starting another.
        runningState.value = true
        scope.launch(
            block = PingRunner(
                processRef, context, host, count, iface, handler,
                outputLog, runningState, resultState, loadingState,
            )
        )
    }
}
