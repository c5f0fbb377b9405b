/*
 * Answers command frames from a byte stream by capturing bitmaps, JPEG-compressing them and
 * sending them out as chunked frames. onBytes adds incoming bytes to a buffer capped at 64 KiB and
 * parses complete frames. Type 0x83 commands capture once, start a repeating capture loop or stop
 * it. setEnabled and updateParams also start or stop that loop, depending on streamMode. State
 * changes happen under lock, and captures run on scope.
 */
package app.engine

import android.graphics.Bitmap
import app.protocol.buildFrame as encodeFrame
import app.ui.util.crc16 as checksum
import com.torsavo.zaltavel.data.model.CameraParams
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FrameStreamer {
  private val lock = Any()
  /**
   * SupervisorJob keeps one failed capture coroutine from cancelling the loop or other captures.
   */
  internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  internal val enabled = MutableStateFlow(false)
  val enabledState: StateFlow<Boolean> = enabled.asStateFlow()
  private val params = MutableStateFlow(CameraParams())
  val paramsState: StateFlow<CameraParams> = params.asStateFlow()
  private val sending = MutableStateFlow(false)
  val sendingState: StateFlow<Boolean> = sending.asStateFlow()
  private val sentCount = MutableStateFlow(0L)
  val sentCountState: StateFlow<Long> = sentCount.asStateFlow()
  private var job: Job? = null
  private val frameId = AtomicInteger(0)
  private val sequence = AtomicLong(0)
  private val buffer = ByteArrayOutputStream(64 * 1024)

  /**
   * Both are set from outside. captureAndSend reads each once per capture, so a swap applies to
   * the next capture.
   */
  @Volatile var writer: ((ByteArray) -> Unit)? = null
  @Volatile var frameSource: (() -> Bitmap?)? = null

  /**
   * Enabling starts the loop only in stream mode; disabling stops it and drops any unparsed bytes.
   */
  fun setEnabled(value: Boolean) { synchronized(lock) { enabled.value = value; if (!value) { stopSending(); buffer.reset() } else if (params.value.streamMode) startSending() } }
  /**
   * A streamMode change starts or stops the loop. An fps change restarts a loop that is already
   * running.
   */
  fun updateParams(newParams: CameraParams) { synchronized(lock) { val old = params.value; params.value = newParams; if (newParams.streamMode != old.streamMode) { if (newParams.streamMode && enabled.value) startSending() else stopSending() } else if (job?.isActive == true && newParams.fps != old.fps) startSending() } }
  /**
   * Example: with 60000 bytes buffered and 10000 arriving, keep = 4464, so the oldest 4464 bytes
   * go and the buffer ends at exactly 65536.
   */
  fun onBytes(bytes: ByteArray) { synchronized(lock) { if (!enabled.value) return; if (buffer.size() + bytes.size > 64 * 1024) { val old = buffer.toByteArray(); val keep = (bytes.size + old.size - 64 * 1024).coerceAtLeast(0); buffer.reset(); if (keep < old.size) buffer.write(old, keep, old.size - keep) }; buffer.write(bytes); processBuffer() } }
  // Frames: 0x42, type, 4-byte length, payload, 2-byte checksum, '\n'; type 0x83 carries a one-byte command
  private fun processBuffer() {
    val data = buffer.toByteArray(); var offset = 0; var consumed = 0
    while (offset < data.size) {
      if ((data[offset].toInt() and 0xff) != 0x42) { offset++; consumed = offset; continue }
      if (offset + 6 > data.size) break
      // Type bytes below 0x80 are not frames here, so the scan moves on one byte.
      val type = data[offset + 1].toInt() and 0xff; if (type < 0x80) { offset++; consumed = offset; continue }
      val len = (((data[offset + 2].toInt() and 0xff) shl 24) or ((data[offset + 3].toInt() and 0xff) shl 16) or ((data[offset + 4].toInt() and 0xff) shl 8) or (data[offset + 5].toInt() and 0xff)) and 0x3fffffff
      if (len > 65535) { offset++; consumed = offset; continue }
      val next = offset + 6 + len + 3; if (next > data.size) break
      val marker = offset + 6 + len
      if ((data[marker + 2].toInt() and 0xff) == 0x0A) {
        val declared = ((data[marker].toInt() and 0xff) shl 8) or (data[marker + 1].toInt() and 0xff)
        if (declared == 0xFFFF || checksum(data.copyOfRange(offset + 1, marker)) == declared) {
          // The command byte is the first payload byte. 0x01 runs a single capture on scope
          // instead of inline, while 0x02 and 0x03 run with lock still held.
          if (type == 0x83 && len >= 1) when (data[offset + 6].toInt() and 0xff) { 0x01 -> scope.launch { captureAndSend() }; 0x02 -> startSending(); 0x03 -> stopSending() }
        }
      }
      offset = next; consumed = offset
    }
    if (consumed > 0) { buffer.reset(); buffer.write(data, consumed, data.size - consumed) }
  }
  /**
   * Any earlier loop is cancelled first. The pause comes after each capture and is 1000 / fps ms
   * with fps at least 1, for example 33 ms at 30 fps.
   */
  private fun startSending() { job?.cancel(); job = scope.launch { while (isActive) { captureAndSend(); delay(1000L / params.value.fps.coerceAtLeast(1)) } }; sending.value = true }
  private fun stopSending() { job?.cancel(); job = null; sending.value = false }
  /**
   * Returns with nothing sent if writer or frameSource is null or the source gives no bitmap. The
   * bitmap is recycled even when compression throws.
   */
  internal suspend fun captureAndSend() {
    val writerSnapshot = writer ?: return; val sourceSnapshot = frameSource ?: return
    val bitmap = withContext(Dispatchers.Main) { sourceSnapshot() } ?: return
    val current = params.value; val quality = current.jpegQuality.coerceIn(1, 100); val chunkSize = current.chunkSize.coerceAtLeast(1)
    val jpeg = try { val stream = ByteArrayOutputStream(); bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream); stream.toByteArray() } catch (_: Exception) { ByteArray(0) } finally { if (!bitmap.isRecycled) bitmap.recycle() }
    if (jpeg.isEmpty()) return
    // Example: a 5000-byte JPEG with chunkSize 2048 gives chunks 0, 1 and 2 of 2048, 2048 and 904
    // bytes. Only the low byte of id goes into the header.
    val id = frameId.getAndIncrement(); val totalSize = jpeg.size; var offset = 0; var chunk = 0
    while (offset < totalSize) {
      // Chunk header: marker, frame id, chunk index, total JPEG size (big-endian)
      val thisSize = min(chunkSize, totalSize - offset); val payload = ByteArray(8 + thisSize)
      payload[0] = 0x10; payload[1] = (id and 0xFF).toByte(); payload[2] = ((chunk shr 8) and 0xFF).toByte(); payload[3] = (chunk and 0xFF).toByte()
      payload[4] = ((totalSize ushr 24) and 0xFF).toByte(); payload[5] = ((totalSize ushr 16) and 0xFF).toByte(); payload[6] = ((totalSize ushr 8) and 0xFF).toByte(); payload[7] = (totalSize and 0xFF).toByte()
      // A failing write is ignored, and the remaining chunks are still sent.
      System.arraycopy(jpeg, offset, payload, 8, thisSize); try { writerSnapshot(encodeFrame(0x82, payload)) } catch (_: Exception) {}
      offset += thisSize; chunk++
    }
    // The count goes up once per captured image, not once per chunk.
    sentCount.value = sequence.incrementAndGet()
  }

  companion object
}
