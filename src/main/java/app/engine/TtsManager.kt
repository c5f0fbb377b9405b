package app.engine

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Text-to-speech for the phone-notify page: the engine is made while speech is on, text given
 * before it is ready waits in [pending] and is spoken once TtsInitListener reports it ready; a
 * failed start is retried there.
 */
class TtsManager(private val context: Context) {
    @JvmField val lock = Any()
    @JvmField var tts: TextToSpeech? = null
    @JvmField val progressListener = TtsProgressListener()
    @JvmField var retryCount = 0
    @JvmField val pending = ArrayList<String>()
    @JvmField @Volatile var ready = false
    @JvmField val stateFlow = MutableStateFlow<TtsState?>(null)
    @JvmField val enabledFlow = MutableStateFlow(false)
    @JvmField val handler = Handler(Looper.getMainLooper())
    private var utterance = 0

    val enabled: StateFlow<Boolean> get() = enabledFlow
    val queue: MutableList<String> get() = pending
    val queueLock: Any get() = lock
    val textToSpeech: TextToSpeech? get() = tts

    fun setEnabled(on: Boolean) {
        enabledFlow.value = on
        if (on) {
            retryCount = 0
            initEngine()
        } else {
            handler.removeCallbacksAndMessages(null)
            synchronized(lock) { pending.clear() }
            shutdownEngine()
            stateFlow.value = null
        }
    }

    /** Makes the engine unless there is one; TtsInitListener finishes the set-up. */
    fun initEngine() {
        if (tts != null || !enabledFlow.value) return
        ready = false
        tts = TextToSpeech(context.applicationContext, TtsInitListener(this))
    }

    fun shutdownEngine() = shutdown()

    fun shutdown() {
        ready = false
        val engine = tts ?: return
        tts = null
        try {
            engine.stop()
            engine.shutdown()
        } catch (_: Exception) {
        }
    }

    /** Speaks [text] after what is being spoken; while the engine starts it waits. Nothing while speech is off. */
    fun speak(text: String) {
        if (!enabledFlow.value || text.isBlank()) return
        val engine = tts
        if (!ready || engine == null) {
            synchronized(lock) { pending.add(text) }
            if (engine == null) initEngine()
            return
        }
        engine.speak(text, TextToSpeech.QUEUE_ADD, null, "tts-" + utterance++)
    }
}
