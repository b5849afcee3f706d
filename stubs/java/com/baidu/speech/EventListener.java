package com.baidu.speech;

/**
 * Stand-in for the Baidu speech recognition SDK's com.baidu.speech.EventListener.
 * Receives the recognizer's events (asr.ready, asr.partial, asr.finish, ...).
 */
public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}
