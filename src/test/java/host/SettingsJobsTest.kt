/*
 * Drives the settings page through AppStart.Screen under Robolectric. The first test changes the
 * theme, the input-data notification switch, Raw and the language, then starts the app again and
 * checks that each setting comes back. The second test turns the notification switch on, runs
 * forwarding and checks that a notification was posted. Each test taps Agree first, and the @After
 * step empties the dataStore so that one test's saved settings don't reach the next.
 */
package host

import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import app.ble.prefs.dataStore
import androidx.datastore.preferences.core.edit
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings page from the start: each setting is applied, and kept for the next start. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /** The settings store outlives a test in this process: what a test keeps is cleared after it. */
    @After
    fun clearStore() = runBlocking<Unit> { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }

    /** The switch or radio button in the row that shows [label]. */
    private fun AppStart.Screen.toggle(label: String): CompoundButton {
        // The label's direct parent is taken as the row, so the label and its switch must share
        // one ViewGroup; an unknown label makes find give null and throws here.
        val row = find(label)!!.parent as ViewGroup
        // Picks the row's first CompoundButton child; a row without one throws
        // NoSuchElementException.
        return (0 until row.childCount).map(row::getChildAt).first { it is CompoundButton } as CompoundButton
    }

    @Test
    fun settingsAreAppliedAndKept() {
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Settings")) screen.run(step)
        // The title's colour under the starting theme; comparing it after Light is picked shows
        // the theme was applied, not only that the label changed.
        val dark = screen.find("Theme")!!.currentTextColor
        for (step in listOf("tap:Theme", "tap:Light")) screen.run(step)
        assertNotNull(screen.find("Light"))
        val light = screen.find("Theme")!!.currentTextColor
        assertNotEquals("the light theme is applied", dark, light)
        screen.toggle("Notify on input data").performClick()
        screen.run("tap:Raw")
        screen.run("tap:Language")
        screen.run("tap:English")
        // Choosing English sets the application locales through AppCompatDelegate, so their tag
        // list reads "en".
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        val again = AppStart.Screen.start()
        again.run("tap:Settings")
        // Equal to the colour after the change, not the starting one, so the theme was read back
        // from the store.
        assertEquals(light, again.find("Theme")!!.currentTextColor)
        assertNotNull(again.find("Light"))
        assertNotNull(again.find("English"))
        assertTrue(again.toggle("Notify on input data").isChecked)
        assertTrue(again.toggle("Raw").isChecked)
    }

    @Test
    fun inputNotificationsFollowTheSwitch() {
        val screen = AppStart.Screen.start()
        for (step in listOf("tap:Agree", "tap:Settings")) screen.run(step)
        screen.toggle("Notify on input data").performClick()
        // Taken from the activity's ViewModelStore, so this is the same instance the screen uses,
        // with the switch just set.
        val viewModel = ViewModelProvider(screen.activity() as ComponentActivity)[GatewayViewModel::class.java]
        viewModel.startForwarding()
        // Lets forwarding run for 500 ms before it is stopped; the check below asks only for any
        // notification, not a particular one.
        screen.run("wait:500")
        viewModel.stopForwarding()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(manager).allNotifications.isNotEmpty())
    }
}
