/*
 * Handles the text-to-speech engine's init callback for a TtsManager. On success it configures the
 * engine best-effort with a progress listener, media/speech audio attributes and the first
 * language it accepts, then marks the manager ready and speaks any texts buffered in its pending
 * list. On failure it calls shutdown and, while the enabled flow is true, schedules up to two
 * delayed retries before settling on the ERROR state.
 */
package app.engine;

import android.media.AudioAttributes;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import app.ui.gateway.GatewayScreens;

import callbacks.ResultTask;

import collections.CollectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsManager owner;

    public TtsInitListener(TtsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onInit(int status) {
        TtsManager manager = owner;
        if (status == TextToSpeech.SUCCESS) {
            TextToSpeech ttsLocal = manager.tts;
            if (ttsLocal != null) {
                String defaultEngine = null;
                boolean success;

                // A failure to read the default engine is swallowed; the log line then shows null
                // instead of stopping initialisation.
                try {
                    defaultEngine = ttsLocal.getDefaultEngine();
                    success = true;
                } catch (Throwable e) {
                    success = false;
                }

                Log.i("TtsManager", "init SUCCESS, defaultEngine="
                        + (success ? defaultEngine : null));

                // 安全注册监听，不影响初始化结果
                try {
                    ttsLocal.setOnUtteranceProgressListener(manager.progressListener);
                } catch (Throwable e) {
                }

                // 设置音频属性
                try {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build();
                    ttsLocal.setAudioAttributes(audioAttributes);
                } catch (Throwable e) {
                }

                // 首选中文，失败则回退系统默认
                Locale[] candidates = new Locale[]{
                        Locale.SIMPLIFIED_CHINESE,
                        Locale.CHINESE,
                        Locale.getDefault()
                };
                int langRes;
                boolean languageSet = false;
                for (Locale loc : GatewayScreens.listOfElements(candidates)) {
                    try {
                        langRes = ttsLocal.setLanguage(loc);
                        Log.i("TtsManager", "setLanguage(" + loc + ") -> " + langRes);
                        // A negative setLanguage result means missing data or an unsupported
                        // language, so the loop moves to the next candidate; the first
                        // non-negative result ends the search, and an exception is logged before
                        // moving on.
                        if (langRes < 0) continue;
                        languageSet = true;
                        break;
                    } catch (Exception e) {
                        Log.w("TtsManager", "setLanguage(" + loc + ") 异常: " + e.getMessage());
                    }
                }
                // Reaching this only means no candidate was accepted; initialisation still
                // finishes as a success below.
                if (!languageSet) {
                    Log.w("TtsManager",
                            "\u65e0\u53ef\u7528\u4e2d\u6587\u8bed\u97f3\uff1b\u9000\u56de\u9ed8\u8ba4\u8bed\u8a00\uff0c\u6216\u5f15\u64ce\u7f3a\u5c11\u8bed\u97f3\u6570\u636e");
                }
            }
            // The manager is marked ready even when its tts field was null; resetting retryCount
            // gives a later failure the full two retries again.
            manager.retryCount = 0;
            manager.ready = true;
            manager.stateFlow.setValue(TtsState.READY);
            List<String> buffered;

            // The buffer is copied and cleared under the manager's lock and the texts are spoken
            // after the lock is released, so speak never runs while holding it.
            synchronized (manager.lock) {
                if (manager.pending.isEmpty()) {
                    buffered = Collections.emptyList();
                } else {
                    buffered = CollectionUtils.toList(manager.pending);
                    manager.pending.clear();
                }
            }
            for (String text : buffered) {
                manager.speak(text);
            }

        } else {
            Log.w("TtsManager", "init FAILED status=" + status + ", retry=" + manager.retryCount + "/2");
            manager.shutdown();
            boolean autoEnabled = (Boolean) manager.enabledFlow.getValue();
            // Example: from retryCount 0 the first retry is posted after 500 ms and the second,
            // with retryCount going to 2, after 1000 ms; a third failure finds retryCount at 2 and
            // sets ERROR.
            if (autoEnabled && manager.retryCount < 2) {
                int currentRetry = manager.retryCount;
                manager.retryCount = currentRetry + 1;
                int baseDelay = 500;
                int delayMs = baseDelay * manager.retryCount;
                Handler handler = manager.handler;

                handler.postDelayed(new ResultTask(manager, 15), (long)delayMs);

            } else {
                manager.ready = false;
                manager.stateFlow.setValue(TtsState.ERROR);
            }
        }
    }

}
