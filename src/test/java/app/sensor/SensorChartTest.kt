/*
 * Checks the chart page in two ways. A 'b' frame fed to the chart manager adds one sample to its
 * series, bumps the update count and makes a ChartView appear. The range editor sets a series'
 * bounds and height on its ChartView and in the stored settings. Frames are fed through feed with
 * the manager's lock, buffer and refresh, so no running input is needed.
 */
package app.sensor

import android.widget.CompoundButton
import app.ui.gateway.SensorChartScreen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chart page: once switched on, a 'b' frame adds to its series, counts one update and is drawn. */
@RunWith(RobolectricTestRunner::class)
class SensorChartTest {
    @Test
    fun aFrameAddsToItsSeriesCountsOneUpdateAndIsDrawn() {
        val page = showPage { SensorChartScreen {} }
        val vm = page.viewModel
        awaitUntil { vm.configLoad.isCompleted }
        // Before any frame arrives, the page shows its placeholder.
        assertTrue(texts(page.root).contains("Waiting for data…"))
        views(page.root).filterIsInstance<CompoundButton>().single().performClick()
        awaitUntil { vm.chartManager.enabledState.value }
        val chart = vm.chartManager
        val before = chart.updateCountState.value

        // The key A names the first series, and [1,2] is one sample of two values.
        feed(chart.lock, chart.buffer, chart::refresh, "BbFFFF{\"A\":[1,2]}FF\n")

        assertArrayEquals(floatArrayOf(1f, 2f), chart.series[0].single(), 0f)
        // The count of 2 matches that sample's two values.
        assertEquals(2, chart.counts[0])
        // One frame adds exactly one to the update count, measured from its value before the feed.
        assertEquals(before + 1, chart.updateCountState.value)
        awaitUntil { views(page.root).any { it is ChartView } }
        assertTrue(texts(page.root).contains("A"))
    }

    /** The chart's editor: a series' range and height set through its edit-range icon reach its ChartView and are kept. */
    @Test
    fun theEditedRangeReachesTheChartAndIsKept() {
        val page = showPage { SensorChartScreen {} }
        val vm = page.viewModel
        awaitUntil { vm.configLoad.isCompleted }
        vm.setChartEnabled(true)
        feed(vm.chartManager.lock, vm.chartManager.buffer, vm.chartManager::refresh, "BbFFFF{\"A\":[1,2]}FF\n")
        awaitUntil { views(page.root).any { it is ChartView } }
        fun field(hint: String) = views(page.root).filterIsInstance<android.widget.EditText>().single { it.hint == hint }
        fun click(view: android.view.View) { view.performClick(); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }

        // The edit-range icon may sit inside a clickable parent, in which case the parent takes
        // the click.
        click(views(page.root).first { it.contentDescription == "Edit range" }.let { if (it.isClickable) it else it.parent as android.view.View })
        field("Minimum").setText("-5")
        field("Maximum").setText("10")
        views(page.root).filterIsInstance<android.widget.SeekBar>().single().let { bar ->
            bar.progress = bar.max
            // Setting progress alone does not report a user change, so the listener is called with
            // fromUser true, as a drag would do.
            org.robolectric.Shadows.shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, bar.max, true)
        }
        click(views(page.root).first { (it as? android.widget.TextView)?.text == "Confirm" }.let { if (it.isClickable) it else it.parent as android.view.View })

        val chart = views(page.root).filterIsInstance<ChartView>().single()
        assertEquals(-5f, chart.rangeMin)
        assertEquals(10f, chart.rangeMax)
        // The slider at its maximum gives the first series a height of 400.
        assertEquals(400f, vm.chartManager.paramsState.value.chartHeights[0])
        // Reads the stored chart params back: only the first series' minimum is set, and the other
        // three stay null.
        awaitUntil { kotlinx.coroutines.runBlocking { app.settings.LoadChartParams(vm.configRepository)() }.yMin == listOf(-5f, null, null, null) }
    }
}
