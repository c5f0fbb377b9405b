package app.sensor

import android.content.Context
import android.os.Vibrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J38, the gamepad: a vibration frame vibrates; a pressed button and a moved stick send their frame. */
@RunWith(RobolectricTestRunner::class)
class GamepadTest {
    @Test
    fun vibrationFrameVibratesAndControlsSendTheirChanges() {
        val vm = loadedViewModel()
        val sent = ArrayList<String>()
        vm.gamepadManager.sender = { sent.add(String(it, Charsets.UTF_8)) }
        vm.setGamepadEnabled(true)

        val gamepad = vm.gamepadManager
        feed(gamepad.lock, gamepad.buffer, gamepad::refresh, "BaFFFF{\"VIB\":200,\"DUR\":50}FF\n")
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)
        assertEquals(5000L, vibrator.milliseconds)

        // As the gamepad view reports it: button mask (A), then left X/Y and right X/Y; 3 is inside the dead zone.
        vm.updateGamepadState(1, 100, 3, 0, 0)
        assertEquals(1, sent.size)
        assertTrue(sent[0], sent[0].startsWith("Ba") && sent[0].contains("{\"LHX\":100,\"A\":true}"))
    }
}
