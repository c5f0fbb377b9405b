/*
 * Utterance progress callbacks that ignore start and completion and only log failures under the
 * TtsManager tag, adding the error code when the two-argument form is called.
 */
package app.engine;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

public final class TtsProgressListener extends UtteranceProgressListener {

    @Override
    public final void onStart(String utteranceId) {
    }

    @Override
    public final void onDone(String utteranceId) {
    }

    @Override
    public final void onError(String utteranceId) {
        Log.w("TtsManager", "utterance onError: " + utteranceId);
    }

    @Override
    public final void onError(String utteranceId, int errorCode) {
        Log.w("TtsManager", "utterance onError: " + utteranceId + ", code=" + errorCode);
    }
}
