package com.baidu.speech;

import android.content.Context;

/**
 * Stand-in for the Baidu speech recognition SDK's com.baidu.speech.EventManagerFactory.
 * Only the "asr" (recognizer) manager exists; see AsrEventManager.
 */
public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new AsrEventManager();
    }
}
