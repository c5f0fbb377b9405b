package app.sensor

import android.widget.CompoundButton
import app.ui.gateway.SensorChartScreen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J37, the chart page: once switched on, a 'b' frame adds to its series, counts one update and is drawn. */
@RunWith(RobolectricTestRunner::class)
class SensorChartTest {
    @Test
    fun aFrameAddsToItsSeriesCountsOneUpdateAndIsDrawn() {
        val page = showPage { SensorChartScreen {} }
        val vm = page.viewModel
        awaitUntil { vm.configLoad.isCompleted }
        assertTrue(texts(page.root).contains("Waiting for data…"))
        views(page.root).filterIsInstance<CompoundButton>().single().performClick()
        awaitUntil { vm.chartManager.enabledState.value }
        val chart = vm.chartManager
        val before = chart.updateCountState.value

        feed(chart.lock, chart.buffer, chart::refresh, "BbFFFF{\"A\":[1,2]}FF\n")

        assertArrayEquals(floatArrayOf(1f, 2f), chart.series[0].single(), 0f)
        assertEquals(2, chart.counts[0])
        assertEquals(before + 1, chart.updateCountState.value)
        awaitUntil { views(page.root).any { it is ChartView } }
        assertTrue(texts(page.root).contains("A"))
    }
}
