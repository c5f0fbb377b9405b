/*
 * Drives the phone's consumer IR transmitter from a configured set of buttons, either on direct
 * request or when framed input names a button. onBytes appends incoming bytes to a capped buffer,
 * and parseBuffer scans it with the same 'B'-prefixed binary and text framing that
 * BridgeClient.refresh uses. Text frames of type 'd' (byte 100) whose JSON holds an IR key trigger
 * transmit for that 1-based button. transmit builds an on/off duration array for ConsumerIrManager
 * from the button's settings: either its raw pulse list, or its hex data expanded to bits with
 * leader and per-bit timings. Only onBytes touches the buffer, and it does so under lock.
 */
package app.engine

import app.ui.util.crc16
import android.content.Context
import android.hardware.ConsumerIrManager
import app.compose.IrPatternBuilder
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.data.model.IrConfig
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject

class IrEmitter(context: Context) {
    /**
     * Null when the system offers no consumer IR service; transmit then reports NO_EMITTER.
     */
    private val irManager = context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    private val lock = Any()
    private val json = Json { explicitNulls = false }
    private val buffer = ByteArrayOutputStream()

    private val configState = MutableStateFlow(IrConfig())
    val config = configState.asStateFlow()

    private val emitterAvailable = MutableStateFlow(false)
    val emitterAvailableFlow = emitterAvailable.asStateFlow()

    init {
        // Runs once so emitterAvailableFlow reflects the hardware before anyone collects it.
        applyState()
    }

    @Throws(IOException::class)
    fun onBytes(bytes: ByteArray) {
        synchronized(lock) {
            // Input is ignored entirely, and nothing is buffered, while the config has input
            // control turned off.
            if (!configState.value.inputControlEnabled) return
            // Drops the oldest buffered bytes so old plus new totals 16384. For example, 16000
            // buffered plus 1000 incoming removes the first 616. A chunk larger than 16384 clears
            // the old bytes but is still written whole.
            if (buffer.size() + bytes.size > 16384) {
                val existing = buffer.toByteArray()
                val removeCount = existing.size + bytes.size - 16384
                val keepFrom = if (removeCount > 0) removeCount else 0
                buffer.reset()
                if (keepFrom < existing.size) buffer.write(existing, keepFrom, existing.size - keepFrom)
            }
            buffer.write(bytes)
            parseBuffer()
        }
    }

    /**
     * Same frame walk as BridgeClient.refresh: lastProcessed equals i at each pass, incomplete
     * frames stay buffered from their 'B', and the consumed prefix is trimmed at the end.
     */
    private fun parseBuffer() {
        val bytes = buffer.toByteArray()
        var i = 0
        var lastProcessed = 0
        while (i < bytes.size) {
            if ((bytes[i].toInt() and 0xFF) != 66) {
                lastProcessed = i + 1
                i = lastProcessed
                continue
            }
            if (i + 6 > bytes.size) break
            val typeIndex = i + 1
            val controlCode = bytes[typeIndex].toInt() and 0xFF
            if (controlCode !in 97..122) {
                // Binary frame: 30-bit big-endian length, payload, two control bytes, '\n'
                val len = (((bytes[i + 2].toInt() and 0xFF) shl 24) or ((bytes[i + 3].toInt() and 0xFF) shl 16) or ((bytes[i + 4].toInt() and 0xFF) shl 8) or (bytes[i + 5].toInt() and 0xFF)) and 0x3FFFFFFF
                // Lengths above 65535 are noise: only the 'B' is skipped, and scanning resumes at
                // the next byte.
                if (len <= 65535) {
                    val end = i + 6 + len
                    i = end + 3
                    if (i > bytes.size) break
                    if ((bytes[end + 2].toInt() and 0xFF) == 10 && (((bytes[end].toInt() and 0xFF) shl 8) or (bytes[end + 1].toInt() and 0xFF)) != 0xFFFF) {
                        crc16(bytes.copyOfRange(typeIndex, end))
                    }
                } else {
                    i = typeIndex
                }
                lastProcessed = i
                continue
            }
            // Text frame: four hex digits of length, payload, two hex digits of checksum, '\n'
            val payloadStart = i + 6
            if (payloadStart > bytes.size) break
            var len = parseHex(i + 2, 4, bytes)
            if (len == 0xFFFF) {
                // Length not given: the payload runs up to the next '\n'
                var end = payloadStart
                while (end < bytes.size && (bytes[end].toInt() and 0xFF) != 10) end++
                if (end >= bytes.size) break
                lastProcessed = end + 1
                // Needs the header plus two checksum digits before the newline; shorter lines are
                // skipped.
                if (end - i < 8) { i = lastProcessed; continue }
                end -= 2
                val checksum = parseHex(end, 2, bytes)
                // A checksum of "FF" bypasses the crc16 check for open-length frames.
                if (checksum != 255 && (checksum < 0 || (0xFF and crc16(bytes.copyOfRange(typeIndex, end))) != checksum)) { i = lastProcessed; continue }
                len = end - payloadStart
                if (len > 65535) { i = lastProcessed; continue }
            } else {
                // Only an unparsable length can get here; resync one byte after the 'B'.
                if (len < 0 || len > 65535) { lastProcessed = typeIndex; i = lastProcessed; continue }
                val end = payloadStart + len
                i = end + 3
                if (i > bytes.size) break
                if ((bytes[end + 2].toInt() and 0xFF) != 10) { lastProcessed = i; continue }
                val crc = crc16(bytes.copyOfRange(typeIndex, end))
                val checksum = parseHex(end, 2, bytes)
                if (checksum < 0 || (crc and 0xFF) != checksum) { lastProcessed = i; continue }
                lastProcessed = i
            }
            // Only 'd' frames are acted on; other types are checked and discarded.
            if (controlCode == 100 && len > 0) {
                val text = String(bytes, payloadStart, len, Charsets.UTF_8)
                val obj = try { json.parseToJsonElement(text).jsonObject } catch (e: Exception) { null }
                if (obj != null) {
                    val count = configState.value.buttons.size
                    for ((key, value) in obj) {
                        if (key != "IR") continue
                        val number = (value as? JsonPrimitive)?.doubleOrNull ?: continue
                        // The value is truncated and 1-based, so {"IR":2} or {"IR":2.7} fires
                        // buttons[1]; zero, negatives and indices past the list are ignored.
                        val index = number.toInt()
                        if (index in 1..count) {
                            val button = configState.value.buttons.getOrNull(index - 1) ?: continue
                            // The result is discarded, so failed sends from input are silent.
                            transmit(button)
                        }
                    }
                }
            }
            i = lastProcessed
        }
        if (lastProcessed > 0) { buffer.reset(); buffer.write(bytes, lastProcessed, bytes.size - lastProcessed) }
    }

