package host

import android.view.ViewGroup
import android.widget.CompoundButton
import com.torsavo.zaltavel.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J34, from the start: the sensors hub opens a page, and switching the chart on there is kept for the next start. */
@RunWith(RobolectricTestRunner::class)
class SensorHubTest {
    /** The switch in the hub entry that shows [title]. */
    private fun switchOf(screen: AppStart.Screen, title: String): CompoundButton {
        var entry: android.view.View = screen.find(title)!!
        while (!entry.isClickable) entry = entry.parent as android.view.View
        return AppStart.Screen.shown(entry, ArrayList()).filterIsInstance<CompoundButton>().single()
    }

    @Test
    fun theChartsSwitchIsKeptAndItsPageOpens() {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        val chart = activity.getString(R.string.sensor_chart_title)
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.channel_type_sensor))
        assertFalse(switchOf(screen, chart).isChecked)

        switchOf(screen, chart).performClick()
        screen.run("wait:300")
        assertTrue(switchOf(screen, chart).isChecked)
        screen.run("tap:$chart")
        assertNotNull(screen.find(activity.getString(R.string.sensor_chart_waiting)))

        val again = AppStart.Screen.start()
        again.run("tap:" + activity.getString(R.string.channel_type_sensor))
        assertTrue(switchOf(again, chart).isChecked)
        assertFalse(switchOf(again, activity.getString(R.string.sensor_motion_title)).isChecked)
    }
}
