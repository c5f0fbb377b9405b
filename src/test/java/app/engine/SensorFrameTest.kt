/*
 * Checks the frame parsing of BridgeClient and ChartStreamer. Each test writes text straight into
 * a receiver's buffer under its lock and then calls refresh, so parsing runs synchronously inside
 * the test thread. The checks cover checksum rejection, frames split across writes, noise before a
 * frame, broken JSON and a non-hex length field.
 */
package app.engine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sensor frames' rules as the pages' parsers apply them: checksums, lengths, pieces, bad JSON. */
class SensorFrameTest {
    /**
     * The write and the refresh happen in one synchronized block on the receiver's own lock.
     */
    private fun BridgeClient.feed(text: String) = synchronized(lock) { buffer.write(text.toByteArray()); refresh() }
    private fun ChartStreamer.feed(text: String) = synchronized(lock) { buffer.write(text.toByteArray()); refresh() }

    @Test
    fun sizedFrameNeedsItsChecksumAndAWrongOneIsDropped() {
        val io = BridgeClient().apply { setEnabled(true) }
        // Checksum 70 instead of 6F: dropped whole; the frame after it still counts.
        io.feed("Ba0014{\"LED1\":5,\"DS1\":9.5}70\nBa0014{\"LED1\":3,\"DS1\":2.5}6F\n")
        assertEquals(3, io.ledStateFlow.value[0])
        assertEquals(2.5f, io.dsStateFlow.value[0])
        // An unsized frame whose checksum is not FF is checked too.
        io.feed("BaFFFF{\"LED2\":4}00\n")
        assertEquals(0, io.ledStateFlow.value[1])
        // textFrame builds the same line that was fed: 'B', the type letter, 4 hex length digits
        // (0x14 = 20 JSON bytes), the JSON, the checksum and a newline.
        assertEquals(textFrame('a'.code, "{\"LED1\":3,\"DS1\":2.5}").decodeToString(), "Ba0014{\"LED1\":3,\"DS1\":2.5}6F\n")
    }

    @Test
    fun frameArrivingInPiecesCountsOnceComplete() {
        val chart = ChartStreamer().apply { setEnabled(true) }
        val before = chart.updateCountState.value
        // Leading noise is skipped; 0x18 = 24 is this JSON's byte count, and the count only moves
        // once all 24 bytes and the newline are in.
        chart.feed("noise Bb0018{\"A\":[1.5,2,3],")
        assertEquals(before, chart.updateCountState.value)
        chart.feed("\"B\":[10]}FE\n")
        assertEquals(before + 1, chart.updateCountState.value)
        assertEquals(listOf(1.5f, 2f, 3f), chart.series[0].single().toList())
        assertEquals(listOf(10f), chart.series[1].single().toList())
    }

    @Test
    fun brokenJsonAndFalseLengthAreSkippedWithoutLosingTheNextFrame() {
        val chart = ChartStreamer().apply { setEnabled(true) }
        val before = chart.updateCountState.value
        // The first frame's JSON lacks its closing brace and the second has the non-hex length
        // ZZZZ. Both are skipped, and only the third, series C at index 2, counts.
        chart.feed("BbFFFF{\"A\":[1,2]FF\nBbZZZZ{\"A\":[3]}FF\nBbFFFF{\"C\":[7]}FF\n")
        assertEquals(before + 1, chart.updateCountState.value)
        assertTrue(chart.series[0].isEmpty())
        assertEquals(listOf(7f), chart.series[2].single().toList())
    }
}
