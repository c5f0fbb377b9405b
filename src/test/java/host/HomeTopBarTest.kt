/*
 * Checks the top bar on home: clear empties the stream log, share sends it in a chooser, filter
 * opens the stream page, and settings opens the input config while forwarding is stopped. Each
 * test starts from home with one received line, "hello", appended to the log.
 */
package host

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.gateway2.LineSeparator
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home page's top bar (app.ui.stream.GatewayScreenContent): the filter (the stream page), the settings, and the stream log's share and clear. */
@RunWith(RobolectricTestRunner::class)
class HomeTopBarTest {
    private lateinit var screen: AppStart.Screen

    /**
     * Looked up on each use, from the activity of the screen set up before each test.
     */
    private val vm: GatewayViewModel
        get() = ViewModelProvider(screen.activity() as ComponentActivity)[GatewayViewModel::class.java]

    private fun texts(): List<String> =
        AppStart.Screen.shown(screen.root(), ArrayList()).mapNotNull { (it as? android.widget.TextView)?.text?.toString() }

    @Before
    fun home() {
        screen = AppStart.Screen.start()
        screen.run("tap:" + screen.activity().getString(R.string.privacy_dialog_agree))
        // Puts "hello" in the log, so clear and share have text to act on.
        vm.appendData("hello", false, LineSeparator.RECV, null)
        screen.run("wait:100")
    }

    @Test
    fun clearEmptiesTheStreamLog() {
        // The icon has no text, so it is tapped by the name of its icon.
        screen.run("tap:Filled.Delete")
        assertEquals("", vm.logText)
    }

    @Test
    fun shareHandsTheLogToAnotherApp() {
        screen.run("tap:Filled.Share")
        val chooser = shadowOf(screen.activity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent; the log text may carry more before the line, so only
        // its end is checked.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("hello"))
    }

    @Test
    fun filterOpensTheStreamPage() {
        screen.run("tap:" + screen.activity().getString(R.string.common_filter))
        assertTrue(texts().contains(screen.activity().getString(R.string.stream_display_hex)))
    }

    @Test
    fun settingsOpensTheInputConfigWhileStopped() {
        screen.run("tap:Filled.Settings")
        assertTrue(texts().contains(screen.activity().getString(R.string.input_config_save)))
    }
}
