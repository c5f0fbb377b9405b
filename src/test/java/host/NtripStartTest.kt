/*
 * A one-shot caster on a loopback socket reads the client's request up to the blank line, answers
 * with ICY 200 OK and 100 more bytes, holds the connection open for 1.5 seconds, then hands back
 * the request text. Meanwhile the test fills in the NTRIP client page and connects, checks the
 * request line and the credentials header, and waits for the byte counter.
 */
package host

import com.torsavo.zaltavel.R
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: network services → NTRIP client against a caster on loopback that answers ICY 200 OK. */
@RunWith(RobolectricTestRunner::class)
class NtripStartTest {
    /**
     * A backlog of one on loopback is enough, since only one connection is accepted.
     */
    private val caster = ServerSocket(0, 1, InetAddress.getLoopbackAddress())

    @After
    fun close() = caster.close()

    @Test
    fun clientRequestsTheMountPointWithCredentialsAndCountsData() {
        // Runs on a pool thread so that accept can block while the test drives the UI.
        val request = CompletableFuture.supplyAsync {
            caster.accept().use { s ->
                val header = ByteArrayOutputStream()
                // Reads one byte at a time until the header ends with CRLF CRLF.
                while (!header.toString("ISO-8859-1").endsWith("\r\n\r\n")) header.write(s.getInputStream().read())
                // The 14-byte status line with its blank line plus 100 zero bytes makes 114 bytes,
                // the count checked below.
                s.getOutputStream().write("ICY 200 OK\r\n\r\n".toByteArray() + ByteArray(100))
                // Holds the connection open while the app counts what it received.
                Thread.sleep(1500)
                header.toString("ISO-8859-1")
            }
        }
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.net_title))
        screen.run("tap:" + activity.getString(R.string.net_ntrip_client))
        screen.run("type:" + activity.getString(R.string.mqtt_host) + "=127.0.0.1")
        screen.run("type:" + activity.getString(R.string.net_port) + "=" + caster.localPort)
        screen.run("type:Mountpoint=M")
        screen.run("type:" + activity.getString(R.string.mqtt_username) + "=u")
        screen.run("type:" + activity.getString(R.string.mqtt_password) + "=p")
        screen.run("tap:" + activity.getString(R.string.btn_connect))

        val lines = request.get(10, TimeUnit.SECONDS).split("\r\n")
        assertEquals("GET /M NTRIP/1.0", lines[0])
        // Basic credentials built from the typed username u and password p.
        assertTrue(lines.contains("Authorization: Basic dTpw"))
        val received = activity.getString(R.string.net_ntrip_recv, "114")
        // Waits up to 5 seconds for both the status line and the byte count to be shown.
        for (i in 0 until 50) {
            if (screen.find("ICY 200 OK") != null && screen.find(received) != null) break
            screen.run("wait:100")
        }
        assertNotNull(screen.find("ICY 200 OK"))
        assertNotNull(screen.find(received))
    }
}
