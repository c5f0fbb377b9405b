/*
 * Flips page switches and picks a quick-command group through the UI, waits until the DataStore
 * preferences hold the new values, then starts the app again and checks that the new view model
 * took them back. The store outlives a test in this process, so it is cleared after each one.
 * Waiting is done by polling with short screen waits, always bounded by a 10 second deadline.
 */
package host

import android.widget.CompoundButton
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import app.data.ConnectionState
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What a page's switch or pick sets is kept by its settings job and taken again at the next start. */
@RunWith(RobolectricTestRunner::class)
class KeptPageSettingsTest {
    /**
     * A getter, so each read goes through the current Robolectric application.
     */
    private val store get() = RuntimeEnvironment.getApplication().dataStore

    /**
     * Without this, a switch kept by one test would already be on at the next test's start.
     */
    @After
    fun clearStore() = runBlocking<Unit> { store.edit { it.clear() } }

    /**
     * The view model is scoped to the activity, so a new start gives a new instance that must load
     * the kept settings itself.
     */
    private fun AppStart.Screen.viewModel() = ViewModelProvider(activity() as ComponentActivity)[GatewayViewModel::class.java]

    /**
     * Polls the condition, advancing the screen 50 ms between checks so the app's work can run,
     * and fails with "timed out" after 10 seconds instead of hanging.
     */
    private fun AppStart.Screen.until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            run("wait:50")
        }
    }

    /**
     * Keeps only the switch-like views among those found under the root, in the order they are
     * found; the tests pick them by index.
     */
    private fun AppStart.Screen.switches() = AppStart.Screen.shown(root(), ArrayList()).filterIsInstance<CompoundButton>()

    /** A new start of the app, once the view model has loaded every kept setting. */
    private fun restarted(): GatewayViewModel {
        val again = AppStart.Screen.start()
        // Until the load job completes, the view model may still hold default values rather than
        // the kept ones.
        again.until { again.viewModel().configLoad.isCompleted }
        return again.viewModel()
    }

    /**
     * The camera's and the screen simulator's page switches, the phone notification and the speech switch
     * (SetDeviceEnabledAction, saveBooleanSetting, SaveBooleanSetting, SetFlagTask).
     */
    @Test
    fun deviceSwitchesAreKept() {
        val screen = AppStart.Screen.start()
        val s = { id: Int -> screen.activity().getString(id) }
        screen.run("tap:" + s(R.string.privacy_dialog_agree))
        // The switches are clicked only after the load, so each click starts from the loaded
        // value; the test expects every click here to turn one on.
        screen.until { screen.viewModel().configLoad.isCompleted }
        screen.run("tap:" + s(R.string.channel_type_sensor))
        screen.run("tap:" + s(R.string.sensor_camera_title))
        screen.switches().first().performClick()
        screen.run("back")
        screen.run("tap:" + s(R.string.sensor_notify_title))
        // Between them, the notification page's two switches must set the phone notification and
        // speech keys checked below.
        screen.switches()[0].performClick()
        screen.switches()[1].performClick()
        screen.run("back")
        screen.run("tap:" + s(R.string.sensor_screen_preview_bg))
        screen.switches().first().performClick()
        // Writes land asynchronously, so the store is polled until all four keys read true; a
        // missing key reads null, which counts as not yet kept.
        screen.until {
            val kept = runBlocking { store.data.first() }
            kept[PreferenceKeys.cameraEnabled] == true && kept[PreferenceKeys.ttsEnabled] == true && kept[PreferenceKeys.screenEnabled] == true &&
                kept[PreferenceKeys.phoneNotifyEnabled] == true
        }

        val vm = restarted()
        assertTrue(vm.cameraStreamManager.enabledState.value)
        assertTrue(vm.ttsManager.enabled.value)
        assertTrue(vm.phoneNotifyManager.enabled.value)
        assertTrue(vm.screenSimulator.enabled.value)
    }

    /** The quick command sheet's group pick (ApplyProfileNameJob) and a command added there (UpdateDeviceListJob). */
    @Test
    fun quickCommandGroupAndCommandsAreKept() {
        // Seeds two groups as a JSON array before the start, so the sheet has "默认" and "B" to pick
        // from.
        runBlocking<Unit> { store.edit { it[PreferenceKeys.quickCommandGroups] = "[\"默认\",\"B\"]" } }
        val screen = AppStart.Screen.start()
        val s = { id: Int -> screen.activity().getString(id) }
        val vm = screen.viewModel()
        screen.run("tap:" + s(R.string.privacy_dialog_agree))
        screen.until { vm.engineState.value.loaded }
        // The sheet opens while the input is connected: a TCP server on a free port, and a peer.
        val port = ServerSocket(0).use { it.localPort }
        screen.run("tap:" + s(R.string.home_config))
        screen.run("type:" + s(R.string.input_config_tcp_server_listen_port) + "=" + port)
        screen.run("tap:" + s(R.string.input_config_save))
        // Forwarding is started only once the saved input config holds the new port.
        screen.until { vm.engineState.value.inputConfig == InputConfig.TcpServer(port) }
        vm.startForwarding()
        // The peer connects only after the server listens; connecting earlier would be refused.
        screen.until { vm.engineState.value.inputStatus == ConnectionState.LISTENING }
        // The peer stays connected for the whole block, since the sheet opens only while the input
        // is connected.
        Socket("127.0.0.1", port).use {
            screen.until { vm.engineState.value.inputStatus == ConnectionState.CONNECTED }
            screen.run("tap:" + s(R.string.stream_clipboard_label))
            screen.run("tap:Filled.Settings")
            // Taps the current group, then picks B from the choices.
            screen.run("tap:默认")
            screen.run("tap:B")
            screen.until { vm.engineState.value.quickCurrentGroup == "B" }
            screen.run("tap:" + s(R.string.stream_quick_add_cmd))
            // In the add form, the first text field takes the label and the second the command
            // text.
            val fields = AppStart.Screen.shown(screen.root(), ArrayList()).filterIsInstance<EditText>()
            fields[0].setText("Ping")
            fields[1].setText("AT")
            screen.run("tap:AutoMirrored.Filled.Send")
            screen.until { vm.engineState.value.quickCommands.any { it.label == "Ping" } }
            vm.stopForwarding()
        }

        val again = restarted()
        assertEquals("B", again.engineState.value.quickCurrentGroup)
        // Exactly one command labelled Ping must be kept, and it must be in group B.
        assertEquals(listOf("B"), again.engineState.value.quickCommands.filter { it.label == "Ping" }.map { it.group })
    }
}
