package app.sensor

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import app.gateway2.RefreshStateTask
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import java.net.ServerSocket
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The IO panel page: LEDs and displays follow the output's 'a' frames; a button press goes back as
 * input, so a running gateway forwards it to its outputs.
 */
@RunWith(RobolectricTestRunner::class)
class SensorIoPanelTest {
    @Test
    fun framesSetLedsAndDisplaysAndAButtonReachesTheOutputs() {
        // A free period, so that both outputs start.
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it[PreferenceKeys.mgmtFreeUntil] = "2999-12-31" } }
        val page = showPage { SensorIoContent(onBack = {}) }
        val vm = page.viewModel
        awaitUntil { vm.configLoad.isCompleted }
        ServerSocket(0).use { peer ->
            peer.soTimeout = 10_000
            val inputPort = ServerSocket(0).use { it.localPort }
            vm.viewModelScope.launch { RefreshStateTask(vm, InputConfig.TcpServer(inputPort)).run() }
            vm.updateOutputs(listOf(
                OutputConfig.Sensor("s", "sensors", true),
                OutputConfig.TcpClient("o", "peer", "127.0.0.1", peer.localPort, true, false, "", false, false),
            ))
            awaitUntil { vm.engineState.value.outputs.size == 2 && vm.engineState.value.inputConfig == InputConfig.TcpServer(inputPort) }
            vm.setSensorIoEnabled(true)
            vm.startForwarding()
            val output = peer.accept().apply { soTimeout = 10_000 }
            awaitUntil { vm.engineState.value.running }

            // The frame reaches the input; the Sensor output hands it to the panel, the TCP output forwards it.
            val frame = "BaFFFF{\"LED1\":3,\"DS1\":2.5}FF\n"
            val device = java.net.Socket("127.0.0.1", inputPort)
            device.getOutputStream().write(frame.toByteArray())
            val forwarded = ByteArray(frame.length)
            var m = 0
            while (m < forwarded.size) m += output.getInputStream().read(forwarded, m, forwarded.size - m)
            assertEquals(frame, String(forwarded))
            awaitUntil { vm.ledStates.value[0] == 3 }
            assertEquals(2.5f, vm.displayValues.value[0])
            // The page's first display shows the value.
            awaitUntil { texts(page.root).any { it.startsWith("2.5") } }

            // A finger on the first button (press and hold): its press frame (the protocol document's example), then its release.
            var button = views(page.root).first { it is android.widget.TextView && it.text == page.activity.getString(R.string.sensor_io_button_default) }
            while (shadowOf(button).onTouchListener == null) button = button.parent as android.view.View
            touch(button, 1f, 1f)
            val expected = "Ba0008{\"B1\":1}C5\nBa0008{\"B1\":0}C4\n"
            val got = ByteArray(expected.length)
            var n = 0
            while (n < got.size) n += output.getInputStream().read(got, n, got.size - n)
            assertEquals(expected, String(got))
            device.close()
            vm.stopForwarding()
            awaitUntil { !vm.engineState.value.running }
        }
    }
}
