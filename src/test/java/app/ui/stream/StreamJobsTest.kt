package app.ui.stream

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.data.ExpressionParser
import app.data.SendMode
import app.gateway2.ApplyDeviceListAction
import app.sensor.awaitUntil
import app.sensor.showPage
import app.sensor.views
import app.serial.XYModemTransfer
import app.ui.util.buildReadRequest
import app.ui.util.crc16
import app.ui.util.toHexString
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.data.model.copy
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stream's jobs against a TCP peer on the input, through the view model and the stream's own pieces. */
@RunWith(RobolectricTestRunner::class)
class StreamJobsTest {
    /** J7: hex "48 69" reaches the peer as "Hi"; the peer's "OK" is shown as text, then as hex. */
    @Test
    fun hexSentArrivesAndTheAnswerShowsAsTextOrHex() = RunningInput().use { g ->
        assertNull(g.vm.send("48 69", SendMode.HEX, ""))
        assertEquals("Hi", String(g.read(2)))
        assertEquals("48 69", g.vm.engineState.value.history.first().content)

        g.write("OK".toByteArray())
        awaitUntil { g.vm.logText.lines().contains("OK") }
        g.vm.displayMode.value = "HEX"
        g.write("OK".toByteArray())
        awaitUntil { g.vm.logText.lines().contains("4F 4B") }
    }

    /** J8: a command added in group A, tapped in the quick command sheet, goes to the input with its escapes. */
    @Test
    fun quickCommandTappedInItsGroupIsSent() = RunningInput().use { g ->
        val command = QuickCommand("q1", "Attention", "AT\\r\\n", SendMode.ASCII, false, "A", 0)
        runBlocking { g.vm.saveQuickCommandsAndGroups(g.vm.engineState.value.quickCommands + command, listOf("默认", "A"), "A") }
        g.vm.updateQuickCommands(g.vm.engineState.value.quickCommands + command)
        val inGroup = ArrayList(g.vm.engineState.value.quickCommands.filter { it.group == "A" })
        val page = showPage {
            Column {
                val sheet = QuickCommandSheet(
                    inGroup, mutableStateOf(false), mutableStateOf(false), "A", "", listOf("默认", "A"), mutableStateOf(null),
                    g.vm, mutableStateOf(null), mutableStateOf(null), false, g.vm.appContext, mutableStateOf(null),
                    mutableStateOf(null), mutableStateOf(null)
                )
                with(sheet) { content() }
            }
        }
        tap(page.root, "Attention")
        assertEquals("AT\r\n", String(g.read(4)))
    }

    /** J9: with the filter on, `OK&!ERR` keeps only the lines with OK and without ERR; a line without its end is judged after a pause. */
    @Test
    fun filterKeepsTheMatchingLines() = RunningInput().use { g ->
        g.vm.applySettings(g.vm.engineState.value.settings.copy(filterEnabled = true))
        val group = FilterGroup().copy(expression = "OK&!ERR")
        g.vm.viewModelScope.launch(block = ApplyDeviceListAction(g.vm, listOf(group), null))
        awaitUntil { g.vm.engineState.value.filterGroups == listOf(group) }

        g.write("OK 1\r\nERR OK\r\nfoo\r\nOK 2".toByteArray())
        awaitInTime { g.vm.logText.contains("OK 2") }
        assertTrue(g.vm.logText.contains("OK 1"))
        assertFalse(g.vm.logText.contains("ERR"))
        assertFalse(g.vm.logText.contains("foo"))

        val unbalanced = ExpressionParser("(OK")
        assertNull(unbalanced.parse())
        assertEquals("缺少「)」", unbalanced.error)
    }

    /** J10: 300 bytes sent by XMODEM through the engine's input arrive whole at a receiving peer. */
    @Test
    fun xmodemSendThroughTheInput() = RunningInput().use { g ->
        val received = LinkedBlockingQueue<Byte>()
        thread(isDaemon = true) {
            runCatching { while (true) { val b = g.peer.getInputStream().read(); if (b < 0) break; received.put(b.toByte()) } }
        }
        val peer = XYModemTransfer({ g.write(it) }, { ms -> received.poll(ms, TimeUnit.MILLISECONDS) }, { _, _ -> }, { true })
        val result = LinkedBlockingQueue<ByteArray>()
        thread(isDaemon = true) { runBlocking { peer.receiveXmodem()?.let(result::put) } }

        val data = ByteArray(300) { (it * 7).toByte() }
        g.vm.sendFile("f.bin", data, "XMODEM-128")
        awaitInTime { g.vm.scanState.value.finished }
        assertArrayEquals(data, result.poll(5, TimeUnit.SECONDS))
        assertTrue(g.vm.scanState.value.success)
        assertEquals(300, g.vm.scanState.value.sent)
    }

    /** J11: the read request for slave 1 is 01 03 00 00 00 02 C4 0B; the slave at address 1 answers it from its registers. */
    @Test
    fun modbusSlaveAnswersTheReadRequest() = RunningInput().use { g ->
        val request = buildReadRequest(1, 3, 0, 2)
        assertEquals("01 03 00 00 00 02 C4 0B", toHexString(request))
        g.vm.setModbusSlaveAddress("1")
        g.vm.setModbusSlaveEnabled(true)
        g.vm.setModbusSlaveRegister(0, "258")
        g.write(request)
        val reply = g.read(9)
        assertEquals("01 03 04 01 02 00 00", toHexString(reply.copyOf(7)))
        val crc = crc16(reply.copyOf(7))
        assertEquals(crc and 0xFF, reply[7].toInt() and 0xFF)
        assertEquals(crc shr 8, reply[8].toInt() and 0xFF)
    }

    private fun tap(root: View, text: String) {
        var view: View? = views(root).first { it is TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
