package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu speech recognition SDK's "asr" event manager (what
 * EventManagerFactory.create(context, "asr") returns). There is no microphone and no cloud service:
 * what the user "says" is the system property speech.input, read at each asr.start.
 * <p>
 * Events go to the listeners on the main thread, in this order:
 * asr.start: asr.ready, then asr.partial (partial_result) for a prefix of the text and for the whole
 * text. The session then ends with asr.partial (final_result) + asr.finish {"error":0}; with no text
 * it ends with only asr.finish {"error":7,...}.
 * When the start params have "vad" the session ends by itself (at once, or after NO_SPEECH_TIMEOUT_MS
 * when nothing was said); without it the session waits for asr.stop, as with hold-to-talk.
 * asr.stop ends a running session now. asr.cancel drops every event not yet delivered.
 */
class AsrEventManager implements EventManager {

    /** The system property holding the text the user "says". */
    static final String INPUT_PROPERTY = "speech.input";
    /** 没说话时, vad 过多久结束识别 */
    static final long NO_SPEECH_TIMEOUT_MS = 3000;

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Ends the running session (final result + asr.finish); null when no session is running. */
    private Runnable pendingEnd;

    @Override
    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        switch (name) {
            case "asr.start":
                start(params);
                break;
            case "asr.stop":
                stop();
                break;
            case "asr.cancel":
                cancel();
                break;
        }
    }

    private void start(String params) {
        boolean vad = false;
        if (!TextUtils.isEmpty(params)) {
            try {
                vad = new JSONObject(params).has("vad");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 上一次还没结束的识别被这次替换
        if (pendingEnd != null) {
            handler.removeCallbacks(pendingEnd);
        }
        final String text = System.getProperty(INPUT_PROPERTY);

        post("asr.ready", "{}");
        if (!TextUtils.isEmpty(text)) {
            int count = text.codePointCount(0, text.length());
            String prefix = text.substring(0, text.offsetByCodePoints(0, (count + 1) / 2));
            if (prefix.length() < text.length()) {
                post("asr.partial", resultJson(prefix, "partial_result"));
            }
            post("asr.partial", resultJson(text, "partial_result"));
        }

        final Runnable end = new Runnable() {
            @Override
            public void run() {
                if (pendingEnd == this) {
                    pendingEnd = null;
                }
                if (TextUtils.isEmpty(text)) {
                    dispatch("asr.finish", "{\"error\":7,\"desc\":\"No recognition result match\"}");
                } else {
                    dispatch("asr.partial", resultJson(text, "final_result"));
                    dispatch("asr.finish", "{\"error\":0}");
                }
            }
        };
        pendingEnd = end;
        if (vad) {
            handler.postDelayed(end, TextUtils.isEmpty(text) ? NO_SPEECH_TIMEOUT_MS : 0);
        }
    }

    private void stop() {
        Runnable end = pendingEnd;
        if (end != null) {
            handler.removeCallbacks(end);
            handler.post(end);
        }
    }

    private void cancel() {
        handler.removeCallbacksAndMessages(null);
        pendingEnd = null;
    }

    private void post(final String name, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(name, params);
            }
        });
    }

    private void dispatch(String name, String params) {
        for (EventListener listener : listeners) {
            listener.onEvent(name, params, null, 0, 0);
        }
    }

    /**
     * e.g. {"results_recognition":["你好"],"result_type":"final_result","best_result":"你好",
     * "origin_result":{"err_no":0,"result":{"word":["你好"]}},"error":0}
     */
    private static String resultJson(String text, String resultType) {
        try {
            JSONObject origin = new JSONObject();
            origin.put("err_no", 0);
            origin.put("result", new JSONObject().put("word", new JSONArray().put(text)));

            JSONObject json = new JSONObject();
            json.put("results_recognition", new JSONArray().put(text));
            json.put("result_type", resultType);
            json.put("best_result", text);
            json.put("origin_result", origin);
            json.put("error", 0);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
