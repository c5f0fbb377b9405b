/*
 * Runs the app under Robolectric and checks that forwarding carries bytes from the configured
 * input to the configured output: TCP to TCP through home's Start and Stop, a BLE notification to
 * TCP, and TCP to a BLE characteristic write. Each test reaches the screen's GatewayViewModel,
 * sets the input by launching RefreshStateTask and the outputs by updateOutputs, and then polls
 * engineState or the shown text through await before it acts. Loopback sockets on free ports play
 * the input's client and the output's peer. A banned flag stored before start must keep Start from
 * launching anything.
 */
package host

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import app.ble.AppGlobals
import java.util.UUID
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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the start: home's Start runs the forwarding service and the engine, Stop ends them. */
@RunWith(RobolectricTestRunner::class)
class ForwardingStartTest {
    /**
     * The BLE state and the settings store are kept for the process: the next test starts without
     * the BLE link and the stored input, ban and outputs of these.
     */
    @After
    fun reset() {
        BleShadows.adapter()
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
    }

    /**
     * Polls condition between 20 ms wait steps of the screen, so the app's main thread keeps
     * running while the test waits; a deadline of 10 s from the call bounds the loop.
     */
    private fun AppStart.Screen.await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Checked only while condition is false, so a condition that turns true just after the
            // deadline still fails, with the message "timed out: " followed by what.
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            run("wait:20")
        }
    }

    private fun AppStart.Screen.awaitShown(text: String) = await("\"$text\" shown") { find(text) != null }

    @Test
    fun startForwardsTheInputToTheOutputAndStopEndsIt() {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        // Home is only reached once the privacy dialog is agreed to, so every test here taps it
        // first.
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        // Keyed on the activity, the provider hands back the same view model instance the screen
        // works with, so its state is the state home shows.
        val vm = ViewModelProvider(activity as ComponentActivity)[GatewayViewModel::class.java]
        // The stored config is still loading until this flag is set, so the input and outputs are
        // only set after it.
        screen.await("loaded") { vm.engineState.value.loaded }
        // Binding port 0 makes the system pick a free port; the socket is closed at once so that
        // the input can listen on that port.
        val inputPort = ServerSocket(0).use { it.localPort }
        // This socket is the output's far end; the 10 s timeout bounds the accept below, which
        // otherwise could block the test.
        ServerSocket(0).use { peer ->
            peer.soTimeout = 10_000
            vm.viewModelScope.launch { RefreshStateTask(vm, InputConfig.TcpServer(inputPort)).run() }
            vm.updateOutputs(listOf(OutputConfig.TcpClient("o1", "peer", "127.0.0.1", peer.localPort, true, false, "", false, false)))
            // Waiting for both home cards shows that the input and the single output are in place
            // before Start is tapped.
            screen.awaitShown(activity.getString(R.string.channel_summary_listen_port, inputPort))
            screen.awaitShown(activity.getString(R.string.home_output_channel_count, 1))

            screen.run("tap:" + activity.getString(R.string.home_btn_start))
            // Robolectric records the started service's intent without running it, so the service
            // is built from that intent and run through create and startCommand by hand.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            assertEquals(ForwardService::class.java.name, started.component!!.className)
            val service = Robolectric.buildService(ForwardService::class.java, started).create().startCommand(0, 1).get()
            // A foreground notification being posted shows that the service went to the foreground
            // on start.
            assertNotNull(shadowOf(service).lastForegroundNotification)
            screen.awaitShown(activity.getString(R.string.home_btn_stop))

            // accept returns once the engine's TCP client output connects, or throws after the 10
            // s timeout.
            peer.accept().use { output ->
                Socket("127.0.0.1", inputPort).use { client ->
                    client.getOutputStream().write("hi".toByteArray())
                    val got = ByteArray(2)
                    var n = 0
                    // read can return fewer bytes than asked, so the loop goes on from offset n;
                    // for example 1 byte, then the last one at offset 1.
                    while (n < 2) n += output.getInputStream().read(got, n, 2 - n)
                    assertEquals("hi", String(got))
                    // Both links show as connected on home's cards.
                    screen.awaitShown(activity.getString(R.string.status_connected))
                }
                screen.run("tap:" + activity.getString(R.string.home_btn_stop))
                screen.awaitShown(activity.getString(R.string.home_btn_start))
                assertEquals(ForwardService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component!!.className)
                // A read of -1 means the engine closed its output connection when Stop was tapped.
                assertEquals(-1, output.getInputStream().read())
            }
        }
        // Runs the tasks still queued on the main looper, so they finish inside this test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A device the management server has banned can't start: Start reads Blocked, and a tap says why. */
    @Test
    fun aBannedDeviceIsNotStarted() {
        // Written before the app starts, so the ban is already in the store when home loads.
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it[PreferenceKeys.mgmtBanned] = true } }
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.awaitShown(activity.getString(R.string.home_btn_banned))
        screen.run("tap:" + activity.getString(R.string.home_btn_banned))
        assertNotNull(screen.find(activity.getString(R.string.home_ban_dialog_text)))
        val vm = ViewModelProvider(activity as ComponentActivity)[GatewayViewModel::class.java]
        // Gives a start 200 ms to happen if it were going to, before checking that the engine is
        // not running and no service intent was recorded.
        screen.run("wait:200")
        assertFalse(vm.engineState.value.running)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }

    /** The BLE input: a notification of the characteristic mapped to the input reaches the output. */
    @Test
    fun aMappedBleNotificationReachesTheOutput() {
        val characteristic = BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        // The MAC address only names the device to connect; it returns the screen along with the
        // GATT object whose callback is driven below.
        val (screen, gatt) = BleShadows.connect("AA:BB:CC:DD:EE:01", characteristic)
        for (step in listOf("tap:0000fff0-0000-1000-8000-00805f9b34fb", "tap:Map to channel", "tap:Map to input")) screen.run(step)

        val vm = ViewModelProvider(screen.activity() as ComponentActivity)[GatewayViewModel::class.java]
        ServerSocket(0).use { peer ->
            peer.soTimeout = 10_000
            // A BLE input with no arguments, so what feeds it is the characteristic mapped by the
            // taps above.
            vm.viewModelScope.launch { RefreshStateTask(vm, InputConfig.Ble()).run() }
            vm.updateOutputs(listOf(OutputConfig.TcpClient("o1", "peer", "127.0.0.1", peer.localPort, true, false, "", false, false)))
            screen.await("configured") { vm.engineState.value.inputConfig is InputConfig.Ble && vm.engineState.value.outputs.size == 1 }
            // Starts the engine on the view model directly, without the Start button, so no
            // service intent is involved here.
            vm.startForwarding()
            peer.accept().use { output ->
                screen.await("running") { vm.engineState.value.running }
                // Calls the registered GATT callback as a notification would; the characteristic
                // is taken from the GATT object's own service so it is the instance the app knows,
                // and its payload is "hi".
                shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, gatt.getService(characteristic.service.uuid).getCharacteristic(characteristic.uuid), "hi".toByteArray())
                screen.settle()
                // Bounds each read below to 10 s, so a payload that never arrives fails the test
                // instead of hanging it.
                output.soTimeout = 10_000
                val got = ByteArray(2)
                var n = 0
                while (n < 2) n += output.getInputStream().read(got, n, 2 - n)
                assertEquals("hi", String(got))
            }
            // Stopping before the peer socket closes, and waiting for running to clear, keeps the
            // engine from outliving the test.
            vm.stopForwarding()
            screen.await("stopped") { !vm.engineState.value.running }
        }
    }

    /** The BLE output: what reaches the input is written to the characteristic mapped to the output. */
    @Test
    fun theInputIsWrittenToTheCharacteristicMappedToTheOutput() {
        val (screen, gatt) = BleShadows.connect("AA:BB:CC:DD:EE:02", BluetoothGattCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        for (step in listOf("tap:0000fff0-0000-1000-8000-00805f9b34fb", "tap:Map to channel", "tap:Map to output")) screen.run(step)

        val vm = ViewModelProvider(screen.activity() as ComponentActivity)[GatewayViewModel::class.java]
        val inputPort = ServerSocket(0).use { it.localPort }
        vm.viewModelScope.launch { RefreshStateTask(vm, InputConfig.TcpServer(inputPort)).run() }
        vm.updateOutputs(listOf(OutputConfig.Ble("b1", "ble", true)))
        // InputConfig.TcpServer is compared by value, so this matches once the input built for
        // inputPort is in engineState.
        screen.await("configured") { vm.engineState.value.inputConfig == InputConfig.TcpServer(inputPort) && vm.engineState.value.outputs.size == 1 }
        vm.startForwarding()
        // The client connects only once the input reports LISTENING, since a connect before the
        // listener binds would be refused.
        screen.await("listening") { vm.engineState.value.inputStatus == app.data.ConnectionState.LISTENING }
        Socket("127.0.0.1", inputPort).use { client ->
            client.getOutputStream().write("hi".toByteArray())
            // The shadow GATT keeps the bytes of the latest write, so the wait ends once "hi" has
            // been written to the mapped characteristic.
            screen.await("written") { shadowOf(gatt).latestWrittenBytes?.let { String(it) } == "hi" }
        }
        vm.stopForwarding()
        screen.await("stopped") { !vm.engineState.value.running }
    }
}
