/*
 * Bridges a gamepad link in both directions: it reports stick and button state through the sender
 * function and turns incoming vibration commands into device vibration. In SNAPSHOT mode, pollTask
 * runs on the main looper every 125 ms and sends every field. In EVENT mode, sendChanges sends
 * only what differs from the last values sent. Incoming bytes written into buffer are scanned by
 * refresh, and checked text frames reach processDataFrame, where a JSON object with VIB and DUR
 * drives the system Vibrator if paramsState allows it. setEnabled gates both directions, and
 * applyState must be called to restart polling after the mode changes.
 */
package app.engine

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import types.GamepadOutputMode as OutputMode
import app.engine.textFrame as buildFrame
import app.ui.gateway.GatewayScreens.Companion.clampInt
import app.ui.util.crc16
import app.ui.util.sliceBytes
import com.torsavo.zaltavel.data.model.GamepadParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import java.io.ByteArrayOutputStream
import kotlin.math.min

class GamepadVibrator(context: Context) {
    /**
     * Receives each built frame; while it is null, sendSnapshot drops the frame and the last-sent
     * values stay unchanged.
     */
    @Volatile var sender: ((ByteArray) -> Unit)? = null

    /**
     * Current stick positions, set from outside and read by pollTask on the main thread and by
     * sendChanges.
     */
    @Volatile var leftStickX: Int = 0
    @Volatile var leftStickY: Int = 0
    @Volatile var rightStickX: Int = 0
    @Volatile var rightStickY: Int = 0
    /**
     * Button bitmask laid out as in buttonMasks, e.g. 5 means A and X are pressed.
     */
    @Volatile var triggers: Int = 0

    /**
     * Null when no vibrator service is available; every vibration call is then skipped through the
     * safe call.
     */
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    val lock = Any()
    private val json = Json { ignoreUnknownKeys = true }

    private val activeState = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = activeState.asStateFlow()

    val paramsState = MutableStateFlow(GamepadParams())
    val paramsFlow: StateFlow<GamepadParams> = paramsState.asStateFlow()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper. It stops reposting itself once inactive or when the mode is no
     * longer SNAPSHOT, and only applyState restarts it.
     */
    private val pollTask = object : Runnable {
        override fun run() {
            if (!activeState.value) return
            val snapshot = paramsState.value
            if (snapshot.resolveOutputMode() == OutputMode.SNAPSHOT) {
                val sb = StringBuilder()
                // Keys are written without surrounding braces and each ends in a comma;
                // sendSnapshot adds the braces.
                sb.append("\"LHX\":$leftStickX,")
                sb.append("\"LHY\":$leftStickY,")
                sb.append("\"RHX\":$rightStickX,")
                sb.append("\"RHY\":$rightStickY,")
                for (i in buttonNames.indices) {
                    val pressed = (triggers and buttonMasks[i]) != 0
                    sb.append("\"${buttonNames[i]}\":${if (pressed) "true" else "false"},")
                }
                // Removes the trailing comma left by the last button entry.
                sb.deleteAt(sb.length - 1)
                sendSnapshot(sb.toString())
                // Reposts only inside this branch, so a switch away from SNAPSHOT ends the loop on
                // the next tick.
                handler.postDelayed(this, 125)
            }
        }
    }

    /**
     * Values carried by the last frame that sender accepted; sendChanges compares against these.
     */
    private var lastLeftStickX = 0
    private var lastLeftStickY = 0
    private var lastRightStickX = 0
    private var lastRightStickY = 0
    private var lastTriggers = 0

    companion object {
        /**
         * Same order as buttonMasks: name i belongs to bit i.
         */
        val buttonNames = arrayOf("A", "B", "X", "Y", "L1", "R1", "L2", "R2", "SELECT", "START")
        val buttonMasks = intArrayOf(1, 2, 4, 8, 16, 32, 64, 128, 256, 512)
    }

    fun setEnabled(active: Boolean) {
        synchronized(lock) {
            activeState.value = active
            if (!active) {
                // Disabling discards unparsed inbound bytes, stops the poll loop and stops any
                // running vibration.
                buffer.reset()
                handler.removeCallbacks(pollTask)
                vibrator?.cancel()
            } else {
                applyState()
            }
        }
    }

