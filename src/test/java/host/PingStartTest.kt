/*
 * Drives the app from its first screen into the ping page and checks both a real run and a refused
 * one. open agrees to the privacy dialog, then taps through the network area into ping, and each
 * test types into that page's fields by their labels. A run is judged by what it shows: the stop
 * button while it runs, then the done text, the reply lines and the summary, and finally the start
 * button again. A host of only spaces must show the refusal texts and never start a run.
 */
package host

import com.torsavo.zaltavel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: the ping page pings loopback with the machine's ping; an empty host is refused. */
@RunWith(RobolectricTestRunner::class)
class PingStartTest {
    /**
     * Each step taps a shown text, so the order matters: the dialog is agreed first, then the
     * network area opens, then its ping entry.
     */
    private fun open(): AppStart.Screen {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.net_title))
        screen.run("tap:" + activity.getString(R.string.net_ping))
        return screen
    }

    @Test
    fun pingsLoopbackShowingItsLinesAndItsEnd() {
        val screen = open()
        val activity = screen.activity()
        screen.run("type:" + activity.getString(R.string.net_host) + "=127.0.0.1")
        screen.run("type:Count=2")
        screen.run("tap:" + activity.getString(R.string.net_ping_start))
        assertNotNull(screen.find(activity.getString(R.string.net_ping_stop)))
        val done = activity.getString(R.string.net_ping_done, 0)
        // Polls up to 100 times 100 ms, about ten seconds, because the ping finishes in its own
        // time; the assertion after the loop names the text that never appeared.
        for (i in 0 until 100) {
            if (screen.find(done) != null) break
            screen.run("wait:100")
        }
        assertNotNull("not shown: $done", screen.find(done))
        // With Count set to 2, the line for the second reply and a summary of 2 packets must both
        // be shown.
        assertNotNull(screen.find("icmp_seq=2"))
        assertNotNull(screen.find("2 packets transmitted"))
        assertNotNull(screen.find(activity.getString(R.string.net_ping_start)))
    }

    @Test
    fun anEmptyHostIsRefused() {
        val screen = open()
        val activity = screen.activity()
        // Two spaces must count as empty, so the host is judged after its blanks are discounted.
        screen.run("type:" + activity.getString(R.string.net_host) + "=  ")
        screen.run("tap:" + activity.getString(R.string.net_ping_start))
        assertNotNull(screen.find(activity.getString(R.string.net_ping_need_host)))
        assertNotNull(screen.find(activity.getString(R.string.net_ping_empty)))
        // No stop button means no run was started.
        assertEquals(null, screen.find(activity.getString(R.string.net_ping_stop)))
    }
}
