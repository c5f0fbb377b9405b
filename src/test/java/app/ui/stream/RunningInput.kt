package app.ui.stream

import androidx.lifecycle.viewModelScope
import app.data.ConnectionState
import app.gateway2.RefreshStateTask
import app.sensor.awaitUntil
import app.sensor.loadedViewModel
import com.torsavo.zaltavel.data.model.InputConfig
import android.os.Looper
import java.io.Closeable
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The view model with its input a TCP server on loopback, the engine started, and [peer] connected to the input. */
internal class RunningInput : Closeable {
    val vm = loadedViewModel()
    val peer: Socket

    init {
        val input = InputConfig.TcpServer(ServerSocket(0).use { it.localPort })
        vm.viewModelScope.launch { RefreshStateTask(vm, input).run() }
        awaitUntil { vm.engineState.value.inputConfig == input }
        vm.startForwarding()
        awaitUntil { vm.engineState.value.running && vm.engineState.value.inputStatus == ConnectionState.LISTENING }
        peer = Socket("127.0.0.1", input.port).apply { soTimeout = 10_000 }
        awaitUntil { vm.engineState.value.inputStatus == ConnectionState.CONNECTED }
    }

    fun write(bytes: ByteArray) = peer.getOutputStream().write(bytes)

    /** The next [n] bytes the input's peer receives. */
    fun read(n: Int): ByteArray {
        val bytes = ByteArray(n)
        var got = 0
        while (got < n) {
            val r = peer.getInputStream().read(bytes, got, n - got)
            check(r > 0) { "peer closed" }
            got += r
        }
        return bytes
    }

    override fun close() {
        peer.close()
        vm.stopForwarding()
        awaitUntil { !vm.engineState.value.running }
    }
}

/** Runs the main looper with its clock moving (the view model's delays) until the condition holds. */
internal fun awaitInTime(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}
