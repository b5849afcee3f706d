package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechError. Only used as a type in
 * SpeechSynthesizerListener.onError; the stand-in synthesizer never fails.
 */
public class SpeechError {
}
