/*
 * Checks three things on the motion page. An accelerometer reading is shown in g and sent as one
 * Bc frame. The rate menu opens on the current rate and applies the one picked. Motion settings
 * carry over to a new view model. The first two tests drive the UI through switches and taps and
 * wait on the manager's state flows; the last writes through the view model and reads the settings
 * back after the store is cleared.
 */
package app.sensor

import android.widget.CompoundButton
import app.ui.gateway.SensorMotionScreen
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.runBlocking
import android.hardware.Sensor
import com.torsavo.zaltavel.data.model.MotionParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Motion: an accelerometer reading is shown in g and sent as a 'c' frame while the protocol output is on. */
@RunWith(RobolectricTestRunner::class)
class MotionSensorTest {
    @Test
    fun accelerometerReadingGivesOneGAndItsFrame() {
        val accelerometer = host.Devices.sensor(Sensor.TYPE_ACCELEROMETER)
        val page = showPage { SensorMotionScreen {} }
        val vm = page.viewModel
        awaitUntil { vm.configLoad.isCompleted }
        val sent = ArrayList<String>()
        val motion = vm.motionSensorManager
        motion.callback = { sent.add(String(it, Charsets.UTF_8)) }
        // The top bar's switch turns the sensors on, the card's switch sends their readings.
        val (enable, output) = views(page.root).filterIsInstance<CompoundButton>()
        // The first switch found turns the sensors on, and the second turns the card's output on.
        enable.performClick()
        output.performClick()
        awaitUntil { motion.enabledState.value && motion.paramsFlow.value.protocolEnabled }

        // 9.81 m/s² divided by standard gravity, 9.80665, gives about 1.0004 g, which is within
        // the 0.001 tolerance and shows as 1.000 g.
        host.Devices.send(accelerometer, 0f, 0f, 9.81f)

        assertEquals(1.0f, motion.snapshotFlow.value.accZ, 0.001f)
        awaitUntil { "1.000 g" in texts(page.root) }
        assertEquals(1, sent.size)
        assertEquals(true, sent[0].startsWith("Bc") && sent[0].contains("{\"acc\":[0.000,0.000,1.000]}"))
    }

    @Test
    fun theRateDropDownShowsTheRateAndSetsThePickedOne() {
        val page = showPage { SensorMotionScreen {} }
        val vm = page.viewModel
        awaitUntil { vm.configLoad.isCompleted }
        fun tap(text: String) {
            var view: android.view.View = views(page.root).first { (it as? android.widget.TextView)?.text == text }
            // Climbs to a clickable ancestor, since the text view itself may not take the click.
            while (!view.isClickable) view = view.parent as android.view.View
            view.performClick()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // There is no 5 Hz text yet: the menu is closed and the current rate is a different one.
        assertEquals(false, "5 Hz" in texts(page.root))

        // Tapping the label of the current rate opens the menu.
        tap(app.data.FixRate.fromRate(vm.motionSensorManager.paramsFlow.value.rateMs).label)
        tap("5 Hz")

        // 5 Hz is a 200 ms period.
        awaitUntil { vm.motionSensorManager.paramsFlow.value.rateMs == 200L }
        // The menu closed; the picked rate is the one shown.
        assertEquals(listOf("5 Hz"), texts(page.root).filter { it.endsWith(" Hz") })
    }

    @Test
    fun motionSettingsAreKeptForTheNextStart() {
        val store = ViewModelStore()
        val vm = loadedViewModel(store)
        vm.applyMotionParams(MotionParams(20L, true))
        // Waits until the settings reach the preference store before the first view model goes
        // away.
        awaitUntil { runBlocking { vm.configRepository.store.getRawPreference1() } != null }
        // Clearing the store drops the first view model, so the next one has to load its settings
        // from storage.
        store.clear()

        assertEquals(MotionParams(20L, true), loadedViewModel().motionSensorManager.paramsFlow.value)
    }
}
