package app.ui.stream

import androidx.lifecycle.viewModelScope
import app.gateway2.ApplyDeviceListAction
import app.sensor.awaitUntil
import app.ui.util.buildReadRequest
import app.ui.util.crc16
import app.ui.util.toHexString
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.copy
import app.gateway2.copy
import app.settings.loadStringList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules under the stream's jobs against a TCP peer on the input, through the view model (the jobs themselves: host.StreamStartTest). */
@RunWith(RobolectricTestRunner::class)
class StreamJobsTest {
    /** A received line without its end waits in the partial line and is judged by the filter after a pause. */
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

    /** A snippet replaces the expression's selection, also one made backwards (it ends before it starts). */
    @Test
    fun snippetReplacesABackwardsSelection() {
        val group = FilterGroup().copy(expression = "OK|ERR")
        val edits = androidx.compose.runtime.mutableStateMapOf(group.id to androidx.compose.ui.text.input.TextFieldValue("OK|ERR", androidx.compose.ui.text.TextRange(3, 2)))
        var groups = listOf(group)
        insertSnippet(edits, { groups = it }, groups, androidx.compose.runtime.mutableStateOf<String?>(group.id), "&")
        assertEquals("OK&ERR", groups.single().expression)
        assertEquals(androidx.compose.ui.text.TextRange(3), edits[group.id]!!.selection)
    }

    /** Typed text goes out in UTF-8, and bytes shown escaped (0x01 as \x01) read back as the same bytes. */
    @Test
    fun sentTextKeepsItsBytes() = RunningInput().use { g ->
        val shown = app.ui.util.toEscapedString(byteArrayOf(1, 0x1B))
        assertEquals("\\x01\\x1b", shown)
        g.vm.send("\u00e9$shown", SendMode.ASCII, "")
        assertEquals("C3 A9 01 1B", toHexString(g.read(4)))
    }

    /**
     * Deleting the current group drops it and its commands and makes the default group current (kept in the
     * settings); deleting the default group only clears its commands.
     */
    @Test
    fun deletingAGroupFallsBackToTheDefaultOne() {
        val vm = app.sensor.loadedViewModel()
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val default = "\u9ed8\u8ba4"
        fun command(id: String, group: String) = com.torsavo.zaltavel.data.model.QuickCommand(id, id, id, SendMode.ASCII, false, group, 0)
        vm.engineState.value = vm.engineState.value.copy(
            quickCommands = listOf(command("a", default), command("b", "B")), quickGroups = listOf(default, "B"), quickCurrentGroup = "B",
        )
        val open = androidx.compose.runtime.mutableStateOf(true)
        app.ui.settings.DeleteGroupLambda(vm, "B", context, open).invoke()
        assertEquals(listOf("a"), vm.engineState.value.quickCommands.map { it.id })
        assertEquals(listOf(default), vm.engineState.value.quickGroups)
        assertEquals(default, vm.engineState.value.quickCurrentGroup)
        assertFalse(open.value)
        awaitUntil { kotlinx.coroutines.runBlocking { vm.configRepository.loadStringList() } == listOf(default) }

        app.ui.settings.DeleteGroupLambda(vm, default, context, open).invoke()
        assertEquals(emptyList<Any>(), vm.engineState.value.quickCommands)
        assertEquals(listOf(default), vm.engineState.value.quickGroups)
        awaitUntil { kotlinx.coroutines.runBlocking { vm.configRepository.store.getRawPreference8() } == "[]" }
    }

    /** The register editor's save writes the region shown (2: input registers), and typed text that is no number writes nothing; both close it. */
    @Test
    fun registerEditorWritesTheRegionShown() {
        val vm = app.sensor.loadedViewModel()
        val index = androidx.compose.runtime.mutableStateOf<Any?>(1)
        GatewaySendAction(androidx.compose.runtime.mutableStateOf<Any?>("7"), vm, androidx.compose.runtime.mutableStateOf<Any?>(2), index, 1).invoke()
        assertEquals(7, vm.modbusSlaveManager.inputRegisters.value[1])
        assertEquals(0, vm.modbusSlaveManager.holdingRegisters.value[1])
        assertEquals(-1, index.value)

        index.value = 1
        GatewaySendAction(androidx.compose.runtime.mutableStateOf<Any?>("x"), vm, androidx.compose.runtime.mutableStateOf<Any?>(3), index, 1).invoke()
        assertEquals(0, vm.modbusSlaveManager.holdingRegisters.value[1])
        assertEquals(-1, index.value)
    }

    /** A master frame sent while the input is not connected says so, instead of saying how many bytes went. */
    @Test
    fun modbusMasterFrameWithoutAnInputSaysSo() {
        val vm = app.sensor.loadedViewModel()
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        vm.sendModbusFrame(buildReadRequest(1, 3, 0, 2), context)
        assertEquals(context.getString(com.torsavo.zaltavel.R.string.stream_send_input_not_connected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** The read request for slave 1 is 01 03 00 00 00 02 C4 0B; the slave at address 1 answers it from its registers, and refuses a write outside its tables. */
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

        // The slave sheet's reset (kind 23) gives 32 holding registers: register 31 is written, 40 is outside (exception 02).
        app.gateway.GatewayActionLambda(g.vm, 23).execute()
        assertEquals((0 until 32).toList(), g.vm.modbusSlaveManager.inputRegisters.value.toList())
        g.write(app.ui.util.appendCrc(byteArrayOf(1, 6, 0, 31, 0, 7)))
        assertEquals("01 06 00 1F 00 07", toHexString(g.read(8).copyOf(6)))
        assertEquals(7, g.vm.modbusSlaveManager.holdingRegisters.value[31])
        g.write(app.ui.util.appendCrc(byteArrayOf(1, 6, 0, 40, 0, 7)))
        assertEquals("01 86 02", toHexString(g.read(5).copyOf(3)))
    }
}
