/*
 * Turns bytes collected in the public buffer into chart series: each refresh call scans from the
 * 0x42 start byte, checks length and checksum on text frames, and reads JSON from type 0x62
 * payloads into four rolling series. Binary frames, whose type is not a lowercase letter, are
 * stepped over by their four-byte length. Changes to the series bump updateCount, which version
 * also exposes, so observers know when to redraw. setEnabled(false) clears the buffer, series and
 * widths under lock.
 */
package app.engine

import app.ui.util.crc16 as checksum
import com.torsavo.zaltavel.data.model.ChartParams
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject

class ChartStreamer {
  val lock = Any()
  private val json = Json { ignoreUnknownKeys = true }
  val enabled = MutableStateFlow(false); val enabledState: StateFlow<Boolean> = enabled.asStateFlow()
  private val params = MutableStateFlow(ChartParams()); val paramsState: MutableStateFlow<ChartParams> = params
  private val updateCount = MutableStateFlow(0L); val updateCountState: StateFlow<Long> = updateCount.asStateFlow()
  /**
   * version returns the same flow as updateCount, and counts returns the live seriesLengths array
   * rather than a copy.
   */
  val version get() = updateCount
  /**
   * Each of the four lists holds rows of up to 8 floats, one row per accepted JSON key.
   */
  val series = Array(4) { mutableListOf<FloatArray>() }
  private val seriesLengths = IntArray(4)
  val counts get() = seriesLengths
  val buffer = ByteArrayOutputStream(16 * 1024)

  /**
   * Only disabling changes data: it empties the buffer, series and widths and bumps updateCount so
   * views redraw empty. Enabling keeps existing data.
   */
  fun setEnabled(value: Boolean) { synchronized(lock) { enabled.value = value; if (!value) { buffer.reset(); series.forEach { it.clear() }; seriesLengths.fill(0); updateCount.value += 1L } } }
  // Text frames (lowercase type) carry a hex length and hex checksum; length 0xFFFF means newline-terminated
  fun refresh() {
    val data = buffer.toByteArray(); var offset = 0; var consumed = 0
    while (offset < data.size) {
      // Bytes before a start byte are junk and are counted as consumed so they get dropped.
      if ((data[offset].toInt() and 0xff) != 0x42) { offset++; consumed = offset; continue }
      if (offset + 5 > data.size) break
      val type = data[offset + 1].toInt() and 0xff
      if (type in 0x61..0x7A) {
        val start = offset + 6
        if (start > data.size) break
        val declared = parseHex(data, offset + 2, 4)
        // Example: offset 0 with the newline at 20 puts the checksum hex at 18..19 and gives a
        // text length of 18 - 6 = 12.
        val length = if (declared == 0xFFFF) {
          var cursor = start
          while (cursor < data.size && (data[cursor].toInt() and 0xff) != 0x0A) cursor++
          if (cursor >= data.size) break
          val newlineIndex = cursor; consumed = newlineIndex + 1
          val checksumPos = newlineIndex - 2
          // Fewer than 8 bytes before the newline cannot hold the 6-byte header and 2 checksum
          // digits.
          if (newlineIndex - offset < 8) { offset = consumed; continue }
          val expected = parseHex(data, checksumPos, 2)
          // A checksum field of FF skips the check. Otherwise only the low byte of the checksum
          // over type, length digits and text is compared.
          if (expected != 0xFF && (expected < 0 || (checksum(data.copyOfRange(offset + 1, checksumPos)) and 0xff) != expected)) { offset = consumed; continue }
          val textLength = checksumPos - start
          if (textLength > 0xFFFF) { offset = consumed; continue }
          textLength
        } else {
          if (declared < 0 || declared > 0xFFFF) { offset++; consumed = offset; continue }
          // Example: declared 0x0010 (16) with offset 0 puts the payload at 6..21, checksum hex at
          // 22..23 and the newline at 24, so lineEnd is 25.
          val frameEnd = start + declared; val lineEnd = frameEnd + 3
          // A frame still arriving stops the scan; bytes from here on stay in the buffer for the
          // next call.
          if (lineEnd > data.size) break
          consumed = lineEnd
          if ((data[frameEnd + 2].toInt() and 0xff) != 0x0A) { offset = consumed; continue }
          val actual = checksum(data.copyOfRange(offset + 1, frameEnd))
          val expected = parseHex(data, frameEnd, 2)
          if (expected < 0 || (actual and 0xff) != expected) { offset = consumed; continue }
          declared
        }
        offset = consumed
        if (type == 0x62 && length > 0) {
          val text = String(data, start, length, Charsets.UTF_8)
          // offset has already moved past the frame, so invalid JSON just drops it.
          val jsonObject = try { json.parseToJsonElement(text).jsonObject } catch (_: Exception) { continue }
          // Each series keeps at most maxPoints rows, clamped to 1..10000, dropping the oldest row
          // once the limit is passed.
          val maxPoints = params.value.maxPoints.coerceIn(1, 10000)
          var updated = false
          // Keys "A".."D" select a series; each value is an array of up to 8 numbers
          for ((key, value) in jsonObject) {
            if (key.length != 1) continue
            val index = key[0].code - 0x41
            if (index !in 0..3) continue
            val array = value as? JsonArray ?: continue
            val values = ArrayList<Float>()
            for (element in array) {
              val primitive = element as? JsonPrimitive ?: continue
              val number = primitive.doubleOrNull ?: continue
              values.add(number.toFloat())
              if (values.size >= 8) break
            }
            if (values.isNotEmpty()) {
              val target = series[index]
              target.add(values.toFloatArray())
              if (target.size > maxPoints) target.removeAt(0)
              // The width is the widest row seen so far and only goes back to 0 when disabled.
              seriesLengths[index] = maxOf(seriesLengths[index], values.size)
              updated = true
            }
          }
          if (updated) updateCount.value += 1L
        }
        continue
      }
      if (offset + 6 > data.size) break
      // Big-endian length with the top two bits masked off. For example, 00 00 01 00 gives 256, so
      // the frame ends at offset + 6 + 256 + 3.
      val len = (((data[offset + 2].toInt() and 0xff) shl 24) or ((data[offset + 3].toInt() and 0xff) shl 16) or ((data[offset + 4].toInt() and 0xff) shl 8) or (data[offset + 5].toInt() and 0xff)) and 0x3fffffff
      // A length over 65535 is treated as a false start byte, and the scan moves on one byte.
      if (len > 65535) { offset++; consumed = offset; continue }
      val next = offset + 6 + len + 3; if (next > data.size) break
      consumed = next
      val marker = offset + 6 + len
      if ((data[marker + 2].toInt() and 0xff) == 0x0A && (((data[marker].toInt() and 0xff) shl 8) or (data[marker + 1].toInt() and 0xff)) != 0xFFFF) checksum(data.copyOfRange(offset + 1, marker))
      offset = next
    }
    // Consumed bytes are cut from the front, leaving any partial frame at the start of the buffer.
    if (consumed > 0) { buffer.reset(); buffer.write(data, consumed, data.size - consumed) }
  }

  companion object {
    // Parses count hex digits starting at start; returns -1 on a non-hex digit
    private fun parseHex(data: ByteArray, start: Int, count: Int): Int {
      var value = 0
      for (i in 0 until count) {
        val digit = Character.digit((data[start + i].toInt() and 0xff).toChar(), 16)
        if (digit < 0) return -1
        value = (value shl 4) or digit
      }
      return value
    }
  }
}
