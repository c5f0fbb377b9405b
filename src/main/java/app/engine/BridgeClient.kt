/*
 * Links a panel to JSON commands and framed readings. Button presses become small JSON objects
 * handed to callback. refresh turns framed bytes in buffer back into LED levels and DS readings.
 * Incoming text frames of type 'a' (byte 97) carry JSON whose LEDn and DSn keys update the working
 * arrays ledStates and dsValues, and publishSnapshot copies those into the public flows. Commands
 * go out only while enabled is true, and turning it off clears the buffer and all readings. lock
 * guards setEnabled and slider edits; refresh itself takes no lock.
 */
package app.engine

import app.ui.util.crc16
import com.torsavo.zaltavel.data.model.IoComponentConfig
import com.torsavo.zaltavel.data.model.IoConfig
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject

class BridgeClient {
    /**
     * Read by whichever thread sends; while it is null every send is a no-op.
     */
    @Volatile
    var callback: ((ByteArray) -> Unit)? = null
    val lock = Any()
    private val json = Json { explicitNulls = false }
    private val enabledState = MutableStateFlow(false)
    val enabled = enabledState.asStateFlow()
    val configState = MutableStateFlow(IoConfig())
    val config = configState.asStateFlow()
    private val counter = MutableStateFlow(0L)
    /**
     * Working copies that refresh edits in place; observers only ever see copies made by
     * publishSnapshot.
     */
    private val ledStates = IntArray(8)
    /**
     * NaN marks a DS slot that has no reading yet, both at start and after setEnabled(false).
     */
    private val dsValues = FloatArray(6) { Float.NaN }
    private val ledState = MutableStateFlow(IntArray(8))
    val ledStateFlow = ledState.asStateFlow()
    private val dsState = MutableStateFlow(FloatArray(6) { Float.NaN })
    val dsStateFlow = dsState.asStateFlow()
    private val lastUpdate = MutableStateFlow(0L)
    val lastUpdateFlow = lastUpdate.asStateFlow()
    /**
     * Holds raw incoming bytes; refresh removes complete or skipped frames from the front and
     * keeps a trailing partial frame for the next call.
     */
    val buffer = ByteArrayOutputStream(16384)
    private val sendTimes = LongArray(10)

    /**
     * Turning off drops unparsed bytes, zeroes every LED and blanks every DS reading, then
     * publishes so observers see the reset at once; turning on changes only the flag.
     */
    fun setEnabled(on: Boolean) {
        synchronized(lock) {
            enabledState.value = on
            if (!on) {
                buffer.reset(); ledStates.fill(0)
                dsValues.fill(Float.NaN); counter.value = counter.value + 1
                publishSnapshot()
            }
        }
    }

    fun setButton(index: Int, on: Boolean) {
        // Indices 0..9 map to keys B1..B10, so setButton(2, true) sends {"B3":1}; out-of-range
        // indices and a disabled link send nothing.
        if (!enabledState.value || index !in 0..9) return
        send("""{"B${index + 1}":${if (on) 1 else 0}}""")
    }

    /** A multi-level button (a mode selector) as key B{index + 1} with its level. */
    fun setButtonLevel(index: Int, level: Int) {
        if (!enabledState.value || index !in 0..9) return
        send("""{"B${index + 1}":$level}""")
    }

    /** Sets the value of a slider of the panel's config (horizontal or vertical, by index). */
    fun setSliderValue(horizontal: Boolean, index: Int, value: Float) {
        // The read, copy and write of configState happen under lock so two slider updates cannot
        // overwrite each other's change.
        synchronized(lock) {
            val config = configState.value
            val list = if (horizontal) config.horizontalSliders else config.verticalSliders
            // An index past the end of the chosen list leaves the config untouched.
            val old = list.getOrNull(index) ?: return
            val updated = list.toMutableList().also {
                it[index] = IoComponentConfig(0x3F, old.label, old.min, old.max, value, old.decimals, old.type)
            }
            configState.value = if (horizontal) config.copy(horizontalSliders = updated) else config.copy(verticalSliders = updated)
        }
    }

    private fun send(payload: String) {
        val cb = callback ?: return
        // The payload goes through the framing call before the callback sees it, and any exception
        // raised there is dropped.
        try { cb(w5.a0_2.Q(97, payload)) } catch (e: Exception) {}
    }

