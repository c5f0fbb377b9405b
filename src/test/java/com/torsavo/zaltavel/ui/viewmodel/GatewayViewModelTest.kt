/*
 * Drives GatewayViewModel the way the screens do: each test builds it from the application through
 * a ViewModelProvider and waits until its config has loaded before changing anything. Persistence
 * is checked by clearing the first view model's store and building a second one, which can only
 * get the values back from stored settings. Forwarding is checked with real loopback sockets at
 * both ends, and the licence cap, the background picture job and the screen simulator's settings
 * each get a test of their own.
 */
package com.torsavo.zaltavel.ui.viewmodel

import app.sensor.awaitUntil
import android.graphics.Bitmap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.gateway2.RefreshStateTask
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.data.model.ScreenParams
import java.io.File
import java.io.FileOutputStream
import app.data.ConnectionState
import app.data.LogLevel
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The view model as the screens use it: what they save is there again in a view model made later. */
@RunWith(RobolectricTestRunner::class)
class GatewayViewModelTest {
    /**
     * One factory serves every view model here, all bound to the Robolectric application.
     */
    private val factory = ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication())

    /**
     * The same store returns the same instance, while a new store makes a new view model that
     * loads its settings again.
     */
    private fun newViewModel(store: ViewModelStore) = ViewModelProvider(store, factory)[GatewayViewModel::class.java]

    @Test
    fun inputAndOutputsAreKeptForTheNextViewModel() {
        val store = ViewModelStore()
        val vm = newViewModel(store)
        awaitUntil { vm.engineState.value.loaded }
        // With nothing saved, the loaded input is a TCP server on port 8080.
        assertEquals(InputConfig.TcpServer(8080), vm.engineState.value.inputConfig)

        val input = InputConfig.TcpClient(9000, "127.0.0.1", "", true, false, false)
        val outputs = listOf(
            OutputConfig.TcpClient("o1", "peer", "127.0.0.1", 19000, true, true, "", false, false),
            OutputConfig.Udp(7000, "o2", "udp", "127.0.0.1", false),
        )
        // As the input form and the output list save them.
        vm.viewModelScope.launch { RefreshStateTask(vm, input).run() }
        // The input save is launched and the output save is asynchronous, so the next line waits
        // until both have landed in engineState.
        vm.updateOutputs(outputs)
        awaitUntil { vm.engineState.value.inputConfig == input && vm.engineState.value.outputs == outputs }
        // Clearing the store ends the first view model, so the next one cannot share its state in
        // memory.
        store.clear()

        val next = newViewModel(ViewModelStore())
        awaitUntil { next.engineState.value.loaded }
        assertEquals(input, next.engineState.value.inputConfig)
        assertEquals(outputs, next.engineState.value.outputs)
    }

    /**
     * Asks the system for a free TCP port and closes the socket so the input can bind it.
     */
    private fun freePort(): Int = ServerSocket(0).use { it.localPort }

    /** Start and Stop as the home screen runs them: bytes to the input reach the output, and Stop ends both links. */
    @Test
    fun startForwardsInputToOutputAndStopEndsIt() {
        val vm = newViewModel(ViewModelStore())
        awaitUntil { vm.engineState.value.loaded }
        val inputPort = freePort()
        // The peer stands in for the output's remote end, and its 10-second timeout keeps accept
        // from hanging.
        ServerSocket(0).use { peer ->
            peer.soTimeout = 10_000
            vm.viewModelScope.launch { RefreshStateTask(vm, InputConfig.TcpServer(inputPort)).run() }
            vm.updateOutputs(listOf(OutputConfig.TcpClient("o1", "peer", "127.0.0.1", peer.localPort, true, false, "", false, false)))
            awaitUntil { vm.engineState.value.outputs.size == 1 && vm.engineState.value.inputConfig == InputConfig.TcpServer(inputPort) }

            vm.startForwarding()
            // startForwarding makes the output connect to the peer, and accept returns that
            // connection.
            val output = peer.accept()
            // LISTENING means the input server is bound before the test client connects.
            awaitUntil { vm.engineState.value.running && vm.engineState.value.inputStatus == ConnectionState.LISTENING }
            Socket("127.0.0.1", inputPort).use { client ->
                awaitUntil { vm.engineState.value.inputStatus == ConnectionState.CONNECTED }
                client.getOutputStream().write("hi".toByteArray())
                output.soTimeout = 10_000
                val got = ByteArray(2)
                var n = 0
                // A read may return fewer bytes than asked for, so this loops until both have
                // arrived, for example 1 then 1.
                while (n < 2) n += output.getInputStream().read(got, n, 2 - n)
                assertEquals("hi", String(got))
                // receivedBytes counts what the input took in: 2 for "hi".
                awaitUntil { vm.engineState.value.receivedBytes == 2L }
                assertEquals(listOf(ConnectionState.CONNECTED), vm.engineState.value.outputStatuses)

                vm.stopForwarding()
                awaitUntil { !vm.engineState.value.running }
                // Stop puts the input and every output back to IDLE.
                assertEquals(ConnectionState.IDLE, vm.engineState.value.inputStatus)
                assertEquals(listOf(ConnectionState.IDLE), vm.engineState.value.outputStatuses)
                // Both links are closed: the output's peer sees the end of its stream.
                assertEquals(-1, output.getInputStream().read())
            }
        }
    }

    /** Without a licence or free period only the first enabled output starts, and the cap is logged. */
    @Test
    fun withoutLicenceOnlyTheFirstEnabledOutputStarts() {
        val vm = newViewModel(ViewModelStore())
        awaitUntil { vm.engineState.value.loaded }
        vm.viewModelScope.launch { RefreshStateTask(vm, InputConfig.Udp(freePort())).run() }
        vm.updateOutputs(List(3) { OutputConfig.Sensor("s$it", "sensor $it", true) })
        awaitUntil { vm.engineState.value.outputs.size == 3 && vm.engineState.value.inputConfig is InputConfig.Udp }
        // Neither a free period nor a valid code is present, so the cap applies.
        assertFalse(vm.versionState.value.freePeriod || vm.versionState.value.codeValid)

        vm.startForwarding()
        // Sensor outputs need no peer, so the one started output reports CONNECTED.
        awaitUntil { vm.engineState.value.running && vm.engineState.value.inputStatus == ConnectionState.LISTENING }
        // Only #0 was started; the others stay idle.
        assertEquals(listOf(ConnectionState.CONNECTED, ConnectionState.IDLE, ConnectionState.IDLE), vm.engineState.value.outputStatuses)
        // The expected warning names 2, which is the 3 enabled outputs minus the 1 that started.
        assertTrue(vm.engineState.value.logs.any { it.level == LogLevel.WARN && it.message.contains("已跳过 2 个超额通道") })
        // The saved list itself keeps all three enabled.
        assertTrue(vm.engineState.value.outputs.all { it.isEnabled })
        vm.stopForwarding()
        awaitUntil { !vm.engineState.value.running }
    }

    /** A picked background picture (read through OpenUriCoroutine) is shown and kept as a copy that the screen params name. */
    @Test
    fun aPickedBackgroundPictureIsShownAndKept() {
        // A 5×3 PNG in the cache directory stands for the file the user picked.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        FileOutputStream(picture).use { Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val vm = newViewModel(ViewModelStore())
        // The image job runs only once configLoad has completed.
        awaitUntil { vm.configLoad.isCompleted }
        // runBlocking waits for the job, so bgImageState already holds the decoded bitmap, whose
        // width is 5.
        runBlocking { app.gateway2.LoadAndCacheImageJob(vm, android.net.Uri.fromFile(picture)) }
        assertEquals(5, vm.bgImageState.value!!.width)
        // bgImagePath now names a kept file, separate from the picked one.
        assertTrue(File(vm.screenSimulator.params.value.bgImagePath).exists())
    }

    /** The screen simulator's settings, as its page saves them, and their background picture are there again after a restart. */
    @Test
    fun screenSettingsAndBackgroundAreKeptForTheNextViewModel() {
        // A 6×4 PNG that the saved params will name as their background.
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "bg_1.png")
        FileOutputStream(picture).use { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val store = ViewModelStore()
        val vm = newViewModel(store)
        awaitUntil { vm.configLoad.isCompleted }
        // Before any params are applied, no background bitmap is loaded.
        assertNull(vm.bgImageState.value)
        val params = ScreenParams(64, 32, 2, 8, 0, 0xFF00FF66, 0xFF1A1A1A, picture.path, "H_LEFT_RIGHT", "RGB565", true)
        vm.applyScreenParams(params)
        // runCatching turns a failing read into null, so this polls until the saved preference can
        // be read back from the store.
        awaitUntil { runCatching { runBlocking { vm.configRepository.store.getRawPreference10() } }.getOrNull() != null }
        store.clear()

        val next = newViewModel(ViewModelStore())
        // The bitmap is decoded after the config loads, so the test waits for both.
        awaitUntil { next.configLoad.isCompleted && next.bgImageState.value != null }
        assertEquals(params, next.screenSimulator.params.value)
        // Width 6 shows the new view model decoded the file that the saved params name.
        assertEquals(6, next.bgImageState.value!!.width)
    }
}
