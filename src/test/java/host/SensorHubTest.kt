/*
 * Drives the sensors hub from the first screen: its entries open their pages, each page shows its
 * own content, and Back returns to the hub. Hub entries carry switches, and switchOf finds one by
 * walking up from an entry's title to the clickable entry and taking the single CompoundButton
 * inside. One test starts the app twice to show that the chart switch is stored across starts.
 * Another turns the motion and environment outputs on from their pages' bars and checks that the
 * hub agrees, and a third switches the IO panel on from its page.
 */
package host

import android.view.ViewGroup
import android.widget.CompoundButton
import com.torsavo.zaltavel.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: the sensors hub opens each page, and switching the chart on there is kept for the next start. */
@RunWith(RobolectricTestRunner::class)
class SensorHubTest {
    /** The switch in the hub entry that shows [title]. */
    private fun switchOf(screen: AppStart.Screen, title: String): CompoundButton {
        // find must see the title or !! throws; the walk stops at the first clickable ancestor,
        // and single fails if that entry holds no switch or more than one.
        var entry: android.view.View = screen.find(title)!!
        while (!entry.isClickable) entry = entry.parent as android.view.View
        return AppStart.Screen.shown(entry, ArrayList()).filterIsInstance<CompoundButton>().single()
    }

    @Test
    fun eachPageOpensAndTheChartsSwitchIsKept() {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        val chart = activity.getString(R.string.sensor_chart_title)
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.channel_type_sensor))
        // The chart switch starts off; after the click, the 300 ms wait gives the change time to
        // be stored.
        assertFalse(switchOf(screen, chart).isChecked)

        switchOf(screen, chart).performClick()
        screen.run("wait:300")
        assertTrue(switchOf(screen, chart).isChecked)
        screen.run("tap:$chart")
        assertNotNull(screen.find(activity.getString(R.string.sensor_chart_waiting)))
        screen.run("back")

        // The other pages of the hub open too, each showing its own content, and Back returns.
        val pages = listOf(
            R.string.sensor_ir_title to R.string.sensor_ir_no_emitter_banner,
            R.string.sensor_motion_title to R.string.sensor_motion_output_channel,
            R.string.sensor_more_title to R.string.sensor_gnss_title,
            R.string.sensor_doc_title to R.string.sensor_doc_title,
        )
        // Each pair is a page title and a text that page must show; the documentation page is
        // checked by its own title.
        for ((title, shown) in pages) {
            screen.run("tap:" + activity.getString(title))
            assertNotNull(activity.getString(title), screen.find(activity.getString(shown)))
            screen.run("back")
        }
        // The panel and the gamepad open from their entries too.
        screen.run("tap:" + activity.getString(R.string.sensor_io_title))
        assertNotNull(screen.find(activity.getString(R.string.sensor_io_analog_output)))
        screen.run("back")
        screen.run("tap:" + activity.getString(R.string.sensor_gamepad_title))
        // The gamepad page must show a GamepadView somewhere in its tree.
        assertTrue(AppStart.Screen.shown(screen.root(), ArrayList()).any { it is app.sensor.GamepadView })

        // The second start skips the dialog tap, so the agreement must have been kept; the chart
        // switch must read back as on, while motion, never touched, stays off.
        val again = AppStart.Screen.start()
        again.run("tap:" + activity.getString(R.string.channel_type_sensor))
        assertTrue(switchOf(again, chart).isChecked)
        assertFalse(switchOf(again, activity.getString(R.string.sensor_motion_title)).isChecked)
    }

    @Test
    fun theMotionAndEnvironmentBarsSwitchTheirOutputAndGoBack() {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.channel_type_sensor))
        for (title in listOf(activity.getString(R.string.sensor_motion_title), activity.getString(R.string.sensor_more_title))) {
            assertFalse(switchOf(screen, title).isChecked)
            screen.run("tap:$title")
            // The bar's switch (the page's first), then its back icon.
            AppStart.Screen.shown(screen.root(), ArrayList()).filterIsInstance<CompoundButton>().first().performClick()
            screen.run("wait:300")
            assertNull(screen.find(activity.getString(R.string.sensor_chart_title)))
            screen.run("tap:" + activity.getString(R.string.common_back))
            // Back through the bar's icon, the hub switch for the same title must now be on.
            assertTrue(title, switchOf(screen, title).isChecked)
        }
    }

    @Test
    fun theIoPanelIsSwitchedOnFromItsPage() {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.channel_type_sensor))
        screen.run("tap:" + activity.getString(R.string.sensor_io_title))
        assertNotNull(screen.find(activity.getString(R.string.sensor_io_not_enabled)))
        // Tapping the status display switches the panel on, and after 300 ms the not-enabled hint
        // must be gone.
        screen.run("tap:" + activity.getString(R.string.sensor_io_status_display))
        screen.run("wait:300")
        assertNull(screen.find(activity.getString(R.string.sensor_io_not_enabled)))
    }
}
