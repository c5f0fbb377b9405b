/*
 * Runs a JT/T 808 platform on loopback for the length of the `use` block and drives the app's JT/T
 * 808 page to point at it, then reads what the platform received from its queue. Messages must
 * arrive in order: 0x0100, then 0x0102, then, after the screen shows AUTH=ABC, a content message
 * whose body is the typed text. Disconnecting must bring the connect button back.
 */
package host

import app.jt808.Jt808Platform
import com.torsavo.zaltavel.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: network services → JT/T 808 simulator, connected to a platform on loopback as a user does it. */
@RunWith(RobolectricTestRunner::class)
class Jt808StartTest {
    @Test
    fun terminalRegistersAuthenticatesAndSendsContent() {
        Jt808Platform().use { platform ->
            val screen = AppStart.Screen.start()
            val activity = screen.activity()
            screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
            screen.run("tap:" + activity.getString(R.string.net_title))
            screen.run("tap:" + activity.getString(R.string.net_jt808))
            screen.run("type:" + activity.getString(R.string.net_jt808_server) + "=127.0.0.1")
            screen.run("type:" + activity.getString(R.string.net_port) + "=" + platform.port)
            // Taps the option labelled 2013 before connecting.
            screen.run("tap:2013")
            screen.run("tap:" + activity.getString(R.string.net_test_connect))

            // The poll returns null after 10 seconds, and the !! turns a missing message into a
            // failure. Each entry's first part is the message ID.
            assertEquals(0x0100, platform.received.poll(10, TimeUnit.SECONDS)!!.first)
            assertEquals(0x0102, platform.received.poll(10, TimeUnit.SECONDS)!!.first)
            // Waits up to about 5 seconds (50 rounds of 100 ms) for the screen to show the text.
            var shown = screen.find("AUTH=ABC")
            for (i in 0 until 50) {
                if (shown != null) break
                screen.run("wait:100")
                shown = screen.find("AUTH=ABC")
            }
            assertNotNull(shown)

            screen.run("type:" + activity.getString(R.string.net_jt808_content) + "=hi")
            screen.run("tap:" + activity.getString(R.string.net_jt808_send_content))
            val content = platform.received.poll(10, TimeUnit.SECONDS)!!
            assertEquals(0x0900, content.first)
            // The body must be the bytes of "hi" as Kotlin's toByteArray makes them, which is
            // UTF-8.
            assertArrayEquals("hi".toByteArray(), content.second)
            screen.run("tap:" + activity.getString(R.string.net_test_disconnect))
            assertNotNull(screen.find(activity.getString(R.string.net_test_connect)))
        }
    }
}
