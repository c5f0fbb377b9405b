package app.engine

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import app.protocol.buildFrame
import com.torsavo.zaltavel.data.model.MicParams
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The microphone: its capture parameters (sample rate, chunk size, gain) and the AV switch, which
 * turns it on together with the speaker. While recording it reads 16-bit mono PCM from AudioRecord
 * at the set rate, a chunk at a time, multiplies each sample by the gain and hands the chunk to
 * [writer] as a type 0x84 frame (the byte 0x20, then the samples), as the speaker takes its 0x86.
 */
class MicRecorder {
    private val lock = Any()
    @JvmField val paramsState = MutableStateFlow(MicParams())
    @JvmField val enabledState = MutableStateFlow(false)
    @JvmField val recordingState = MutableStateFlow(false)
    @JvmField val levelState = MutableStateFlow(0f)
    @Volatile var writer: ((ByteArray) -> Unit)? = null
    @Volatile private var thread: Thread? = null

    /** A new rate or chunk size applies from the next recording on; the gain at once. */
    fun setParams(params: MicParams) {
        paramsState.value = params
    }

    /** The AV switch; off also stops recording. */
    fun setEnabled(on: Boolean) {
        synchronized(lock) {
            enabledState.value = on
            if (!on) stopRecording()
        }
    }

    fun setRecording(on: Boolean) {
        synchronized(lock) {
            if (!on) stopRecording() else if (enabledState.value && thread == null) {
                val params = paramsState.value
                recordingState.value = true
                thread = Thread({ record(params) }, "microphone").also { it.start() }
            }
        }
    }

    private fun stopRecording() {
        thread = null
        recordingState.value = false
        levelState.value = 0f
    }

    private fun record(params: MicParams) {
        val me = Thread.currentThread()
        val chunk = params.chunkSize.coerceIn(2, 65534) and 1.inv()
        val min = AudioRecord.getMinBufferSize(params.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, params.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, maxOf(min, chunk * 2))
        } catch (_: Exception) { null }
        try {
            if (record == null || record.state != AudioRecord.STATE_INITIALIZED) return
            record.startRecording()
            val pcm = ByteArray(chunk)
            while (thread === me) {
                val read = record.read(pcm, 0, chunk)
                if (read < 0) break
                if (read < 2 || thread !== me) continue
                var peak = 0
                val gain = paramsState.value.gain
                val payload = ByteArray(1 + read - read % 2)
                payload[0] = 0x20
                for (i in 0 until read - 1 step 2) {
                    val sample = ((pcm[i].toInt() and 0xFF) or (pcm[i + 1].toInt() shl 8)) * gain
                    val scaled = sample.toInt().coerceIn(-32768, 32767)
                    payload[i + 1] = scaled.toByte()
                    payload[i + 2] = (scaled shr 8).toByte()
                    peak = maxOf(peak, kotlin.math.abs(scaled))
                }
                levelState.value = peak / 32767f
                // A failed write loses that chunk only.
                try { writer?.invoke(buildFrame(0x84, payload)) } catch (_: Exception) {}
            }
        } catch (_: IllegalStateException) {
        } finally {
            record?.release()
            synchronized(lock) { if (thread === me) stopRecording() }
        }
    }
}
