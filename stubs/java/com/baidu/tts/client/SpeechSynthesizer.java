package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechSynthesizer (online speech
 * synthesis). There is no speaker and no cloud service: speak logs the text (tag "SpeechSynthesizer")
 * and reports onSynthesizeStart, onSpeechStart and onSpeechFinish to the listener on the main thread.
 * The int results are the SDK's: 0 means ok.
 */
public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";
    public static final String PARAM_SPEAKER = "spk";

    private static SpeechSynthesizer instance;

    private SpeechSynthesizerListener listener;
    private Handler handler;
    private int nextUtteranceId;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public void auth(TtsMode mode) {
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    /**
     * null is accepted: speaking then reports nothing.
     */
    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    public synchronized int speak(String text) {
        final String utteranceId = String.valueOf(nextUtteranceId++);
        Log.i(TAG, "speak(" + utteranceId + "): " + text);
        // 回调给 speak 时设置的 listener
        final SpeechSynthesizerListener l = listener;
        if (l != null) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    l.onSynthesizeStart(utteranceId);
                    l.onSpeechStart(utteranceId);
                    l.onSpeechFinish(utteranceId);
                }
            });
        }
        return 0;
    }

    /**
     * Stops speaking: callbacks not yet delivered are dropped.
     */
    public synchronized int stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        return 0;
    }

    private Handler mainHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
