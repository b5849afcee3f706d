package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechSynthesizerListener.
 * Each callback gets the utterance id of the speak call it belongs to.
 */
public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
