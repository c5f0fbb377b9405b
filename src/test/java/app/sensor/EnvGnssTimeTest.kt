/*
 * Checks three readings end to end: a light value, a GNSS fix and the time tick. Each lands in its
 * manager's state and shows on the page. Each also leaves as a frame starting with Bc, through a
 * callback the test installs to collect what is sent. The light and GNSS tests wait for the view
 * model's configuration load to complete before they swap in their callback and change settings.
 */
package app.sensor

import android.Manifest
import android.hardware.Sensor
import android.os.Looper
import android.widget.CompoundButton
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.data.model.GnssParams
import com.torsavo.zaltavel.data.model.TimeParams
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Environment readings, a GNSS fix and the time tick, each shown and sent as a 'c' frame. */
@RunWith(RobolectricTestRunner::class)
class EnvGnssTimeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lightReadingIsShownAndSent() {
        val light = host.Devices.sensor(Sensor.TYPE_LIGHT)
        val page = showPage { ResultUtils.DataViewScreen {} }
        val vm = page.viewModel
        awaitUntil { vm.configLoad.isCompleted }
        // A synchronized list, so frames added from whichever thread runs the callback are visible
        // to the assertions.
        val sent = Collections.synchronizedList(ArrayList<String>())
        val env = vm.envSensorManager
        env.callback = { sent.add(String(it, Charsets.UTF_8)) }
        // The page's switch, then the light sensor's card (the only sensor this phone has) set to output.
        views(page.root).filterIsInstance<CompoundButton>().first().performClick()
        views(page.root).first { it.isClickable && it is android.view.ViewGroup && texts(it) == listOf("Output") }.performClick()
        // Waits until both clicks have taken effect: the manager is enabled and that sensor's
        // entry has protocol output on.
        awaitUntil { env.enabledState.value && env.paramsState.value.sensors[4].protocolEnabled }

        host.Devices.send(light, 300f)

        assertEquals(300f, env.readingsState.value.light)
        awaitUntil { "300 lx" in texts(page.root) }
        // One reading yields exactly one frame.
        assertEquals(1, sent.size)
        assertTrue(sent[0], sent[0].startsWith("Bc") && sent[0].contains("{\"light\":300}"))
    }

    @Test
    fun locationFixIsShownAndSent() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = host.Devices.gps()
        val page = showPage { ResultUtils.DataViewScreen {} }
        val vm = page.viewModel
        awaitUntil { vm.configLoad.isCompleted }
        val sent = Collections.synchronizedList(ArrayList<String>())
        vm.gnssManager.job = { sent.add(String(it, Charsets.UTF_8)) }
        vm.gnssManager.setParams(GnssParams(true, 1000L, true))

        // The latitude, the longitude and the altitude 12.5 open the sent array, and the last
        // argument, 4f, appears in it as 4.0.
        host.Devices.fix(locations, 31.230416, 121.473701, 12.5, 4f)
        awaitUntil { vm.gnssManager.fix.value.hasFix && sent.isNotEmpty() }

        assertEquals(31.230416, vm.gnssManager.fix.value.latitude, 1e-9)
        assertTrue(sent[0], sent[0].contains("{\"gnss\":[31.230416,121.473701,12.5,0.00,0.0,4.0,0]}"))
        // The GNSS card shows the fix.
        awaitUntil { "31.230416°" in texts(page.root) }
    }

    @Test
    fun timeTickShowsAndSendsThePhoneTime() {
        val vm = loadedViewModel()
        val sent = ArrayList<String>()
        val time = vm.timeManager
        time.timeSource = timing.TimeSourceHandle { sent.add(String(it, Charsets.UTF_8)) }
        // The params are set and the schedule is refreshed inside one hold of the manager's lock,
        // so other code that takes the same lock sees both steps or neither.
        synchronized(time.stateLock) {
            time._timeParams.value = TimeParams(true, 1000L, true)
            time.refreshSchedule()
        }
        // Runs the scheduled tick on the main looper, so the text and the frame both exist before
        // the assertions; this is why a plain ArrayList is enough here.
        shadowOf(Looper.getMainLooper()).idle()

        val text = time.textFlow.value as String
        // The shown time has the shape yyyy-MM-dd HH:mm:ss, to the second.
        assertTrue(text, text.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")))
        // Exactly one frame was sent, and it carries the same text that is shown.
        assertTrue(sent.single(), sent.single().contains("{\"time\":\"$text\"}"))
    }
}
