package host

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.data.ConnectionState
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.net.ServerSocket
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The stream's jobs from the start, with the input a TCP server on loopback and a peer connected to it. */
@RunWith(RobolectricTestRunner::class)
class StreamStartTest {
    private lateinit var screen: AppStart.Screen
    private lateinit var peer: Socket

    private fun s(id: Int, vararg args: Any): String = screen.activity().getString(id, *args)

    private val vm: GatewayViewModel
        get() = ViewModelProvider(screen.activity() as ComponentActivity)[GatewayViewModel::class.java]

    /** Home; the input set to a TCP server on a free port in its form; started as home's Start starts it (startForwarding; Start also wants an output); a peer connected. */
    private fun running(configureOutputs: () -> Unit = {}) {
        screen = AppStart.Screen.start()
        screen.run("tap:" + s(R.string.privacy_dialog_agree))
        until { vm.engineState.value.loaded }
        val port = ServerSocket(0).use { it.localPort }
        screen.run("tap:" + s(R.string.home_config))
        screen.run("type:" + s(R.string.input_config_tcp_server_listen_port) + "=" + port)
        screen.run("tap:" + s(R.string.input_config_save))
        until { vm.engineState.value.inputConfig == com.torsavo.zaltavel.data.model.InputConfig.TcpServer(port) }
        configureOutputs()
        vm.startForwarding()
        until { vm.engineState.value.inputStatus == ConnectionState.LISTENING }
        peer = Socket("127.0.0.1", port).apply { soTimeout = 10_000 }
        until { vm.engineState.value.inputStatus == ConnectionState.CONNECTED }
    }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            screen.run("wait:50")
        }
    }

    private fun texts(): List<String> =
        AppStart.Screen.shown(screen.root(), ArrayList()).mapNotNull { (it as? android.widget.TextView)?.text?.toString() }

    /** Clicks the first clickable view shown after the text [label] (a switch or button without text of its own). */
    private fun tapAfter(label: String) {
        val shown = AppStart.Screen.shown(screen.root(), ArrayList())
        val at = shown.indexOfFirst { it is android.widget.TextView && it.text.toString() == label }
        assertTrue("not shown: $label", at >= 0)
        shown.drop(at + 1).first { it.isClickable && it.isEnabled }.performClick()
        screen.run("wait:100")
    }

    /** Clicks the icon button whose icon is described by [description]. */
    private fun tapIcon(description: String) {
        var view: android.view.View? = screen.described(description)
        while (view != null && !view.isClickable) view = view.parent as? android.view.View
        view!!.performClick()
        screen.run("wait:100")
    }

    private fun read(n: Int): String {
        val bytes = ByteArray(n)
        var got = 0
        while (got < n) got += peer.getInputStream().read(bytes, got, n - got).also { check(it > 0) }
        return String(bytes)
    }

    /** Hex "48 69" typed and sent reaches the peer as "Hi" and is in the history; the peer's "OK" shows as 4F 4B in hex display; Save exports the log. */
    @Test
    fun hexSentArrivesAndTheAnswerShowsInHex() {
        running()
        screen.run("tap:" + s(R.string.stream_clipboard_label))
        screen.run("tap:" + s(R.string.stream_display_hex))
        screen.run("type:" + s(R.string.stream_display_hex) + "=48 69")
        screen.run("tap:Filled.Send")
        assertEquals("Hi", read(2))

        // The send history gives the sent text back to the field.
        screen.run("type:" + s(R.string.stream_display_hex) + "=")
        screen.run("tap:" + s(R.string.stream_send_history))
        assertNotNull(screen.find(s(R.string.stream_history_title, 1)))
        val entry = texts().first { it.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) }
        screen.run("tap:$entry")
        val field = AppStart.Screen.shown(screen.root(), ArrayList()).first { it is android.widget.EditText } as android.widget.EditText
        assertEquals("48 69", field.text.toString())

        screen.run("tap:" + s(R.string.channel_type_tcp_server))
        screen.run("tap:" + s(R.string.stream_display_hex))
        peer.getOutputStream().write("OK".toByteArray())
        until { screen.find("4F 4B") != null }

        // Save exports the stream's log to a file in Download/ZaltaVel.
        screen.run("tap:" + s(R.string.common_save))
        assertTrue(ShadowToast.getTextOfLatestToast(),
            ShadowToast.getTextOfLatestToast().matches(Regex(Regex.escape(s(R.string.stream_saved_to, "")) + "stream_\\d{8}_\\d{6}\\.txt")))
        peer.close()
    }

    /** While traffic flows the monitor shows the running status, the counters and the output's echo. */
    @Test
    fun monitorShowsCountersAndEchoes() {
        ServerSocket(0).use { outputPeer ->
            running {
                screen.run("tap:" + s(R.string.home_manage))
                screen.run("tap:" + s(R.string.output_list_add))
                screen.run("type:" + s(R.string.input_config_tcp_client_host) + "=127.0.0.1")
                screen.run("type:" + s(R.string.input_config_tcp_client_port) + "=" + outputPeer.localPort)
                screen.run("tap:" + s(R.string.output_edit_save))
                screen.run("wait:500")
                screen.run("back")
            }
            outputPeer.soTimeout = 10_000
            outputPeer.accept().use { out ->
                peer.getOutputStream().write("ping".toByteArray())
                val got = ByteArray(4)
                var n = 0
                while (n < 4) n += out.getInputStream().read(got, n, 4 - n).also { check(it > 0) }
                assertEquals("ping", String(got))
                out.getOutputStream().write("pong".toByteArray())
                until { vm.engineState.value.echoes.isNotEmpty() }

                screen.run("tap:" + s(R.string.monitor_title))
                assertNotNull(screen.find(s(R.string.monitor_status_running)))
                assertTrue(texts().contains(s(R.string.monitor_stats_received)) && texts().contains("4"))
                screen.run("tap:" + s(R.string.monitor_echo_title))
                assertNotNull(screen.find("pong"))
            }
        }
        peer.close()
    }

    /** The logs page lists the entries with time and level, copies them (toast with the count) and clears them. */
    @Test
    fun logsListCopyAndClear() {
        running()
        peer.close()
        screen.run("tap:" + s(R.string.logs_title))
        val count = vm.engineState.value.logs.size
        assertTrue(count > 0)
        val line = screen.find("[INFO] ")
        assertNotNull(line)
        assertTrue(line!!.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d\\.\\d{3} \\[INFO] .+")))

        screen.run("tap:" + s(R.string.common_copy))
        assertEquals(s(R.string.logs_copied_count, count), ShadowToast.getTextOfLatestToast())
        val clip = (screen.activity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(count, clip.getItemAt(0).text.lines().size)

        screen.run("tap:" + s(R.string.common_clear))
        assertNotNull(screen.find(s(R.string.logs_empty)))
    }

    /** A command of the current group, tapped in the quick command sheet, goes to the input with its escapes. */
    @Test
    fun quickCommandTappedIsSent() {
        running()
        val command = com.torsavo.zaltavel.data.model.QuickCommand("q1", "Attention", "AT\\r\\n", app.data.SendMode.ASCII, false,
            vm.engineState.value.quickCurrentGroup, 0)
        vm.updateQuickCommands(vm.engineState.value.quickCommands + command)
        screen.run("tap:" + s(R.string.stream_clipboard_label))
        screen.run("tap:Filled.Settings")
        screen.run("tap:Attention")
        assertEquals("AT\r\n", read(4))
        peer.close()
    }

    /** Clicks the last clickable view that shows [text] (a dialog's button is shown after the page's). */
    private fun tapLast(text: String) {
        var view: android.view.View? = AppStart.Screen.shown(screen.root(), ArrayList())
            .last { it is android.widget.TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? android.view.View
        view!!.performClick()
        screen.run("wait:100")
    }

    /** Quick commands on screen: a command added in the quick-add form is sent when tapped; edited, it sends its new content; deleted, it is gone. */
    @Test
    fun quickCommandAddedEditedAndDeleted() {
        running()
        screen.run("tap:" + s(R.string.stream_clipboard_label))
        screen.run("tap:Filled.Settings")
        screen.run("tap:" + s(R.string.stream_quick_add_cmd))
        screen.run("type:#1=Ping")
        screen.run("type:#2=AT\\r\\n")
        screen.run("tap:AutoMirrored.Filled.Send")
        screen.run("tap:Ping")
        assertEquals("AT\r\n", read(4))

        screen.run("tap:" + s(R.string.common_edit))
        screen.run("tap:Ping")
        screen.run("tap:" + s(R.string.common_edit))
        screen.run("type:#2=ATZ")
        screen.run("tap:AutoMirrored.Filled.Send")
        assertEquals(listOf("ATZ"), vm.engineState.value.quickCommands.filter { it.label == "Ping" }.map { it.content })
        screen.run("tap:" + s(R.string.common_cancel))
        screen.run("tap:Ping")
        assertEquals("ATZ", read(3))

        screen.run("tap:" + s(R.string.common_edit))
        screen.run("tap:Ping")
        tapLast(s(R.string.common_delete))
        assertTrue(vm.engineState.value.quickCommands.none { it.label == "Ping" })
        assertEquals(null, screen.find("Ping"))
        peer.close()
    }

    /** Quick command import: the clipboard's lines become commands of the current group ("[name] command"; a line with a name only is dropped), added on confirmation. */
    @Test
    fun quickCommandsImportedFromTheClipboard() {
        running()
        (screen.activity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(android.content.ClipData.newPlainText("", "[Reset] AT+RST\n[x]\n\nATI"))
        screen.run("tap:" + s(R.string.stream_clipboard_label))
        screen.run("tap:Filled.Settings")
        screen.run("tap:" + s(R.string.stream_quick_add_cmd))
        screen.run("tap:Filled.Add")
        tapLast(s(R.string.stream_quick_import))
        assertEquals(s(R.string.stream_quick_imported_count, 2), ShadowToast.getTextOfLatestToast())
        val group = vm.engineState.value.quickCurrentGroup
        assertEquals(listOf("Reset" to "AT+RST", "ATI" to "ATI"),
            vm.engineState.value.quickCommands.filter { it.group == group }.map { it.label to it.content }.takeLast(2))
        peer.close()
    }

    /** The slave sheet from More tools, auto reply on and holding register 0 set to 258, answers the peer's read request. */
    @Test
    fun modbusSlaveSheetAnswersFromItsRegisters() {
        running()
        screen.run("tap:" + s(R.string.stream_clipboard_label))
        screen.run("tap:" + s(R.string.stream_send_more_tools))
        screen.run("tap:Modbus-RTU Slave")
        screen.run("tap:Reset")
        assertEquals((0 until 32).toList(), vm.modbusSlaveManager.inputRegisters.value.toList())
        screen.run("type:" + s(R.string.stream_modbus_addr_label) + "=1")
        tapAfter(s(R.string.stream_modbus_slave_auto_reply))
        screen.run("tap:" + s(R.string.stream_modbus_slave_region_holding))
        screen.run("tap:0")
        screen.run("type:" + s(R.string.stream_modbus_slave_edit_reg, 0) + "=258")
        tapLast(s(R.string.stream_modbus_save))
        assertNotNull(screen.find("258"))

        peer.getOutputStream().write(app.ui.util.hexToBytes("01 03 00 00 00 02 C4 0B")!!)
        val reply = ByteArray(9)
        var n = 0
        while (n < 9) n += peer.getInputStream().read(reply, n, 9 - n).also { check(it > 0) }
        assertEquals("01 03 04 01 02 00 00", app.ui.util.toHexString(reply.copyOf(7)))
        tapIcon(s(R.string.common_close))
        assertNull(screen.find(s(R.string.stream_modbus_slave_auto_reply)))
        peer.close()
    }

    /** Modbus master: More tools' Modbus-RTU Master sheet builds the read request and sends it; the slave on the peer answers it, shown in hex. */
    @Test
    fun modbusMasterSheetSendsARequestTheSlaveAnswers() {
        running()
        val slave = app.modbus.ModbusSlaveManager { peer.getOutputStream().write(it); true }
        slave.setEnabled(true)
        slave.holdingRegisters.value = IntArray(32).also { it[1] = 258 }
        screen.run("tap:" + s(R.string.stream_clipboard_label))
        screen.run("tap:" + s(R.string.channel_type_tcp_server))
        screen.run("tap:" + s(R.string.stream_display_hex))
        screen.run("tap:" + s(R.string.stream_send_more_tools))
        screen.run("tap:Modbus-RTU Master")
        screen.run("type:Slave ID=0")
        assertNotNull(screen.find("Slave ID: 1-247"))
        screen.run("type:Slave ID=1")
        screen.run("type:Start address=1")
        screen.run("type:Quantity=2")
        assertNotNull(screen.find("01 03 00 01 00 02 95 CB"))
        screen.run("tap:Send")
        val request = ByteArray(8)
        var n = 0
        while (n < 8) n += peer.getInputStream().read(request, n, 8 - n).also { check(it > 0) }
        slave.feed(request)
        tapIcon(s(R.string.common_close))
        until { screen.find("01 03 04 01 02 00 00 5A 0F") != null }
        peer.close()
    }

    /** File receive: More tools' Receive file with XMODEM-128 takes a peer's 300-byte file and saves it; the sheet says so. */
    @Test
    fun fileReceivedByXmodemIsSaved() {
        running()
        val received = java.util.concurrent.LinkedBlockingQueue<Byte>()
        kotlin.concurrent.thread(isDaemon = true) {
            runCatching { while (true) { val b = peer.getInputStream().read(); if (b < 0) break; received.put(b.toByte()) } }
        }
        val sender = app.serial.XYModemTransfer({ peer.getOutputStream().write(it) },
            { ms -> received.poll(ms, java.util.concurrent.TimeUnit.MILLISECONDS) }, { _, _ -> }, { true })
        val data = ByteArray(300) { (it * 7 + 1).toByte() }
        val sent = java.util.concurrent.LinkedBlockingQueue<Boolean>()
        kotlin.concurrent.thread(isDaemon = true) { kotlinx.coroutines.runBlocking { sent.put(sender.sendXmodem(data, 128)) } }

        screen.run("tap:" + s(R.string.stream_clipboard_label))
        screen.run("tap:" + s(R.string.stream_send_more_tools))
        screen.run("tap:" + s(R.string.stream_tools_file_receive))
        screen.run("tap:" + s(R.string.stream_file_start_receive))
        until { vm.scanState.value.finished }
        assertEquals(true, sent.poll(5, java.util.concurrent.TimeUnit.SECONDS))
        assertTrue(vm.scanState.value.success && !vm.scanState.value.active)
        assertTrue(vm.scanState.value.savedFileName.matches(Regex("received_\\d{8}_\\d{6}\\.bin")))
        assertNotNull(screen.find(s(R.string.stream_file_transfer_success)))
        screen.run("tap:" + s(R.string.common_done))
        assertNull(screen.find(s(R.string.stream_file_protocol)))
        peer.close()
    }

    /** With the filter on and the group `OK&!ERR`, only the matching lines show; an unbalanced "(" shows the parser's error; the group is renamed. */
    @Test
    fun filterKeepsTheMatchingLinesAndShowsAnError() {
        running()
        screen.run("tap:" + s(R.string.stream_clipboard_label))
        screen.run("tap:" + s(R.string.common_filter))
        tapAfter(s(R.string.stream_filter_enable))
        screen.run("tap:Filled.Add")
        // The new group shows once it is saved (ApplyDeviceListAction saves, then sets it).
        until { vm.engineState.value.filterGroups.isNotEmpty() }
        screen.run("type:" + s(R.string.stream_filter_mode_regex) + "=(OK")
        screen.run("wait:200")
        assertNotNull(screen.find(app.data.ExpressionParser("(OK").also { it.parse() }.error))
        screen.run("type:" + s(R.string.stream_filter_mode_regex) + "=OK&!ERR")
        screen.run("wait:200")
        assertNotNull(screen.find(s(R.string.stream_filter_simple_ok)))
        // The unnamed group is titled by its number; a tap on the title renames it.
        screen.run("tap:" + s(R.string.stream_filter_group_default, 1))
        screen.run("type:" + s(R.string.stream_filter_rename_input) + "=Lines")
        screen.run("tap:" + s(R.string.common_confirm))
        until { vm.engineState.value.filterGroups.single().name == "Lines" }
        assertNotNull(screen.find("Lines"))
        screen.run("tap:Filled.Close")
        assertTrue(vm.engineState.value.settings.filterEnabled)

        peer.getOutputStream().write("OK 1\r\nERR OK\r\nfoo\r\nOK 2\r\n".toByteArray())
        until { screen.find("OK 2") != null }
        assertNotNull(screen.find("OK 1"))
        assertTrue(!vm.logText.contains("ERR") && !vm.logText.contains("foo"))
        peer.close()
    }

    /** A 300-byte file picked under More tools and sent by XMODEM arrives whole at a receiving peer. */
    @Test
    fun fileSentByXmodemArrivesWhole() {
        running()
        val received = java.util.concurrent.LinkedBlockingQueue<Byte>()
        kotlin.concurrent.thread(isDaemon = true) {
            runCatching { while (true) { val b = peer.getInputStream().read(); if (b < 0) break; received.put(b.toByte()) } }
        }
        val receiver = app.serial.XYModemTransfer({ peer.getOutputStream().write(it) },
            { ms -> received.poll(ms, java.util.concurrent.TimeUnit.MILLISECONDS) }, { _, _ -> }, { true })
        val result = java.util.concurrent.LinkedBlockingQueue<ByteArray>()
        kotlin.concurrent.thread(isDaemon = true) { kotlinx.coroutines.runBlocking { receiver.receiveXmodem()?.let(result::put) } }

        val data = ByteArray(300) { (it * 7).toByte() }
        val file = java.io.File.createTempFile("xmodem", ".bin").apply { writeBytes(data); deleteOnExit() }
        screen.run("tap:" + s(R.string.stream_clipboard_label))
        screen.run("tap:" + s(R.string.stream_send_more_tools))
        screen.run("tap:" + s(R.string.stream_tools_file_send))
        val started = org.robolectric.Shadows.shadowOf(screen.activity()).nextStartedActivityForResult
        org.robolectric.Shadows.shadowOf(screen.activity()).receiveResult(started.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(file)))
        until { screen.find(s(R.string.stream_file_protocol_xmodem128)) != null }
        screen.run("tap:" + s(R.string.stream_file_protocol_xmodem128))
        screen.run("tap:" + s(R.string.common_send))
        until { vm.scanState.value.finished }
        assertTrue(vm.scanState.value.success)
        org.junit.Assert.assertArrayEquals(data, result.poll(5, java.util.concurrent.TimeUnit.SECONDS))
        assertNotNull(screen.find(s(R.string.stream_file_transfer_success)))
        screen.run("tap:" + s(R.string.stream_file_reselect))
        assertNotNull(org.robolectric.Shadows.shadowOf(screen.activity()).nextStartedActivityForResult)
        peer.close()
    }
}
