package app.sensor

import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J37, the chart: series follow the 'b' frames and each frame counts one update; J34: the switch is kept. */
@RunWith(RobolectricTestRunner::class)
class SensorChartTest {
    @Test
    fun aFrameAddsToItsSeriesAndCountsOneUpdate() {
        val vm = loadedViewModel()
        vm.setChartEnabled(true)
        val chart = vm.chartManager
        val before = chart.updateCountState.value

        feed(chart.lock, chart.buffer, chart::refresh, "BbFFFF{\"A\":[1,2]}FF\n")

        assertArrayEquals(floatArrayOf(1f, 2f), chart.series[0].single(), 0f)
        assertEquals(2, chart.counts[0])
        assertEquals(before + 1, chart.updateCountState.value)
    }

    @Test
    fun switchingTheChartOnIsKeptForTheNextStart() {
        val store = ViewModelStore()
        val vm = loadedViewModel(store)
        assertEquals(false, vm.chartManager.enabledState.value)
        vm.setChartEnabled(true)
        awaitUntil { kotlinx.coroutines.runBlocking { vm.configRepository.store.getFlagTen() } }
        store.clear()

        assertTrue(loadedViewModel().chartManager.enabledState.value)
    }
}
