package host

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.gateway2.RefreshStateTask
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.service.ForwardService
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1 + J5 from the start: home's Start runs the forwarding service and the engine, Stop ends them. */
@RunWith(RobolectricTestRunner::class)
class ForwardingStartTest {
    private fun AppStart.Screen.await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            run("wait:20")
        }
    }

    private fun AppStart.Screen.awaitShown(text: String) = await("\"$text\" shown") { find(text) != null }

    @Test
    fun startForwardsTheInputToTheOutputAndStopEndsIt() {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        val vm = ViewModelProvider(activity as ComponentActivity)[GatewayViewModel::class.java]
        screen.await("loaded") { vm.engineState.value.loaded }
        val inputPort = ServerSocket(0).use { it.localPort }
        ServerSocket(0).use { peer ->
            peer.soTimeout = 10_000
            vm.viewModelScope.launch { RefreshStateTask(vm, InputConfig.TcpServer(inputPort)).run() }
            vm.updateOutputs(listOf(OutputConfig.TcpClient("o1", "peer", "127.0.0.1", peer.localPort, true, false, "", false, false)))
            screen.awaitShown(activity.getString(R.string.channel_summary_listen_port, inputPort))
            screen.awaitShown(activity.getString(R.string.home_output_channel_count, 1))

            screen.run("tap:" + activity.getString(R.string.home_btn_start))
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            assertEquals(ForwardService::class.java.name, started.component!!.className)
            val service = Robolectric.buildService(ForwardService::class.java, started).create().startCommand(0, 1).get()
            assertNotNull(shadowOf(service).lastForegroundNotification)
            screen.awaitShown(activity.getString(R.string.home_btn_stop))

            peer.accept().use { output ->
                Socket("127.0.0.1", inputPort).use { client ->
                    client.getOutputStream().write("hi".toByteArray())
                    val got = ByteArray(2)
                    var n = 0
                    while (n < 2) n += output.getInputStream().read(got, n, 2 - n)
                    assertEquals("hi", String(got))
                    // Both links show as connected on home's cards.
                    screen.awaitShown(activity.getString(R.string.status_connected))
                }
                screen.run("tap:" + activity.getString(R.string.home_btn_stop))
                screen.awaitShown(activity.getString(R.string.home_btn_start))
                assertEquals(ForwardService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component!!.className)
                assertEquals(-1, output.getInputStream().read())
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A device the management server has banned can't start: Start reads Blocked, and a tap says why. */
    @Test
    fun aBannedDeviceIsNotStarted() {
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it[PreferenceKeys.mgmtBanned] = true } }
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.awaitShown(activity.getString(R.string.home_btn_banned))
        screen.run("tap:" + activity.getString(R.string.home_btn_banned))
        assertNotNull(screen.find(activity.getString(R.string.home_ban_dialog_text)))
        val vm = ViewModelProvider(activity as ComponentActivity)[GatewayViewModel::class.java]
        screen.run("wait:200")
        assertFalse(vm.engineState.value.running)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }
}
