package com.torsavo.zaltavel.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.gateway2.RefreshStateTask
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The view model as the screens use it: what they save is there again in a view model made later. */
@RunWith(RobolectricTestRunner::class)
class GatewayViewModelTest {
    private val factory = ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication())

    private fun newViewModel(store: ViewModelStore) = ViewModelProvider(store, factory)[GatewayViewModel::class.java]

    /** Runs the main looper (the view model's scope) until the condition holds; IO work runs meanwhile. */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun inputAndOutputsAreKeptForTheNextViewModel() {
        val store = ViewModelStore()
        val vm = newViewModel(store)
        awaitUntil { vm.engineState.value.loaded }
        assertEquals(InputConfig.TcpServer(8080), vm.engineState.value.inputConfig)

        val input = InputConfig.TcpClient(9000, "127.0.0.1", "", true, false, false)
        val outputs = listOf(
            OutputConfig.TcpClient("o1", "peer", "127.0.0.1", 19000, true, true, "", false, false),
            OutputConfig.Udp(7000, "o2", "udp", "127.0.0.1", false),
        )
        // As the input form and the output list save them.
        vm.viewModelScope.launch { RefreshStateTask(vm, input).run() }
        vm.updateOutputs(outputs)
        awaitUntil { vm.engineState.value.inputConfig == input && vm.engineState.value.outputs == outputs }
        store.clear()

        val next = newViewModel(ViewModelStore())
        awaitUntil { next.engineState.value.loaded }
        assertEquals(input, next.engineState.value.inputConfig)
        assertEquals(outputs, next.engineState.value.outputs)
    }
}
