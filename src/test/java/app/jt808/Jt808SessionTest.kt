/*
 * Drives GatewayViewModel's JT/T 808 session against a Jt808Platform on loopback. It polls the
 * platform's received queue for what the terminal sent and waits on the session's state flows for
 * what it concluded. Each test must call startPlatform before config(), because config reads the
 * platform's port. The @After method closes the platform so its thread ends. The cases covered are
 * registration, authentication and heartbeat; the page's content and custom buttons; and a refused
 * authentication.
 */
package app.jt808

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import app.screens.GatewayActionLambda
import androidx.lifecycle.ViewModelStore
import com.torsavo.zaltavel.data.model.Jt808Config
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The JT/T 808 simulator against a platform on loopback that answers registration and authentication. */
@RunWith(RobolectricTestRunner::class)
class Jt808SessionTest {
    private var platform: Jt808Platform? = null
    /**
     * Non-null only after startPlatform; reading it earlier throws.
     */
    private val received get() = platform!!.received

    @After
    fun close() { platform?.close() }

    private fun startPlatform(authResult: Int) { platform = Jt808Platform(authResult) }

    /**
     * A fresh ViewModelStore per call gives each caller its own GatewayViewModel.
     */
    private fun newViewModel() = ViewModelProvider(
        ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication())
    )[GatewayViewModel::class.java]

    private fun config() = Jt808Config().let {
        // Points the session at the loopback platform with protocol version 2013. It keeps the
        // defaults' maker, model, terminal id and custom message id; the other positional values
        // follow Jt808Config's constructor order.
        Jt808Config("127.0.0.1", platform!!.port, "13800138000", 2013, 0, 0, it.manufacturerId, it.model, it.terminalId, 0, "", "",
            true, true, 5, "", it.customMsgId, "", false)
    }

    /**
     * Polls every 10 ms for up to 10 s and fails with "timed out" after that; it is used for state
     * that other threads change.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun registersAuthenticatesAndSendsHeartbeats() {
        startPlatform(0)
        val vm = newViewModel()
        vm.startJt808Test(config())

        // Registration arrives first, then authentication, which carries back exactly the code the
        // platform issued.
        val register = received.poll(10, TimeUnit.SECONDS)
        assertNotNull(register)
        assertEquals(0x0100, register!!.first)
        // 2013 registration body: province, city, maker 5, model 20, terminal 7, colour 1 (no plate).
        assertEquals(37, register.second.size)
        val auth = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals(0x0102, auth.first)
        assertArrayEquals("ABC".toByteArray(), auth.second)

        val session = vm.jt808Manager
        awaitUntil { session.connState.value == ConnectionState.CONNECTED }
        assertEquals("ABC", session.authCode.value)
        // By the time the state is CONNECTED, the one general reply, the one to authentication,
        // has been counted.
        assertEquals(1, session.ackCount.value)
        val heartbeat = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals(0x0002, heartbeat.first)
        assertEquals(0, heartbeat.second.size)

        vm.stopJt808Test()
        // stopJt808Test sets DISCONNECTED before it returns, so no wait is needed.
        assertEquals(ConnectionState.DISCONNECTED, session.connState.value)
    }

    @Test
    fun contentAndCustomMessagesAreSentAsTheButtonsCommitThem() {
        startPlatform(0)
        val vm = newViewModel()
        val start = config()
        vm.startJt808Test(start)
        awaitUntil { vm.jt808Manager.connState.value == ConnectionState.CONNECTED }
        // Drops registration, authentication and anything else already queued, so the next polls
        // see what the buttons send.
        received.clear()

        // The page's buttons: send content (2) and send custom (3) commit the edited config first.
        val edited = start.copy(content = "hi", customMsgId = "0x0200", customBody = "01 7E")
        val state = mutableStateOf(start)
        // Action 2 commits edited into state and sends the content as 0x0900, with the text as the
        // body.
        GatewayActionLambda(2, vm, edited, state)()
        val content = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals(0x0900, content.first)
        assertArrayEquals("hi".toByteArray(), content.second)
        GatewayActionLambda(3, vm, edited, state)()
        val custom = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals(0x0200, custom.first)
        // 7E in the body went out escaped and came back whole.
        assertArrayEquals(byteArrayOf(0x01, 0x7E), custom.second)
        // The commit left the edited config in the page state.
        assertEquals(edited, state.value)

        val bad = edited.copy(customMsgId = "ZZ")
        GatewayActionLambda(3, vm, bad, state)()
        // An unparseable custom id is logged at ERROR; the 300 ms poll then confirms that no frame
        // arrived.
        awaitUntil { vm.jt808Manager.logs.value.last().dir == LogLevel.ERROR }
        assertEquals(null, received.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun refusedAuthenticationLeavesTheTerminalOffline() {
        // authResult 1 makes the platform refuse authentication; the session ends DISCONNECTED and
        // the refusal's reply is not counted.
        startPlatform(1)
        val vm = newViewModel()
        vm.startJt808Test(config())
        val session = vm.jt808Manager
        awaitUntil { session.logs.value.any { it.dir == LogLevel.ERROR } }
        assertEquals(ConnectionState.DISCONNECTED, session.connState.value)
        assertEquals(0, session.ackCount.value)
    }
}
