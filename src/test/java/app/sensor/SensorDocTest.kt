package app.sensor

import app.ui.gateway.SensorDocScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J35, the protocol document page: it shows the asset's blocks (headings, tables, code) and its download action. */
@RunWith(RobolectricTestRunner::class)
class SensorDocTest {
    @Test
    fun pageShowsTheAssetsBlocks() {
        val page = showPage { SensorDocScreen {} }.root
        awaitUntil { "BaFFFF{\"LED1\":3}FF" in texts(page) }
        val shown = texts(page)
        assertEquals(2, shown.count { it == "Sensor protocol" }) // the top bar and the document's heading
        assertTrue(shown.containsAll(listOf("Frames", "Field", "Size", "Content", "Save to Download")))
        assertTrue(shown.contains("Turn on the Sensor output in the output channels and start forwarding. A page that is switched off ignores its frames."))
    }
}
