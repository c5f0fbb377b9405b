/*
 * Drives the app from its start to the quick-command sheet's group delete and checks the dialog's
 * count, the deletion and the toast. The test agrees to the privacy dialog and waits for the
 * engine to load. It then saves a loopback TCP server as the input, starts forwarding and connects
 * a socket as the peer, because the sheet is reached only while the input is connected. Every step
 * goes through screen.run or the activity's GatewayViewModel, and each wait polls engineState
 * instead of sleeping a fixed time.
 */
package host

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Branches of app.ui.content.ComposeContentLambda on their pages, from the start. */
@RunWith(RobolectricTestRunner::class)
class ContentLambdaTest {
    /** The quick sheet's group delete (branches 21 and 19): the dialog counts the group's commands, its confirm deletes them. */
    @Test
    fun quickGroupDeleteAsksWithTheCountAndDeletes() {
        val screen = AppStart.Screen.start()
        val a = screen.activity()
        screen.run("tap:" + a.getString(R.string.privacy_dialog_agree))
        val vm = ViewModelProvider(a as ComponentActivity)[GatewayViewModel::class.java]
        // until polls at most 200 times with a 50 ms wait after each false result, so about 10 s
        // in all, and never fails by itself; a condition still false afterwards shows up only in a
        // later wait or assertion.
        fun until(condition: () -> Boolean) = repeat(200) { if (!condition()) screen.run("wait:50") }
        until { vm.engineState.value.loaded }
        // The quick sheet opens while the input is connected: a TCP server on loopback, with a peer.
        val port = java.net.ServerSocket(0).use { it.localPort }
        screen.run("tap:" + a.getString(R.string.home_config))
        screen.run("type:" + a.getString(R.string.input_config_tcp_server_listen_port) + "=" + port)
        screen.run("tap:" + a.getString(R.string.input_config_save))
        // Forwarding starts only after the saved TCP server config has reached engineState, so it
        // listens on this port and not under the previous config.
        until { vm.engineState.value.inputConfig == com.torsavo.zaltavel.data.model.InputConfig.TcpServer(port) }
        vm.startForwarding()
        until { vm.engineState.value.inputStatus == app.data.ConnectionState.LISTENING }
        // The peer stays connected until the last line, so inputStatus is still CONNECTED while
        // the sheet is used.
        val peer = java.net.Socket("127.0.0.1", port)
        until { vm.engineState.value.inputStatus == app.data.ConnectionState.CONNECTED }
        val group = vm.engineState.value.quickCurrentGroup
        // The single command goes into whichever group is current, so the dialog is expected to
        // count 1.
        vm.updateQuickCommands(listOf(QuickCommand("q1", "Attention", "AT", app.data.SendMode.ASCII, false, group, 0)))
        screen.run("tap:" + a.getString(R.string.stream_clipboard_label))
        screen.run("tap:Filled.Settings")
        screen.run("tap:" + a.getString(R.string.common_delete))
        // The group named by the escaped literal has its own text without a group name; any other
        // group's text takes the name and the count, for example (group, 1).
        val ask = if (group == "\u9ed8\u8ba4") a.getString(R.string.stream_quick_delete_default_text, 1)
        else a.getString(R.string.stream_quick_delete_group_text, group, 1)
        assertNotNull(screen.find(ask))
        screen.run("tap:" + a.getString(R.string.common_confirm))
        assertTrue(vm.engineState.value.quickCommands.none { it.group == group })
        assertEquals(if (group == "\u9ed8\u8ba4") a.getString(R.string.stream_quick_cleared_default) else a.getString(R.string.stream_quick_deleted_group, group),
            ShadowToast.getTextOfLatestToast())
        peer.close()
    }
}
