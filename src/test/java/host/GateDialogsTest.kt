package host

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import app.gateway.GatewayActionLambda
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.runBlocking
import mgmt.BridgeServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The management server's gates over home, from the start: ban, service stopped, notice. The
 * server is the stand-in on this machine that the kept server address points to: the app reports
 * its heartbeat and polls the commands queued there.
 */
@RunWith(RobolectricTestRunner::class)
class GateDialogsTest {
    private val server = BridgeServer()
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private var screen: AppStart.Screen? = null

    /** The settings store outlives a test in this process: what a test keeps is cleared after it. */
    @After
    fun clearStore() {
        // Destroying the activity clears the view model, and with it the server's client.
        screen?.controller?.destroy()
        server.stop()
        runBlocking<Unit> { app.dataStore.edit { it.clear() } }
    }

    /** Starts the app with the server address kept, and agrees to the notice. */
    private fun startWithServer(): AppStart.Screen {
        server.start(5000, true)
        StartHost.prepare("", server.url)
        return AppStart.Screen.start().also { screen = it; it.run("tap:Agree") }
    }

    private fun AppStart.Screen.waitFor(text: String): Any? {
        repeat(300) { if (find(text) != null) return find(text); run("wait:100") }
        return null
    }

    private fun AppStart.Screen.waitForRequest(match: (BridgeServer.Received) -> Boolean): BridgeServer.Received? {
        repeat(300) { server.received.firstOrNull(match)?.let { return it }; run("wait:100") }
        return null
    }

    private fun AppStart.Screen.viewModel() = ViewModelProvider(activity() as ComponentActivity)[GatewayViewModel::class.java]

    @Test
    fun keptBanShowsItsDialog() {
        runBlocking { app.dataStore.edit { it[PreferenceKeys.mgmtBanned] = true } }
        val screen = AppStart.Screen.start().also { screen = it }
        screen.run("tap:Agree")
        assertNotNull(screen.find("Device blocked"))
        screen.run("tap:OK")
        assertNull(screen.find("Device blocked"))
    }

    @Test
    fun heartbeatIsReportedAndAPolledBanShowsItsDialog() {
        server.queue("ban")
        val screen = startWithServer()
        assertNotNull(screen.waitFor("Device blocked"))
        val heartbeat = server.received.first()
        assertEquals("device-bridge", heartbeat.path)
        assertEquals("heartbeat", heartbeat.body.getString("type"))
        assertEquals(screen.viewModel().machineCode, heartbeat.body.getString("device_code"))
        assertEquals("none,,", heartbeat.body.getString("license"))
        assertEquals("1.1.2", heartbeat.body.getString("version"))
        assertEquals("poll-commands", server.received[1].path)
        val result = screen.waitForRequest { it.body.optString("type") == "cmd_result" }!!.body
        assertEquals("ban", result.getString("cmd_type"))
        assertEquals("done", result.getString("status"))
    }

    @Test
    fun polledCommandsStopTheServiceAndShowTheNoticeUntilConfirmed() {
        server.queue("stop_service")
        server.queue("notice", JSONObject().put("text", "Maintenance tonight"))
        server.queue("reboot")
        val screen = startWithServer()
        assertNotNull(screen.waitFor("Maintenance tonight"))
        assertNotNull(screen.find("Service stopped"))
        screen.run("tap:Confirm")
        assertNull(screen.find("Maintenance tonight"))
        assertNull(screen.viewModel().selectedDevice.value)
        // A command this app does not know is answered as unsupported.
        val result = screen.waitForRequest { it.body.optString("cmd_type") == "reboot" }!!.body
        assertEquals("unsupported", result.getString("status"))
    }

    @Test
    fun heartbeatCountsTheKeptUsageAndTellsAKeptCodeThatDoesNotVerify() {
        runBlocking {
            app.dataStore.edit {
                it[PreferenceKeys.mgmtUsedMillis] = 120_000L
                it[PreferenceKeys.licenseCode] = "ABCD-1234"
                it[PreferenceKeys.adParams] = """{"adId":"a1","profile":"Fast modems"}"""
            }
        }
        val screen = startWithServer()
        val heartbeat = screen.waitForRequest { it.body.optString("type") == "heartbeat" }!!.body
        assertEquals("invalid,,", heartbeat.getString("license"))
        val used = heartbeat.getLong("usedseconds")
        assertTrue(used >= 120)
        // The next report counts only the time since this one, and names the ad in force.
        assertNotNull(screen.waitFor("Fast modems"))
        val next = JSONObject(GatewayActionLambda(screen.viewModel(), 25)() as String)
        assertTrue(next.getLong("usedseconds") - used in 0..5)
        assertEquals("a1", next.getString("ad_id"))
    }
}
