package app.sensor

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J36, the IO panel: LEDs and displays follow the output's 'a' frames; a button press sends its frame. */
@RunWith(RobolectricTestRunner::class)
class SensorIoPanelTest {
    @Test
    fun framesSetLedsAndDisplaysAndAButtonSendsItsFrame() {
        val vm = loadedViewModel()
        val sent = ArrayList<String>()
        vm.ioManager.callback = { sent.add(String(it, Charsets.UTF_8)) }
        vm.setSensorIoEnabled(true)

        val io = vm.ioManager
        feed(io.lock, io.buffer, io::refresh, "BaFFFF{\"LED1\":3,\"DS1\":2.5}FF\n")
        assertEquals(3, vm.ledStates.value[0])
        assertEquals(2.5f, vm.displayValues.value[0])

        vm.setIoButton(0, true)
        // The protocol document's example of this frame.
        assertEquals(listOf("Ba0008{\"B1\":1}C5\n"), sent)
    }
}
