/*
 * Runs a local BridgeServer and drives the app to connect to it, checking what the server
 * received, what was stored and what the page shows. The server and the current screen are held in
 * fields so that stop, run after each test, can destroy the activity, stop the server and clear
 * the DataStore; without the clear, the stored address would carry into the next test. Waits poll
 * the screen or the server's received list in 100 ms steps.
 */
package host

import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import gateway.GatewayActions
import mgmt.BridgeServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The settings page's management server: connect reports to the address typed and keeps it, and
 * the server's verdicts on this device show under it.
 */
@RunWith(RobolectricTestRunner::class)
class ServerConnectionTest {
    private val server = BridgeServer()
    /**
     * Set from inside each test, so stop can destroy that test's activity.
     */
    private var screen: AppStart.Screen? = null

    @After
    fun stop() {
        screen?.controller?.destroy()
        server.stop()
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
    }

    @Test
    fun connectReportsToTheServerShowsItsVerdictAndDisconnects() {
        server.start(5000, true)
        // The queued ban is the verdict the page must later show as Blocked.
        server.queue("ban")
        // Inside also, screen names the property, because the local is not in scope in its own
        // initializer.
        val screen = AppStart.Screen.start().also { screen = it }
        for (step in listOf("tap:Agree", "tap:Settings", "type:Management server=${server.url}", "tap:Connect ${server.url}")) screen.run(step)
        // Each wait allows up to 300 polls of 100 ms, thirty seconds.
        repeat(300) { if (screen.find("Connected") == null) screen.run("wait:100") }
        assertNotNull(screen.find("Connected"))
        assertEquals("device-bridge", server.received.first().path)
        // The typed address must be stored under mgmtServerAddress.
        val kept = runBlocking { RuntimeEnvironment.getApplication().dataStore.data.first()[PreferenceKeys.mgmtServerAddress] }
        assertEquals(server.url, kept)
        repeat(300) { if (screen.find("Blocked") == null) screen.run("wait:100") }
        assertNotNull(screen.find("Blocked"))
        screen.run("tap:Disconnect")
        // After Disconnect, the connect button returns with the same address.
        repeat(300) { if (screen.find("Connect ${server.url}") == null) screen.run("wait:100") }
        assertNotNull(screen.find("Connect ${server.url}"))
    }

    @Test
    fun theKeyGivenToConnectIsSentWithTheReport() {
        server.start(5000, true)
        val screen = AppStart.Screen.start().also { screen = it }
        screen.run("tap:Agree")
        // Connects directly through GatewayActions with key k1, bypassing the page, and the first
        // request the server receives must carry that key.
        GatewayActions.connect(server.url, "k1")
        repeat(50) { if (server.received.isEmpty()) screen.run("wait:100") }
        assertEquals("k1", server.received.first().key)
    }
}
