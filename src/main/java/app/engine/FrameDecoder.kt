/*
 * Turns a byte stream into a framebuffer of opaque ARGB pixels. process appends incoming bytes to
 * buffer under lock and calls refresh, which finds frames that start with 0x42 and checks their
 * checksums. Failed frames are counted as errors; the rest are applied. A configuration command
 * sets screen size, color format, scan order and a write window, and the pixel commands write raw,
 * compressed or single-color data through writePixels, which walks a cursor through that window.
 * Bytes of an incomplete frame stay in buffer for the next call, and setParams or resetPixels
 * restart the framebuffer.
 */
package app.engine

import app.ui.util.crc16
import app.data.ColorFormat
import app.data.Orientation
import app.ui.gateway.GatewayScreens
import app.util.CollectionUtils
import com.torsavo.zaltavel.data.model.ScreenParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FrameDecoder {
    @Volatile var job: ((ByteArray) -> Unit)? = null

    internal val lock = Any()


    /**
     * Reads two bytes at offset as a big-endian unsigned value, e.g. 0x01 0x40 gives 320. It is
     * used for RGB565 pixels and for the 16-bit fields of the configuration command.
     */
    private fun readShort(offset: Int, bytes: ByteArray): Int {
        return ((bytes[offset].toInt() and 0xFF) shl 8) or (bytes[offset + 1].toInt() and 0xFF)
    }

    internal val paramsFlow = MutableStateFlow(ScreenParams())
    val params: StateFlow<ScreenParams> = paramsFlow.asStateFlow()

    internal val enabledFlow = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = enabledFlow.asStateFlow()

    /**
     * Only crcErrors, validFrames, curX and curY are updated here. Failed checksums, undecodable
     * compressed data and single-color commands of the wrong length all add to crcErrors.
     */
    private val statsFlow = MutableStateFlow(ScreenStats(0L, 0L, 0L, 0, 0))
    val stats: MutableStateFlow<ScreenStats> get() = statsFlow

    /**
     * Incremented once per resetPixels, once per writePixels call and once per single-color fill,
     * so collectors can redraw from pixels.
     */
    private val frameCountFlow = MutableStateFlow(0L)
    val frameCount: StateFlow<Long> = frameCountFlow.asStateFlow()

    // Pixels as ARGB, alpha always 0xFF
    @Volatile var pixels: IntArray = IntArray(0)

    /** The names the settings page's preview reads (j0.z_2 kind 7). */
    val previewState get() = pixels
    val frameCounter get() = frameCount

    /**
     * Working copies of the screen settings that the decoder uses. Both setParams and the 0x01
     * configuration command change them, and only setParams also updates paramsFlow, so after a
     * configuration command they can differ from params.
     */
    private var screenWidth = ScreenParams().width
    private var screenHeight = ScreenParams().height
    internal val width: Int get() = screenWidth
    internal val height: Int get() = screenHeight
    private var colorFormat = ScreenParams().parseColorFormat()
    private var orientation = ScreenParams().parseScanMode()

    /**
     * Width and height are clamped to 1..1024, so a ScreenParams of 0 x 5000 gives a 1 x 1024
     * screen. resetPixels then allocates a black buffer, restores the full-screen window and bumps
     * frameCount, all inside lock so that refresh never sees half-applied settings.
     */
    fun setParams(newParams: ScreenParams) {
        synchronized(lock) {
            paramsFlow.value = newParams
            screenWidth = GatewayScreens.clampInt(newParams.width, 1, 1024)
            screenHeight = GatewayScreens.clampInt(newParams.height, 1, 1024)
            colorFormat = newParams.parseColorFormat()
            orientation = newParams.parseScanMode()
            resetPixels()
        }
    }

    /**
     * Turning off discards buffered bytes, so a partial frame from before cannot be joined to data
     * that arrives after re-enabling.
     */
    fun setEnabled(value: Boolean) {
        synchronized(lock) {
            enabledFlow.value = value
            if (!value) buffer.reset()
        }
    }

    /**
     * Bytes that arrive while disabled are dropped, not queued. Appending and parsing hold the
     * same lock as setParams, so refresh works against one consistent set of settings.
     */
    fun process(data: ByteArray) {
        synchronized(lock) {
            if (!enabledFlow.value) return
            for (b in data) {
                buffer.write(b.toInt() and 0xFF)
            }
            refresh()
        }
    }

    /**
     * Assigns a new array rather than clearing the old one, so a reader holding the previous
     * pixels reference keeps a complete frame. Every pixel starts as opaque black (0xFF000000),
     * and the window is reset to the full screen before the cursor is placed.
     */
    private fun resetPixels() {
        pixels = IntArray(screenWidth * screenHeight).apply { fill(0xFF000000.toInt()) }
        offsetX = 0
        offsetY = 0
        regionWidth = screenWidth
        regionHeight = screenHeight
        updateCursor()
        statsFlow.update { it.copy(curX = cursorX, curY = cursorY) }
        frameCountFlow.update { it + 1 }
    }

    /**
     * The write window: offsetX/offsetY is its top-left corner and regionWidth/regionHeight its
     * size, kept inside the screen. cursorX/cursorY is the next pixel that writePixels fills.
     */
    private var offsetX = 0
    private var offsetY = 0
    private var regionWidth = 0
    private var regionHeight = 0
    private var cursorX = 0
    private var cursorY = 0

    /**
     * Puts the cursor on the window corner where writePixels starts for the current scan order:
     * top-left for TL_H and BL_H, top-right for TR_H, bottom-left for BR_V. These are the same
     * corners writePixels wraps back to after the window's last pixel.
     */
    private fun updateCursor() {
        when (orientation) {
            Orientation.TL_H, Orientation.BL_H -> {
                cursorX = offsetX
                cursorY = offsetY
            }
            Orientation.TR_H -> {
                cursorX = offsetX + regionWidth - 1
                cursorY = offsetY
            }
            Orientation.BR_V -> {
                cursorX = offsetX
                cursorY = offsetY + regionHeight - 1
            }
        }
    }

    /**
     * Holds bytes that refresh has not yet consumed, kept between process calls; 128 KiB is only
     * the starting capacity.
     */
    internal val buffer = java.io.ByteArrayOutputStream(1024 * 128)

    /**
     * Parses as many whole frames as the buffer holds, with lastProcessed marking the first byte
     * not yet consumed. Bytes before a 0x42 start byte are skipped one at a time. When a frame is
     * cut off the loop stops, so that frame is retried once more bytes arrive. The byte after 0x42
     * picks the layout: a lower-case letter means a hex-text frame, anything else a binary frame.
     */
    fun refresh() {
        val array = buffer.toByteArray()
        var idx = 0
        var lastProcessed = 0

        while (idx < array.size) {
            val b = array[idx]
            if ((b.toInt() and 0xFF) != 0x42) {
                idx++
                lastProcessed = idx
                continue
            }
            if (idx + 5 > array.size) break

            val type = array[idx + 1].toInt() and 0xFF
            if (type in 'a'.code..'z'.code) {
                // hex frame
                if (idx + 6 > array.size) break
                // Hex frames carry their length as 4 hex digits after the type. parseHex returns
                // -1 for non-hex digits, and 0xFFFF ("FFFF") selects the variable-length form,
                // which ends at the next newline.
                val len = parseHex(idx + 2, 4, array)
                if (len == 0xFFFF) {
                    var end = idx + 6
                    var ok = false
                    while (end < array.size) {
                        val c = array[end].toInt() and 0xFF
                        if (c == 0x0A) {
                            ok = true
                            break
                        }
                        end++
                    }
                    if (!ok) break
                    lastProcessed = end + 1
                    // Lines too short to hold type, length and a 2-digit checksum are consumed
                    // without counting anything. The two hex digits before the newline are the
                    // checksum, compared with the low byte of crc16 from the type byte up to them;
                    // a checksum of 0xFF skips the check.
                    if (end - idx >= 8) {
                        val crcPos = end - 2
                        val crc = parseHex(crcPos, 2, array)
                        if (crc != 0xFF && (crc < 0 ||
                                (crc16(CollectionUtils.slice(idx + 1, crcPos, array)) and 0xFF) != crc)) {
                            statsFlow.update { it.copy(crcErrors = it.crcErrors + 1) }
                        } else {
                            // text payload is not decoded
                            val payloadLen = crcPos - (idx + 6)
                        }
                    }
                    idx = lastProcessed
                    continue
                } else {
                    // A non-hex length skips only the start byte, so resynchronising can find a
                    // later 0x42.
                    if (len < 0 || len > 0xFFFF) {
                        idx++
                        lastProcessed = idx
                        continue
                    }
                    // Fixed-length hex frame layout: 0x42, type, 4 length digits, len body bytes,
                    // 2 checksum hex digits, newline. Example: len 3 at idx 0 gives end 9,
                    // checksum digits at 9 and 10, the newline at 11, and the next frame starting
                    // at 12.
                    val end = idx + 6 + len
                    if (end + 3 > array.size) break
                    // Without the trailing newline the whole assumed frame is skipped, not just
                    // one byte.
                    if ((array[end + 2].toInt() and 0xFF) != 0x0A) {
                        idx = end + 3
                        lastProcessed = idx
                        continue
                    }
                    // Only the low 8 bits of crc16 are compared, because the hex checksum has two
                    // digits, and a non-hex checksum (-1) never matches. Valid hex frames are
                    // consumed without touching pixels or validFrames.
                    val crc16 = crc16(CollectionUtils.slice(idx + 1, end, array)) and 0xFF
                    val crcPacket = parseHex(end, 2, array)
                    if (crcPacket < 0 || crc16 != crcPacket) {
                        idx = end + 3
                        lastProcessed = idx
                        statsFlow.update { it.copy(crcErrors = it.crcErrors + 1) }
                        continue
                    }
                    idx = end + 3
                    lastProcessed = idx
                    // binary payload not processed for hex path
                    continue
                }
            } else {
                // binary frame: 0x42 type len(4) body crc(2) '\n'
                val dataStart = idx + 6
                if (dataStart > array.size) break
                val bodyLen = ((array[idx + 2].toInt() and 0xFF) shl 24) or ((array[idx + 3].toInt() and 0xFF) shl 16) or
                        ((array[idx + 4].toInt() and 0xFF) shl 8) or (array[idx + 5].toInt() and 0xFF)
                // The top two bits of the 32-bit big-endian length are masked off, so 0x40000010
                // means 16 bytes. Any length above 0xFFFF is treated as a false start and skips
                // one byte.
                val dataLength = bodyLen and 0x3FFF_FFFF
                if (dataLength > 0xFFFF) {
                    idx++
                    lastProcessed = idx
                    continue
                }
                // end is where the 2-byte checksum starts, and the frame spans end + 3 bytes
                // including the newline. For example, a 10-byte body at idx 0 spans 19 bytes.
                val end = dataStart + dataLength
                if (end + 3 > array.size) break
                if ((array[end + 2].toInt() and 0xFF) != 0x0A) {
                    idx = end + 3
                    lastProcessed = idx
                    continue
                }
                // binary checksum (CRC16), 0xFFFF skips the check
                val checksum = ((array[end].toInt() and 0xFF) shl 8) or (array[end + 1].toInt() and 0xFF)
                if (checksum != 0xFFFF && crc16(CollectionUtils.slice(idx + 1, end, array)) != checksum) {
                    idx = end + 3
                    lastProcessed = idx
                    statsFlow.update { it.copy(crcErrors = it.crcErrors + 1) }
                    continue
                }

                // binary payload
                if (type == 0x81 && dataLength >= 1) {
                    val command = array[dataStart].toInt() and 0xFF
                    val payloadOffset = dataStart + 1
                    val payloadLen = dataLength - 1
                    val payload = array

                    when (command) {
                        // The configuration payload is 14 bytes: width and height (16-bit), color
                        // mode, scan mode, window x and y, then window width and height (16-bit),
                        // all big-endian. A width or height of 0, or a color or scan mode of 0xFF,
                        // keeps the current setting, and an unknown mode rejects the whole
                        // command.
                        0x01 -> if (payloadLen >= 14) {
                            val width = readShort(payloadOffset, payload)
                            val height = readShort(payloadOffset + 2, payload)
                            val colorMode = payload[payloadOffset + 4].toInt() and 0xFF
                            val scanMode = payload[payloadOffset + 5].toInt() and 0xFF
                            val offX = readShort(payloadOffset + 6, payload)
                            val offY = readShort(payloadOffset + 8, payload)
                            val regW = readShort(payloadOffset + 10, payload)
                            val regH = readShort(payloadOffset + 12, payload)

                            val cf = when (colorMode) {
                                0x00 -> ColorFormat.RGB565
                                0x01 -> ColorFormat.BGR565
                                0x02 -> ColorFormat.RGB888
                                0xFF -> colorFormat
                                else -> null
                            }

                            // The scan mode is an index into Orientation.values(); an index out of
                            // range gives null and rejects the command.
                            val scan = if (scanMode == 0xFF) orientation else Orientation.values().getOrNull(scanMode)

                            if (cf != null && scan != null) {
                                val newW = if (width == 0) screenWidth else GatewayScreens.clampInt(width, 1, 1024)
                                val newH = if (height == 0) screenHeight else GatewayScreens.clampInt(height, 1, 1024)
                                val changed = newW != screenWidth || newH != screenHeight || cf != colorFormat || scan != orientation

                                screenWidth = newW
                                screenHeight = newH
                                colorFormat = cf
                                orientation = scan
                                // resetPixels runs only on a real change, and it restores the
                                // full-screen window, which is why this command's window is
                                // applied after it.
                                if (changed) resetPixels()

                                // All four window fields at zero mean the full screen. Otherwise
                                // the offsets are clamped into the screen, and each size defaults
                                // to the rest of the screen or is clamped to between 1 and that
                                // rest. Example: on a 64-wide screen, offX 60 with regW 10 gives
                                // offsetX 60 and regionWidth 4.
                                if (offX == 0 && offY == 0 && regW == 0 && regH == 0) {
                                    offsetX = 0
                                    offsetY = 0
                                    regionWidth = screenWidth
                                    regionHeight = screenHeight
                                } else {
                                    val baseOffX = GatewayScreens.clampInt(offX, 0, (screenWidth - 1).coerceAtLeast(0))
                                    val baseOffY = GatewayScreens.clampInt(offY, 0, (screenHeight - 1).coerceAtLeast(0))
                                    var newRegW = screenWidth - baseOffX
                                    var newRegH = screenHeight - baseOffY
                                    offsetX = baseOffX
                                    offsetY = baseOffY
                                    if (regW != 0) newRegW = GatewayScreens.clampInt(regW, 1, newRegW)
                                    regionWidth = newRegW
                                    if (regH != 0) newRegH = GatewayScreens.clampInt(regH, 1, newRegH)
                                    regionHeight = newRegH
                                }
                                updateCursor()
                                statsFlow.update { it.copy(curX = cursorX, curY = cursorY) }
                            }
                        }
                        // The payload is an LZ-style bit stream read most significant bit first.
                        // Flag 0 is followed by an 8-bit literal byte. Flag 1 is followed by a
                        // 12-bit distance (plus 1, so 1..4096) and an 8-bit count (plus 3, so
                        // 3..258) of bytes to copy from that far back. The decoded bytes are
                        // written as pixels from the current cursor.
                        0x04 -> {
                            // compressed image, simple decode
                            if (payloadLen > 0 && pixels.size >= screenWidth * screenHeight) {
                                var outBuf = ByteArray(4096)
                                var outLen = 0
                                var maskObj = 0
                                var mask = 0

                                // maskObj counts whole payload bytes consumed, and mask is the bit
                                // within the current byte, where 0 is the highest bit.
                                fun nextBit(): Int {
                                    val v = ((payload[payloadOffset + maskObj].toInt() and 0xFF) shr (7 - mask)) and 0x01
                                    mask++
                                    if (mask == 8) {
                                        mask = 0
                                        maskObj++
                                    }
                                    return v
                                }

                                // Grows outBuf by doubling from 4096 bytes. It returns false once
                                // 8 MiB (1024 * 8192 bytes) have been produced, which aborts
                                // decoding.
                                fun appendByte(v: Int): Boolean {
                                    if (outLen >= 1024 * 8192) return false
                                    if (outLen == outBuf.size) {
                                        val old = outBuf
                                        val n = ByteArray(old.size * 2)
                                        System.arraycopy(old, 0, n, 0, old.size)
                                        outBuf = n
                                    }
                                    outBuf[outLen++] = v.toByte()
                                    return true
                                }

                                // null marks a broken stream
                                var decoded: ByteArray? = null
                                decode@ while (true) {
                                    // With fewer than 9 bits left no literal can follow, so the
                                    // remaining bits count as padding and the output so far is
                                    // accepted.
                                    if ((payloadLen * 8L) - (maskObj * 8L + mask) < 9L) {
                                        decoded = outBuf.copyOf(outLen)
                                        break
                                    }
                                    val flag = nextBit()
                                    if (flag == 0) {
                                        var value = 0
                                        for (i in 0 until 8) value = (value shl 1) or nextBit()
                                        if (appendByte(value)) continue@decode
                                    } else if ((payloadLen * 8L) - (maskObj * 8L + mask) >= 20L) {
                                        var offset = 0
                                        for (i in 0 until 12) offset = (offset shl 1) or nextBit()
                                        offset++
                                        var count = 0
                                        for (i in 0 until 8) count = (count shl 1) or nextBit()
                                        count += 3
                                        var completed = true
                                        // Copies one byte at a time from the growing output, so a
                                        // distance shorter than the count repeats data: distance 1
                                        // with count 5 appends the last byte five times. Positions
                                        // before the start of the output read as 0.
                                        for (i in 0 until count) {
                                            val idxIn = outLen - offset
                                            val c = if (idxIn < 0) 0 else outBuf[idxIn].toInt() and 0xFF
                                            if (!appendByte(c)) {
                                                completed = false
                                                break
                                            }
                                        }
                                        if (completed) continue@decode
                                    }
                                    break
                                }
                                if (decoded == null) {
                                    statsFlow.update { it.copy(crcErrors = it.crcErrors + 1) }
                                } else {
                                    writePixels(0, decoded.size, decoded)
                                }
                            }
                        }
                        // Raw pixel data in the current color format, written from the cursor; the
                        // bytes of a trailing partial pixel are ignored.
                        0x03 -> {
                            writePixels(payloadOffset, payloadLen, payload)
                        }
                        // Fills the whole screen with one pixel, not only the window. The payload
                        // must be exactly one pixel long, or it counts as an error. The cursor
                        // returns to the window start.
                        0x05 -> {
                            if (pixels.size >= screenWidth * screenHeight) {
                                if (payloadLen != colorFormat.bytesPerPixel) {
                                    statsFlow.update { it.copy(crcErrors = it.crcErrors + 1) }
                                } else {
                                    val pixel = readPixel(payload, payloadOffset, colorFormat)
                                    pixels.fill(pixel)
                                    updateCursor()
                                    statsFlow.update { it.copy(curX = cursorX, curY = cursorY) }
                                    frameCountFlow.update { it + 1 }
                                }
                            }
                        }
                        else -> {}
                    }
                }

                // Reached by every binary frame that passed the length, newline and checksum
                // checks, whatever its command did.
                statsFlow.update { it.copy(validFrames = it.validFrames + 1) }
                idx = end + 3
                lastProcessed = idx
            }
        }

        // Drops the consumed bytes and moves the rest, such as a partial frame, to the start of
        // buffer for the next call. When nothing was consumed, buffer is left as it is.
        if (lastProcessed > 0) {
            buffer.reset()
            buffer.write(array, lastProcessed, array.size - lastProcessed)
        }
    }

    /**
     * Reads size hex digits in either case as an unsigned value, e.g. "00ff" gives 255. Returns -1
     * as soon as one character is not a hex digit.
     */
    private fun parseHex(offset: Int, size: Int, array: ByteArray): Int {
        var value = 0
        for (i in 0 until size) {
            val ch = array[offset + i].toInt() and 0xFF
            val digit = Character.digit(ch, 16)
            if (digit < 0) return -1
            value = (value shl 4) or digit
        }
        return value
    }

    /**
     * Writes whole pixels from data[start, start + length) at the cursor and advances it in the
     * current scan order, wrapping at the window edges and returning to the starting corner after
     * the last window pixel. TL_H fills rows left to right, TR_H rows right to left, BL_H columns
     * top to bottom moving right, and BR_V columns bottom to top moving right. With RGB565 (2
     * bytes per pixel) a length of 5 writes 2 pixels. Nothing is written until pixels matches the
     * screen size.
     */
    private fun writePixels(start: Int, length: Int, data: ByteArray) {
        if (length <= 0) return
        if (pixels.size < screenWidth * screenHeight) return
        val fmt = colorFormat
        val stride = fmt.bytesPerPixel
        var pos = start
        while (pos + stride <= start + length) {
            val color = readPixel(data, pos, fmt)
            pos += stride
            val idx = cursorY * screenWidth + cursorX
            pixels[idx] = color
            when (orientation) {
                Orientation.TL_H -> {
                    cursorX++
                    if (cursorX >= offsetX + regionWidth) {
                        cursorX = offsetX
                        cursorY++
                    }
                    if (cursorY >= offsetY + regionHeight) {
                        cursorX = offsetX
                        cursorY = offsetY
                    }
                }
                Orientation.TR_H -> {
                    cursorX--
                    if (cursorX < offsetX) {
                        cursorX = offsetX + regionWidth - 1
                        cursorY++
                    }
                    if (cursorY >= offsetY + regionHeight) {
                        cursorX = offsetX + regionWidth - 1
                        cursorY = offsetY
                    }
                }
                Orientation.BL_H -> {
                    cursorY++
                    if (cursorY >= offsetY + regionHeight) {
                        cursorY = offsetY
                        cursorX++
                    }
                    if (cursorX >= offsetX + regionWidth) {
                        cursorX = offsetX
                        cursorY = offsetY
                    }
                }
                Orientation.BR_V -> {
                    cursorY--
                    if (cursorY < offsetY) {
                        cursorY = offsetY + regionHeight - 1
                        cursorX++
                    }
                    if (cursorX >= offsetX + regionWidth) {
                        cursorX = offsetX
                        cursorY = offsetY + regionHeight - 1
                    }
                }
            }
        }
        // Cursor and frame count are published once per call, not per pixel.
        statsFlow.update { it.copy(curX = cursorX, curY = cursorY) }
        frameCountFlow.update { it + 1 }
    }

    /**
     * RGB888 is three bytes R, G, B. RGB565 is a big-endian 16-bit value, and BGR565 is the same
     * value with its low byte first. Alpha is always 0xFF.
     */
    private fun readPixel(data: ByteArray, offset: Int, format: ColorFormat): Int {
        return when (format) {
            ColorFormat.RGB888 -> {
                val r = data[offset].toInt() and 0xFF
                val g = data[offset + 1].toInt() and 0xFF
                val b = data[offset + 2].toInt() and 0xFF
                (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
            ColorFormat.RGB565 -> rgb565ToArgb(readShort(offset, data))
            ColorFormat.BGR565 -> {
                val lo = data[offset].toInt() and 0xFF
                val hi = data[offset + 1].toInt() and 0xFF
                rgb565ToArgb((hi shl 8) or lo)
            }
        }
    }

    // Expands RGB565 to opaque ARGB, the low bits of each channel stay zero
    private fun rgb565ToArgb(v: Int): Int {
        // Each field is shifted to the top of its 8-bit channel: 0xF800 gives red 0xF8, i.e.
        // 0xFFF80000, and 0x07E0 gives 0xFF00FC00.
        val r5 = (v shr 11) and 0x1F
        val g6 = (v shr 5) and 0x3F
        val b5 = v and 0x1F
        return (0xFF shl 24) or (r5 shl 19) or (g6 shl 10) or (b5 shl 3)
    }

    companion object
}
