package app.sensor

import android.content.Context
import android.os.Vibrator
import android.widget.CompoundButton
import app.ui.gateway.SensorGamepadContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gamepad page: a vibration frame vibrates; a pressed button and a moved stick send their frame. */
@RunWith(RobolectricTestRunner::class)
class GamepadTest {
    @Test
    fun vibrationFrameVibratesAndControlsSendTheirChanges() {
        val page = showPage { SensorGamepadContent {} }
        val vm = page.viewModel
        awaitUntil { vm.configLoad.isCompleted }
        val sent = ArrayList<String>()
        vm.gamepadManager.sender = { sent.add(String(it, Charsets.UTF_8)) }
        views(page.root).filterIsInstance<CompoundButton>().single().performClick()
        awaitUntil { vm.gamepadManager.enabled.value }

        val gamepad = vm.gamepadManager
        feed(gamepad.lock, gamepad.buffer, gamepad::refresh, "BaFFFF{\"VIB\":200,\"DUR\":50}FF\n")
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)
        assertEquals(5000L, vibrator.milliseconds)

        // A finger on A (below its centre, clear of X above it) presses it; lifted, it releases it.
        val view = views(page.root).filterIsInstance<GamepadView>().single()
        touch(view, view.buttonCenters[1]!!.x, view.buttonCenters[1]!!.y + view.buttonRadius)
        assertEquals(listOf("{\"A\":true}", "{\"A\":false}"), sent.map { it.substring(6, it.length - 3) })
        sent.clear()

        // The view reports A pressed and the left stick pushed right (its Y of 3 is inside the dead zone).
        view.buttonMask = 1
        view.leftX = 100
        view.leftY = 3
        view.notifyState()
        assertEquals(1, sent.size)
        assertTrue(sent[0], sent[0].startsWith("Ba") && sent[0].contains("{\"LHX\":100,\"A\":true}"))
    }
}
