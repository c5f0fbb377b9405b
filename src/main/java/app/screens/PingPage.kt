/*
 * Runs a ping from the screen and lists its output as it arrives. All the page's state is
 * remembered once and handed to PingLauncher, whose result is the Start/Stop button's click. The
 * launcher shares processRef with the dispose effect, so leaving the page can reach the running
 * process. The interfaces are loaded once, and index 0 of the choice row is the "-" entry, so a
 * selected index n stands for interface n-1.
 */
package app.screens

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.gateway.ui.MultiActionLambda
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R
import java.util.concurrent.atomic.AtomicReference

/**
 * The ping page: the host, the count and the source interface (the first choice is none); Start runs
 * PingLauncher and turns into Stop while the ping runs; the status and ping's lines as they arrive.
 * Leaving the page stops a ping still running.
 */
@Composable
fun PingPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val handler = remember { Handler(Looper.getMainLooper()) }
    // Each holder is created once by j0.s1_2.create and used through value. count starts at "4",
    // and selected starts at 0, which is the "-" entry.
    val running = remember { j0.s1_2.create(false, null) }
    val host = remember { j0.s1_2.create("", null) }
    val result = remember { j0.s1_2.create("", null) }
    val failed = remember { j0.s1_2.create(false, null) }
    val count = remember { j0.s1_2.create("4", null) }
    val selected = remember { j0.s1_2.create(0, null) }
    val interfaces = remember { j0.s1_2.create(emptyList<NetIface>(), null) }
    val lines = remember { mutableStateListOf<String>() }
    // The AtomicReference lets the launcher and the dispose effect store and take the ping's
    // process across threads.
    val processRef = remember { AtomicReference<Process?>(null) }
    // Runs once when the page enters the composition and fills interfaces. Until it does, only the
    // "-" choice shows.
    LaunchedEffect(Unit) { LoadListCoroutine(interfaces) }
    // The result is cast to DisposableEffectResult, so MultiActionLambda kind 5 must return one,
    // or this cast throws.
    DisposableEffect(Unit) { MultiActionLambda(5, processRef, handler).invoke(this) as DisposableEffectResult }
    val launcher = PingLauncher(context, handler, running, host, result, failed, count, selected, interfaces, lines, processRef, scope)

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        labeledTextField(stringResource(R.string.net_host), host.value, { host.value = it },
            placeholder = stringResource(R.string.net_host_placeholder))
        labeledTextField("Count", count.value, { count.value = it }, keyboardType = KeyboardType.Number)
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            (listOf("-") + interfaces.value.map { it.label }).forEachIndexed { index, label ->
                Row(Modifier.clickable { selected.value = index }) {
                    PingTextContent(label, index, selected.value, 0).invoke(j0.b0_2.wrap(currentComposer), 0)
                }
            }
        }
        Button(onClick = launcher) {
            Text(stringResource(if (running.value) R.string.net_ping_stop else R.string.net_ping_start))
        }
        // The status line appears only once result holds text, and failed picks the error colour.
        if (result.value.isNotEmpty()) {
            common.HintText(result.value, if (failed.value) AboutColors.errorColor() else AboutColors.textSecondary())
        }
        with(app.ui.compose.ScreenLambda(9, lines)) { CardContent() }
    }
}
