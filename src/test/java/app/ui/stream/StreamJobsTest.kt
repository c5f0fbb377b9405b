package app.ui.stream

import androidx.lifecycle.viewModelScope
import app.gateway2.ApplyDeviceListAction
import app.sensor.awaitUntil
import app.ui.util.buildReadRequest
import app.ui.util.crc16
import app.ui.util.toHexString
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.copy
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules under the stream's jobs against a TCP peer on the input, through the view model (the jobs themselves: host.StreamStartTest). */
@RunWith(RobolectricTestRunner::class)
class StreamJobsTest {
    /** J9: a received line without its end waits in the partial line and is judged by the filter after a pause. */
    @Test
    fun filterJudgesALineWithoutItsEndAfterAPause() = RunningInput().use { g ->
        g.vm.applySettings(g.vm.engineState.value.settings.copy(filterEnabled = true))
        val group = FilterGroup().copy(expression = "OK&!ERR")
        g.vm.viewModelScope.launch(block = ApplyDeviceListAction(g.vm, listOf(group), null))
        awaitUntil { g.vm.engineState.value.filterGroups == listOf(group) }

        g.write("ERR OK\r\nOK 2".toByteArray())
        awaitUntil { g.vm.partialLine.toString() == "OK 2" }
        assertFalse(g.vm.logText.contains("OK 2"))
        awaitInTime { g.vm.logText.contains("OK 2") }
        assertFalse(g.vm.logText.contains("ERR"))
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
}
