/*
 * Receives framed bytes and applies configuration updates to the QR display contents held in
 * configState. onBytes appends input under lock while the display is enabled, trims the buffer to
 * 64 KiB and runs processBuffer. processBuffer scans for the same B-marked text and binary frames
 * as GamepadVibrator.refresh and keeps any incomplete tail. A checked text frame with instruction
 * 'f' carries a JSON object whose qrN keys replace entries of displayContents, and the normalized
 * config is then published to configFlow.
 */
package app.engine

import app.ui.util.crc16
import app.ui.util.sliceBytes
import com.torsavo.zaltavel.data.model.QrConfig
import com.torsavo.zaltavel.data.model.copy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.io.ByteArrayOutputStream

class QrConfigReceiver {
    private val lock = Any()
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Unparsed input; onBytes appends to it and processBuffer removes complete frames from its
     * front.
     */
    private val buffer = ByteArrayOutputStream()

    val configState = MutableStateFlow(QrConfig())
    val configFlow: StateFlow<QrConfig> = configState.asStateFlow()

    @Volatile
    var callback: ((ByteArray) -> Unit)? = null

    fun onBytes(bytes: ByteArray) {
        synchronized(lock) {
            // While the display is disabled, incoming bytes are discarded, not buffered.
            if (!configState.value.displayEnabled) return
            // Keep at most 64 KiB buffered, dropping the oldest bytes
            if (buffer.size() + bytes.size > 65536) {
                val tail = buffer.toByteArray()
                // E.g. with 65000 bytes buffered and 1000 incoming, keep is 464 and the oldest 464
                // bytes are dropped; if the incoming chunk alone exceeds 64 KiB, all old bytes go
                // and the chunk is still written whole.
                val keep = (tail.size + bytes.size - 65536).coerceAtLeast(0)
                buffer.reset()
                if (keep < tail.size) {
                    buffer.write(tail, keep, tail.size - keep)
                }
            }
            buffer.write(bytes)
            processBuffer()
        }
    }

    fun processBuffer() {
        val d = buffer.toByteArray()
        var pos = 0
        while (pos < d.size) {
            if (d[pos] != 'B'.code.toByte()) {
                pos++
                continue
            }
            if (pos + 5 > d.size) break
            val instr = d[pos + 1].toInt() and 0xFF
            // 97..122 are the lowercase letters; any other byte marks a binary frame, which is
            // skipped without being applied.
            if (instr !in 97..122) {
                // Binary frame: 30-bit big-endian length, two trailer bytes and '\n'
                if (pos + 6 > d.size) break
                val rawLen = ((d[pos + 2].toInt() and 0xFF) shl 24) or
                    ((d[pos + 3].toInt() and 0xFF) shl 16) or
                    ((d[pos + 4].toInt() and 0xFF) shl 8) or
                    (d[pos + 5].toInt() and 0xFF)
                val dataLen = rawLen and 0x3FFFFFFF
                // An oversized length is taken as a false marker, and the scan moves on one byte.
                if (dataLen > 65535) { pos++; continue }
                val ps = pos + 6
                // The frame is incomplete, so the scan waits for more bytes.
                if (ps + dataLen + 3 > d.size) break
                if ((d[ps + dataLen + 2].toInt() and 0xFF) == '\n'.code &&
                    (((d[ps + dataLen].toInt() and 0xFF) shl 8) or (d[ps + dataLen + 1].toInt() and 0xFF)) != 0xFFFF) {
                    val frame = sliceBytes(pos + 1, ps + dataLen, d)
                    crc16(frame)
                }
                pos = ps + dataLen + 3
                continue
            }
            // Text frame: length as four hex digits, FFFF means "up to the next '\n'"
            if (pos + 6 > d.size) break
            val len16 = parseHex(pos + 2, 4, d)
            val payloadStart = pos + 6
            val len: Int
            val next: Int
            if (len16 == 0xFFFF) {
                var e = payloadStart
                while (e < d.size && (d[e].toInt() and 0xFF) != '\n'.code) e++
                if (e >= d.size) break
                next = e + 1
                // A line too short to hold the header and two checksum digits is dropped.
                if (e - pos < 8) { pos = next; continue }
                val crcPos = e - 2
                val sentCrc = parseHex(crcPos, 2, d)
                // A checksum of FF is not verified
                if (sentCrc != 0xFF) {
                    if (sentCrc < 0) { pos = next; continue }
                    val frame = sliceBytes(pos + 1, crcPos, d)
                    if ((crc16(frame) and 0xFF) != sentCrc) { pos = next; continue }
                }
                // The payload runs from after the header to the checksum digits, e.g. BfFFFF{}7A
                // plus a newline gives 8 - 6 = 2.
                len = crcPos - payloadStart
                if (len > 65535) { pos = next; continue }
            } else {
                // This also rejects the -1 that parseHex returns for non-hex length digits.
                if (len16 !in 0..65535) { pos++; continue }
                val dataEnd = payloadStart + len16
                next = dataEnd + 3
                if (next > d.size) break
                if ((d[dataEnd + 2].toInt() and 0xFF) != '\n'.code) { pos = next; continue }
                val frame = sliceBytes(pos + 1, dataEnd, d)
                val crc = crc16(frame)
                val sentCrc = parseHex(dataEnd, 2, d)
                // Only the low byte of crc16 is compared with the two hex digits; a mismatch skips
                // the full declared span.
                if (sentCrc < 0 || (crc and 0xFF) != sentCrc) { pos = next; continue }
                len = len16
            }
            processDataFrame(instr, len, payloadStart, d)
            pos = next
        }
        // Drops consumed bytes and keeps the unparsed tail for the next call.
        if (pos > 0) {
            buffer.reset()
            buffer.write(d, pos, d.size - pos)
        }
    }

    private fun processDataFrame(
        instr: Int,
        len: Int,
        payloadStart: Int,
        d: ByteArray,
    ) {
        // Only instruction 'f' with a non-empty payload is used; JSON that is not an object is
        // ignored.
        if (instr == 'f'.code && len > 0) {
            val str = String(d, payloadStart, len, Charsets.UTF_8)
            val obj = try {
                json.parseToJsonElement(str).jsonObject
            } catch (_: Exception) { return }

            val cfg = configState.value.displayContents.toMutableList()
            var changed = false
            for ((key, value) in obj) {
                if (key.startsWith("qr")) {
                    // Keys are 1-based, so qr2 replaces displayContents[1]; numbers outside the
                    // current list size and non-numeric suffixes are ignored, so the list never
                    // grows.
                    val num = key.removePrefix("qr").toIntOrNull() ?: continue
                    if (num in 1..cfg.size) {
                        // The primitive's content is taken as text, so a number arrives as its
                        // digits; nested objects and arrays are skipped.
                        val v = (value as? JsonPrimitive)?.content ?: continue
                        cfg[num - 1] = v
                        changed = true
                    }
                }
            }
            // Publishes only when at least one entry was replaced, so a frame with no usable keys
            // emits nothing.
            if (changed) {
                configState.value = configState.value.copy(displayContents = cfg).normalized()
            }
        }
    }

    /**
     * Reads n hex digits as one big-endian value, returning -1 at the first non-hex byte.
     */
    private fun parseHex(p: Int, n: Int, d: ByteArray): Int {
        var r = 0
        for (i in 0 until n) {
            val v = Character.digit((d[p + i].toInt() and 0xFF).toChar(), 16)
            if (v < 0) return -1
            r = (r shl 4) or v
        }
        return r
    }
}