    fun applyState() {
        // Removing the pending task first keeps a repeated call from starting a second posting
        // chain.
        handler.removeCallbacks(pollTask)
        if (!activeState.value) return
        if (paramsState.value.resolveOutputMode() != OutputMode.SNAPSHOT) return
        handler.post(pollTask)
    }

    fun sendSnapshot(payload: String) {
        val s = sender ?: return
        try {
            // Wraps the comma-joined fields in braces to make a JSON object and frames it with
            // instruction 97; the partial payloads from sendChanges take the same route.
            s(buildFrame(97, "{$payload}"))
            // Last values are recorded only after sender returns, so a throwing sender leaves them
            // unchanged and sendChanges reports the same changes again.
            lastLeftStickX = leftStickX; lastLeftStickY = leftStickY
            lastRightStickX = rightStickX; lastRightStickY = rightStickY
            lastTriggers = triggers
        } catch (_: Exception) {}
    }

    /**
     * EVENT mode: sends the sticks and buttons that changed since the last frame sent, in the
     * snapshot's keys; nothing when nothing changed.
     */
    fun sendChanges() {
        if (!activeState.value || paramsState.value.resolveOutputMode() != OutputMode.EVENT) return
        val parts = ArrayList<String>()
        if (leftStickX != lastLeftStickX) parts.add("\"LHX\":$leftStickX")
        if (leftStickY != lastLeftStickY) parts.add("\"LHY\":$leftStickY")
        if (rightStickX != lastRightStickX) parts.add("\"RHX\":$rightStickX")
        if (rightStickY != lastRightStickY) parts.add("\"RHY\":$rightStickY")
        // Set bits are buttons whose state flipped; e.g. lastTriggers 1 and triggers 3 give 2, so
        // only B with true is sent.
        val changed = triggers xor lastTriggers
        for (i in buttonNames.indices) {
            if ((changed and buttonMasks[i]) != 0) parts.add("\"${buttonNames[i]}\":${(triggers and buttonMasks[i]) != 0}")
        }
        if (parts.isNotEmpty()) sendSnapshot(parts.joinToString(","))
    }

    // -- Callback parser ------------------------------------------------------

    val buffer = ByteArrayOutputStream(16384)