    /** Looks again whether the phone has an IR emitter. */
    fun applyState() {
        // A missing manager or an exception from the query both count as no emitter.
        val available = runCatching { irManager?.hasIrEmitter() == true }.getOrDefault(false)
        emitterAvailable.value = available
    }

    fun setConfig(config: IrConfig) {
        val filled = config.fillButtons()
        configState.value = filled
    }

    /**
     * Returns NO_EMITTER, INVALID, ERROR or OK. Every failure path returns before transmitting.
     */
    fun transmit(config: IrButtonConfig): TransmitResult {
        val manager = irManager ?: return TransmitResult.NO_EMITTER
        // A failed re-check also updates the flow, so the UI learns that the emitter is gone.
        if (runCatching { !manager.hasIrEmitter() }.getOrDefault(true)) { emitterAvailable.value = false; return TransmitResult.NO_EMITTER }
        val pattern: IntArray? = if (config.rawMode) {
            // Splits on commas and whitespace and drops non-numeric or non-positive entries, so
            // "9000, 4500 x 0 560" gives [9000, 4500, 560].
            val pulses = config.rawPattern.split(Regex("[,\\s]+")).mapNotNull { it.trim().toIntOrNull() }.filter { it > 0 }
            if (pulses.isEmpty()) null else pulses.toIntArray()
        } else {
            val hex = config.dataHex.trim().removePrefix("0x").removePrefix("0X").replace(Regex("[\\s,_]"), "")
            val bits: List<Int>? = if (hex.isEmpty()) null
            else {
                // An odd digit count gets a leading zero, so "ABC" is read as bytes 0A and BC.
                val h = if (hex.length % 2 == 1) "0$hex" else hex
                val list = ArrayList<Int>(h.length * 4)
                var ok = true
                var i = 0
                while (i < h.length) {
                    val b = h.substring(i, i + 2).toIntOrNull(16)
                    if (b == null) { ok = false; break }
                    // msbFirst decides bit order within each byte: 0x0A gives 0,0,0,0,1,0,1,0 MSB
                    // first and 0,1,0,1,0,0,0,0 otherwise.
                    if (config.msbFirst) for (j in 7 downTo 0) list.add((b shr j) and 1) else for (j in 0..7) list.add((b shr j) and 1)
                    i += 2
                }
                // Any non-hex pair rejects the whole code, which leads to INVALID.
                if (!ok || list.isEmpty()) null else list
            }
            if (bits == null) null
            else {
                val builder = IrPatternBuilder(1)
                // The leader comes first: guideOn marks, then guideOff spaces, and each bit
                // follows as an on/off pair.
                builder.add(1, config.guideOn)
                builder.add(0, config.guideOff)
                for (bit in bits) {
                    if (bit == 1) {
                        builder.add(1, config.oneOn)
                        builder.add(0, config.oneOff)
                    } else {
                        builder.add(1, config.zeroOn)
                        builder.add(0, config.zeroOff)
                    }
                }
                // Each segment is (level, duration); a leading off segment is dropped
                val segments = builder.segments
                // ConsumerIrManager.transmit treats the array as alternating durations that begin
                // with an on period, so a leading off segment would shift every pulse.
                val start = if (segments.isNotEmpty() && segments[0][0] == 0) 1 else 0
                IntArray(segments.size - start) { segments[it + start][1] }
            }
        }
        // A non-positive frequency falls back to 38 kHz, so a freqKhz of 0 sends 38000 Hz.
        val signal = if (pattern != null && pattern.isNotEmpty()) Signal(pattern, (config.freqKhz.takeIf { it > 0 } ?: 38) * 1000) else null
        if (signal == null) return TransmitResult.INVALID
        // Exceptions from the platform call become ERROR rather than reaching the caller.
        return try { manager.transmit(signal.carrierHz, signal.pattern); TransmitResult.OK } catch (e: Exception) { TransmitResult.ERROR }
    }

    companion object {
        /**
         * Reads count ASCII hex digits as one number, or -1 if any is not hex.
         */
        private fun parseHex(start: Int, count: Int, bytes: ByteArray): Int {
            var n = 0
            for (j in 0 until count) { val d = Character.digit((bytes[start + j].toInt() and 0xFF).toChar(), 16); if (d < 0) return -1; n = (n shl 4) or d }
            return n
        }
    }
}
