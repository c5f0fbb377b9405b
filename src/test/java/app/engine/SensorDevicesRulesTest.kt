/*
 * Runs the phone-device receivers under Robolectric: the QR config receiver, the audio player and
 * the text-to-speech manager. Each test either feeds raw frame bytes or drives the shadowed
 * TextToSpeech engine's init callback. It then reads the receiver's state flows to check what was
 * applied, dropped or deferred.
 */
package app.engine

import android.speech.tts.TextToSpeech
import app.protocol.buildFrame
import com.torsavo.zaltavel.data.model.QrConfig
import com.torsavo.zaltavel.data.model.SpeakerParams
import com.torsavo.zaltavel.data.model.copy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** The rules the phone-device pages rest on: what their parsers drop and what waits for the engine. */
@RunWith(RobolectricTestRunner::class)
class SensorDevicesRulesTest {
    @Test
    fun theQrDisplayTakesNoFrameWhileOffNorOneWithAWrongChecksum() {
        val qr = QrConfigReceiver()
        // The display starts off, so even this unsized frame with the FF checksum leaves slot 0
        // empty.
        qr.onBytes("BfFFFF{\"qr1\":\"off\"}FF\n".toByteArray())
        assertEquals("", qr.configFlow.value.displayContents[0])

        qr.configState.value = QrConfig().copy(displayEnabled = true)
        // With the display on, a sized frame whose checksum is 00 is rejected and slot 0 stays
        // empty.
        qr.onBytes("Bf000D{\"qr1\":\"bad\"}00\n".toByteArray())
        assertEquals("", qr.configFlow.value.displayContents[0])
        // The same frame with its checksum, split in two chunks.
        qr.onBytes("Bf000D{\"qr1\":".toByteArray())
        // The first chunk stays buffered; the frame only applies once its rest, checksum and
        // newline arrive.
        qr.onBytes("\"yes\"}".toByteArray() + checksum("f000D{\"qr1\":\"yes\"}").toByteArray() + "\n".toByteArray())
        assertEquals("yes", qr.configFlow.value.displayContents[0])
    }

    /**
     * Builds the two-digit trailer the receivers accept: crc16 over the given text, low byte only,
     * as upper-case hex. Callers pass the frame text without its leading 'B' and without the
     * trailer.
     */
    private fun checksum(text: String) = "%02X".format(app.ui.util.crc16(text.toByteArray()) and 0xFF)

    @Test
    fun anAudioSettingsFrameSetsTheSpeakersRateAndVolume() {
        val speaker = AudioPlayer()
        speaker.setEnabled(true)
        // 16000 Hz, 16 bits, mono, volume 80, as the protocol's example.
        speaker.onBytes(buildFrame(0x87, byteArrayOf(0x20, 0x3E, 0x80.toByte(), 0x10, 0x01, 0x50)))
        assertEquals(SpeakerParams(16000, 80), speaker.paramsState.value)
        // PCM while not playing is not queued.
        speaker.onBytes(buildFrame(0x86, byteArrayOf(0x20, 1, 2)))
        // Being enabled is not the same as playing, so the PCM frame is discarded rather than
        // queued.
        assertEquals(0, speaker.queue.size)
    }

    @Test
    fun textGivenBeforeTheEngineIsReadyIsSpokenOnceItIs() {
        val tts = TtsManager(RuntimeEnvironment.getApplication())
        tts.setEnabled(true)
        tts.speak("one")
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // speak before init only stores the text, so the shadow engine has nothing spoken yet.
        assertNull(shadowOf(engine).lastSpokenText)

        // Reporting success flushes the stored text to the engine and sets the state to READY.
        shadowOf(engine).onInitListener.onInit(TextToSpeech.SUCCESS)

        assertEquals(TtsState.READY, tts.stateFlow.value)
        assertEquals("one", shadowOf(engine).lastSpokenText)
    }

    @Test
    fun aFailedEngineStartIsRetriedTwiceThenReportsAnError() {
        val tts = TtsManager(RuntimeEnvironment.getApplication())
        tts.setEnabled(true)
        // Each ERROR leaves the state null and schedules a retry; idling the main looper for 2 s
        // lets it run. Each round fails whichever engine instance is newest.
        repeat(2) {
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.ERROR)
            assertNull(tts.stateFlow.value)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        }
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.ERROR)
        // The third failure ends the retries and reports ERROR.
        assertEquals(TtsState.ERROR, tts.stateFlow.value)
    }
}