    fun refresh() {
        val d = buffer.toByteArray()
        var pos = 0
        while (pos < d.size) {
            // Bytes before a B marker are skipped one at a time.
            if (d[pos] != 'B'.code.toByte()) { pos++; continue }
            // Too few bytes for the header yet, so the scan stops and keeps the rest for a later
            // call.
            if (pos + 5 > d.size) break
            val instr = d[pos + 1].toInt() and 0xFF
            val dataStart = pos + 6
            if (instr !in 'a'.code..'z'.code) {
                // Binary frame: 30-bit big-endian length, two trailer bytes and '\n'
                if (pos + 6 > d.size) break
                var len = ((d[pos + 2].toInt() and 0xFF) shl 24) or
                    ((d[pos + 3].toInt() and 0xFF) shl 16) or
                    ((d[pos + 4].toInt() and 0xFF) shl 8) or
                    (d[pos + 5].toInt() and 0xFF)
                len = len and 0x3FFFFFFF
                // An oversized length is treated as a false marker, so the scan resumes one byte
                // later.
                if (len > 65535) { pos++; continue }
                val crcPos = dataStart + len
                if (crcPos + 3 > d.size) break
                if ((d[crcPos + 2].toInt() and 0xFF) == '\n'.code &&
                    (((d[crcPos].toInt() and 0xFF) shl 8) or (d[crcPos + 1].toInt() and 0xFF)) != 0xFFFF) {
                    val frame = sliceBytes(pos + 1, crcPos, d)
                    crc16(frame)
                }
                // Binary frames never reach processDataFrame; the scan only steps past them.
                pos = crcPos + 3
                continue
            }
            // Text frame: length as four hex digits, FFFF means "up to the next '\n'"
            if (pos + 6 > d.size) break
            // Returns -1 if any of the four characters is not hex; that value goes to the else
            // branch and is rejected there.
            var len = parseHex(pos + 2, 4, d)
            val next: Int
            if (len == 0xFFFF) {
                var end = dataStart
                while (end < d.size && (d[end].toInt() and 0xFF) != '\n'.code) end++
                if (end >= d.size) break
                next = end + 1
                // A line shorter than the header plus two checksum digits is dropped.
                if (end - pos < 8) { pos = next; continue }
                // E.g. for BaFFFF{}7A followed by a newline, end is 10, crcPos is 8 and the
                // payload length is 8 - 6 = 2.
                val crcPos = end - 2
                val crc = parseHex(crcPos, 2, d)
                // A checksum of FF is not verified
                if (crc != 0xFF) {
                    if (crc < 0) { pos = next; continue }
                    val frame = sliceBytes(pos + 1, crcPos, d)
                    val calc = crc16(frame)
                    // Only the low byte of crc16 is compared with the two sent hex digits.
                    if ((calc and 0xFF) != crc) { pos = next; continue }
                }
                len = crcPos - dataStart
                if (len > 65535) { pos = next; continue }
            } else {
                if (len < 0 || len > 65535) { pos++; continue }
                // E.g. for Ba0002{}XX plus a newline, dataStart is 6, crcPos is 8 and next is 11,
                // with the newline required at index 10.
                val crcPos = dataStart + len
                next = crcPos + 3
                if (next > d.size) break
                // A bad terminator or checksum skips the whole declared span rather than one byte.
                if ((d[crcPos + 2].toInt() and 0xFF) != '\n'.code) { pos = next; continue }
                val frame = sliceBytes(pos + 1, crcPos, d)
                val crc = crc16(frame)
                val expected = parseHex(crcPos, 2, d)
                if (expected < 0 || (crc and 0xFF) != expected) { pos = next; continue }
            }
            processDataFrame(instr, dataStart, len, d)
            pos = next
        }
        // Removes consumed bytes; with pos at 0 nothing was consumed and the buffer is left as it
        // is.
        if (pos > 0) {
            buffer.reset()
            buffer.write(d, pos, d.size - pos)
        }
    }

    private fun processDataFrame(instr: Int, dataStart: Int, dataLen: Int, d: ByteArray) {
        // Only instruction 'a' with a non-empty payload is acted on, and invalid JSON is ignored.
        if (instr == 'a'.code && dataLen > 0) {
            val str = String(d, dataStart, dataLen, Charsets.UTF_8)
            val root = try {
                json.parseToJsonElement(str).jsonObject
            } catch (_: Exception) { return }
            var vib = -1
            var dur = -1
            for ((k, v) in root) {
                // Non-numeric values are skipped; numbers are truncated to Int and clamped to
                // 0..255.
                val num = (v as? JsonPrimitive)?.doubleOrNull ?: continue
                when (k) {
                    "VIB" -> vib = clampInt(num.toInt(), 0, 255)
                    "DUR" -> dur = clampInt(num.toInt(), 0, 255)
                }
            }
            // Without VIB nothing happens; a missing DUR counts as 0.
            if (vib < 0) return
            if (dur < 0) dur = 0
            if (paramsState.value.vibrationEnabled) {
                vibrator?.let {
                    // VIB 0 stops any vibration instead of starting one.
                    if (vib <= 0) {
                        it.cancel()
                    } else {
                        // DUR is in units of 100 ms
                        val durationMs = if (dur <= 0) 200L else min(dur * 100L, 60_000L)
                        val amplitude = clampInt(vib, 1, 255)
                        it.vibrate(VibrationEffect.createOneShot(durationMs, amplitude))
                    }
                }
            }
        }
    }

    /**
     * Reads len ASCII hex digits in either case as one big-endian value, returning -1 at the first
     * non-hex byte.
     */
    private fun parseHex(start: Int, len: Int, d: ByteArray): Int {
        var r = 0
        for (i in 0 until len) {
            val v = Character.digit((d[start + i].toInt() and 0xFF).toChar(), 16)
            if (v < 0) return -1
            r = (r shl 4) or v
        }
        return r
    }
}
