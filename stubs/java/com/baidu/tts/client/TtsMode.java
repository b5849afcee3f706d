package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS SDK's com.baidu.tts.client.TtsMode (synthesis mode).
 */
public enum TtsMode {
    ONLINE, MIX, OFFLINE
}
