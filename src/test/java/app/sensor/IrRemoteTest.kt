/*
 * Exercises the IR path from two sides: the gateway page with its editor, menus and button grid,
 * and the emitter used directly. Devices.ir() sets up the device whose infrared list keeps each
 * sent carrier and pattern pair, and the assertions read that list. The one test that skips this
 * call gets NO_EMITTER. Page edits go through views, and the main looper is idled after each one
 * so the updates land before the next lookup.
 */
package app.sensor

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.ui.gateway.IrGatewayScreen
import app.engine.IrEmitter
import app.engine.TransmitResult
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.data.model.IrConfig
import host.Devices
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The IR remote: without an emitter the code's NO_EMITTER and its banner; with one, the parsed pattern goes out. */
@RunWith(RobolectricTestRunner::class)
class IrRemoteTest {
    /**
     * A raw-mode button: the true before the empty hex string selects the pattern, which the tests
     * expect to go out as 9000, 4500, 560.
     */
    private fun rawButton(pattern: String) =
        IrButtonConfig("raw", 38, true, 9000, 4500, 560, 560, 560, 1690, true, "", pattern)

    @Test
    fun withoutAnEmitterTheButtonReportsNoEmitterAndTheBannerWarns() {
        val page = showPage { IrGatewayScreen {} }
        val vm = page.viewModel
        val banner = RuntimeEnvironment.getApplication().getString(R.string.sensor_ir_no_emitter_banner)
        awaitUntil { banner in texts(page.root) }
        // Asked directly, transmit reports NO_EMITTER, since this test sets up no IR device.
        assertEquals(TransmitResult.NO_EMITTER, vm.irManager.transmit(rawButton("9000, 4500 x 0 560")))
    }

    @Test
    fun theEditorSendsARawPatternAndSavesItToAButton() {
        Devices.ir()
        val page = showPage { IrGatewayScreen {} }
        val vm = page.viewModel
        awaitUntil { vm.configLoad.isCompleted }
        // Climbs from a view to its first clickable ancestor, because the tap target of a text or
        // an icon can be its parent.
        fun clickableOf(view: View): View = if (view.isClickable) view else clickableOf(view.parent as View)
        fun tap(view: View) { clickableOf(view).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        fun icon(name: String) = views(page.root).first { it is ImageView && it.contentDescription == name }
        // EditText is excluded so that a field holding the same text is not matched.
        fun text(text: String) = views(page.root).first { it is TextView && it !is EditText && it.text.toString() == text }
        fun field(hint: String) = views(page.root).filterIsInstance<EditText>().first { it.hint?.toString() == hint }
        val app = RuntimeEnvironment.getApplication()

        tap(icon(app.getString(R.string.sensor_ir_more_settings)))
        tap(text(app.getString(R.string.sensor_ir_mode_raw)))
        field(app.getString(R.string.sensor_ir_raw_hint)).setText("9000, 4500 x 0 560")
        shadowOf(Looper.getMainLooper()).idle()
        // The check icon sends the edited pattern; the recorded pattern and the OK on the page
        // confirm it.
        tap(icon("Filled.Check"))
        assertArrayEquals(intArrayOf(9000, 4500, 560), Devices.infrared.last().second)
        assertTrue("OK" in texts(page.root))

        // The editor's menu of buttons (by number and label) picks the second; the field after the alias title takes its label.
        val labels = vm.irManager.config.value.buttons.map { it.label }
        // The first tap opens the button menu on its current entry, and the second tap picks
        // button 2.
        tap(text("1. " + labels[0]))
        tap(text("2. " + labels[1]))
        // Takes the first EditText that follows the alias title in view order.
        views(page.root).let { all -> all.drop(all.indexOf(text(app.getString(R.string.sensor_ir_button_alias)))) }
            .filterIsInstance<EditText>().first().setText("Power")
        shadowOf(Looper.getMainLooper()).idle()
        tap(text(app.getString(R.string.sensor_ir_save_to_button)))
        val saved = vm.irManager.config.value.buttons[1]
        assertEquals("9000, 4500 x 0 560", saved.rawPattern)
        assertEquals("Power", saved.label)
        // The saved message names the button by its 1-based number, 2.
        assertTrue(app.getString(R.string.sensor_ir_saved, 2) in texts(page.root))
        assertTrue("Power" in texts(page.root))

        // A tap on the grid's button sends its code.
        Devices.infrared.clear()
        // The grid now shows the new label Power, and tapping it sends the saved pattern.
        tap(text("Power"))
        assertArrayEquals(intArrayOf(9000, 4500, 560), Devices.infrared.last().second)
    }

    @Test
    fun aRawPatternIsParsedAndSentAtTheCarrier() {
        Devices.ir()
        val ir = IrEmitter(RuntimeEnvironment.getApplication())
        assertEquals(TransmitResult.OK, ir.transmit(rawButton("9000, 4500 x 0 560")))
        // The button's 38 goes out as a 38000 Hz carrier.
        assertEquals(38000, Devices.infrared.last().first)
        assertArrayEquals(intArrayOf(9000, 4500, 560), Devices.infrared.last().second)
    }

    @Test
    fun hexDataIsSentAsLeaderAndBitPulsesMsbFirst() {
        Devices.ir()
        val ir = IrEmitter(RuntimeEnvironment.getApplication())
        // Hex A1 is 1010 0001. After the 9000/4500 leader, each bit goes out most significant
        // first: a one as 560 then 1690, a zero as 560 then 560. The carrier value 36 goes out as
        // 36000.
        val button = IrButtonConfig("tv", 36, true, 9000, 4500, 560, 560, 560, 1690, false, "0x A1", "")
        assertEquals(TransmitResult.OK, ir.transmit(button))
        assertEquals(36000, Devices.infrared.last().first)
        val one = listOf(560, 1690)
        val zero = listOf(560, 560)
        val expected = listOf(9000, 4500) + one + zero + one + zero + zero + zero + zero + one
        assertEquals(expected, Devices.infrared.last().second.toList())
    }

    @Test
    fun aDFrameFiresItsButtonOnlyWhileInputControlIsOn() {
        Devices.ir()
        val ir = IrEmitter(RuntimeEnvironment.getApplication())
        val buttons = listOf(rawButton("100 200 300"))
        Devices.infrared.clear()
        // With input control off, the frame is ignored and nothing is sent.
        ir.setConfig(IrConfig(buttons, false))
        ir.onBytes("Bd0008{\"IR\":1}0C\n".toByteArray())
        assertTrue(Devices.infrared.isEmpty())

        ir.setConfig(IrConfig(buttons, true))
        // With input control on, the same frame fires button 1, the only button, which sends its
        // raw pattern 100 200 300.
        ir.onBytes("Bd0008{\"IR\":1}0C\n".toByteArray())
        assertArrayEquals(intArrayOf(100, 200, 300), Devices.infrared.last().second)
    }
}
