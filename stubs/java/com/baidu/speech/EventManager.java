package com.baidu.speech;

/**
 * Stand-in for the Baidu speech recognition SDK's com.baidu.speech.EventManager.
 * Commands go in through send ("asr.start", "asr.stop", "asr.cancel"), events come out through the
 * registered EventListeners.
 */
public interface EventManager {

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