    /**
     * Scans buffer frame by frame, always starting a frame at byte 66 ('B'). At the top of each
     * pass lastProcessed equals i, and a frame that is not yet complete ends the loop with
     * lastProcessed still on its 'B', so that frame is parsed again once more bytes arrive.
     */
    fun refresh() {
        val bytes = buffer.toByteArray()
        var i = 0; var lastProcessed = 0
        while (i < bytes.size) {
            if ((bytes[i].toInt() and 0xFF) != 66) { lastProcessed = i + 1; i = lastProcessed; continue }
            // Six bytes are the minimum header: 'B', the type byte and four length bytes or hex
            // digits.
            if (i + 6 > bytes.size) break
            val typeIndex = i + 1
            val type = bytes[typeIndex].toInt() and 0xFF
            if (type !in 97..122) {
                // Binary frame: 30-bit big-endian length, payload, two control bytes, '\n'
                val len = (((bytes[i + 2].toInt() and 0xFF) shl 24) or ((bytes[i + 3].toInt() and 0xFF) shl 16) or ((bytes[i + 4].toInt() and 0xFF) shl 8) or (bytes[i + 5].toInt() and 0xFF)) and 0x3FFFFFFF
                if (len <= 65535) {
                    val end = i + 6 + len
                    i = end + 3
                    if (i > bytes.size) break
                    if ((bytes[end + 2].toInt() and 0xFF) == 10 && (((bytes[end].toInt() and 0xFF) shl 8) or (bytes[end + 1].toInt() and 0xFF)) != 0xFFFF) {
                        crc16(bytes.copyOfRange(typeIndex, end))
                    }
                } else {
                    // An oversized length is treated as noise: only the 'B' is skipped, and
                    // scanning resumes at the type byte.
                    i = typeIndex
                }
                lastProcessed = i
                continue
            }
            // Text frame: four hex digits of length, payload, two hex digits of checksum, '\n'
            val payloadStart = i + 6
            if (payloadStart > bytes.size) break
            // parseHex gives -1 for any non-hex digit; "FFFF" means the sender left the length
            // open.
            var len = parseHex(i + 2, 4, bytes)
            if (len == 0xFFFF) {
                // Length not given: the payload runs up to the next '\n'
                var end = payloadStart
                while (end < bytes.size && (bytes[end].toInt() and 0xFF) != 10) end++
                if (end >= bytes.size) break
                lastProcessed = end + 1
                // Fewer than eight bytes before the newline cannot hold the header plus two
                // checksum digits, so the frame is skipped.
                if (end - i < 8) { i = lastProcessed; continue }
                // Steps back over the two checksum digits, so the payload is everything between
                // the header and the checksum.
                end -= 2
                val checksum = parseHex(end, 2, bytes)
                // A checksum of "FF" is accepted without checking; otherwise the low byte of crc16
                // over the type byte and payload must match.
                if (checksum != 255 && (checksum < 0 || (crc16(bytes.copyOfRange(typeIndex, end)) and 0xFF) != checksum)) { i = lastProcessed; continue }
                len = end - payloadStart
                if (len > 65535) { i = lastProcessed; continue }
            } else {
                // Only a bad hex length can reach this, since four digits never exceed 65535;
                // resync one byte after the 'B'.
                if (len < 0 || len > 65535) { lastProcessed = typeIndex; i = lastProcessed; continue }
                val end = payloadStart + len
                i = end + 3
                if (i > bytes.size) break
                // Without a newline at the expected place the whole declared span is skipped
                // rather than searched again.
                if ((bytes[end + 2].toInt() and 0xFF) != 10) { lastProcessed = i; continue }
                val crc = crc16(bytes.copyOfRange(typeIndex, end))
                val checksum = parseHex(end, 2, bytes)
                if (checksum < 0 || (crc and 0xFF) != checksum) { lastProcessed = i; continue }
                lastProcessed = i
            }
            // Only type 'a' with a non-empty payload is decoded; frames of other types are checked
            // and then dropped.
            if (type == 97 && len > 0) {
                val text = String(bytes, payloadStart, len, Charsets.UTF_8)
                val obj = try { json.parseToJsonElement(text).jsonObject } catch (e: Exception) { null }
                if (obj != null) {
                    var changed = false
                    for ((key, value) in obj) {
                        // Non-numeric values, and keys whose suffix is not an integer, are skipped
                        // without affecting other keys.
                        val number = (value as? JsonPrimitive)?.doubleOrNull ?: continue
                        if (key.startsWith("LED")) {
                            val index = (key.drop(3).toIntOrNull() ?: continue) - 1
                            if (index < 0 || index >= 8) continue
                            // LED keys are 1-based, so {"LED3":9} sets ledStates[2] to 7 after
                            // clamping to 0..7; a level equal to the stored one does not count as
                            // a change.
                            val level = number.toInt().coerceIn(0, 7)
                            if (ledStates[index] == level) continue
                            ledStates[index] = level
                        } else {
                            if (!key.startsWith("DS")) continue
                            val index = (key.drop(2).toIntOrNull() ?: continue) - 1
                            if (index < 0 || index >= 6) continue
                            // A DS key always counts as a change, even when the value is
                            // unchanged.
                            dsValues[index] = number.toFloat()
                        }
                        changed = true
                    }
                    if (changed) {
                        counter.value = counter.value + 1
                        lastUpdate.value = System.currentTimeMillis()
                        // Timestamp and snapshot are published once per frame, after all its keys
                        // are applied.
                        publishSnapshot()
                    }
                }
            }
            i = lastProcessed
        }
        // Keeps only the unconsumed tail, for example a half-received frame, so later bytes append
        // directly after it.
        if (lastProcessed > 0) { buffer.reset(); buffer.write(bytes, lastProcessed, bytes.size - lastProcessed) }
    }

    private fun publishSnapshot() {
        // StateFlow compares arrays by reference, so fresh copies make every publish emit and keep
        // later in-place edits out of collectors' hands.
        ledState.value = ledStates.copyOf(); dsState.value = dsValues.copyOf()
    }

    companion object {
        /**
         * Reads count ASCII hex digits big-endian, so "001A" gives 26; the caller must ensure all
         * count bytes exist.
         */
        private fun parseHex(start: Int, count: Int, bytes: ByteArray): Int {
            var n = 0
            for (j in 0 until count) { val d = Character.digit((bytes[start + j].toInt() and 0xFF).toChar(), 16); if (d < 0) return -1; n = (n shl 4) or d }
            return n
        }
    }
}
