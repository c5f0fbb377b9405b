/*
 * Builds a GatewayViewModel through the Android view model factory, saves a UDP input and three
 * enabled sensor outputs, then feeds it a management-server reply that grants a free period. With
 * the free period on and no valid code, it starts forwarding and checks that all three outputs
 * connect and that no cap warning is logged. Each step waits on the view model's state with
 * awaitUntil, because the saves and the reply are handled asynchronously.
 */
package com.torsavo.zaltavel.ui.viewmodel

import app.sensor.awaitUntil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.data.ConnectionState
import app.data.LogLevel
import app.gateway2.RefreshStateTask
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import java.net.DatagramSocket
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import kotlinx.coroutines.runBlocking
import app.ble.prefs.dataStore
import androidx.datastore.preferences.core.edit
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The free period the management server grants lifts the output cap of an unlicensed start. */
@RunWith(RobolectricTestRunner::class)
class FreePeriodTest {
    /** The settings store outlives a test in this process: what a test keeps is cleared after it. */
    @After
    fun clearStore() = runBlocking<Unit> { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }

    @Test
    fun freePeriodStartsEveryEnabledOutput() {
        // The view model gets the Robolectric application through the factory; a fresh
        // ViewModelStore gives a new instance, not one left by another test.
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication()))[GatewayViewModel::class.java]
        awaitUntil { vm.engineState.value.loaded }
        // The system picks a free UDP port, and the socket is closed at once so the view model's
        // input can bind it later.
        val port = DatagramSocket(0).use { it.localPort }
        // The launch is not awaited, so the check below waits for the saved input to show up in
        // the state.
        vm.viewModelScope.launch { RefreshStateTask(vm, InputConfig.Udp(port)).run() }
        vm.updateOutputs(List(3) { OutputConfig.Sensor("s$it", "sensor $it", true) })
        // One command of type free_until; once it is handled, versionState.freePeriod turns true.
        vm.onServerReply(JSONObject("""{"commands":[{"cmd_id":"1","cmd_type":"free_until","content":{"date":"2999-12-31"}}]}"""))
        awaitUntil { vm.versionState.value.freePeriod && vm.engineState.value.outputs.size == 3 && vm.engineState.value.inputConfig is InputConfig.Udp }
        // The code stays invalid, so the free period alone is what must lift the cap below.
        assertFalse(vm.versionState.value.codeValid)

        vm.startForwarding()
        // Without the free period only output #0 would start, so three statuses all CONNECTED is
        // the sign the cap was lifted.
        awaitUntil { vm.engineState.value.running && vm.engineState.value.outputStatuses.size == 3 }
        assertEquals(List(3) { ConnectionState.CONNECTED }, vm.engineState.value.outputStatuses)
        assertFalse(vm.engineState.value.logs.any { it.level == LogLevel.WARN && it.message.contains("未授权限制") })
        // Forwarding is stopped and the test waits for it, so no running link outlives the test
        // before clearStore wipes the settings.
        vm.stopForwarding()
        awaitUntil { !vm.engineState.value.running }
    }
}
