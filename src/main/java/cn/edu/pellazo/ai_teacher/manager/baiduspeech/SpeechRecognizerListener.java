/*
 * Callbacks that SpeechRecognizer makes when the engine is ready, when final text is recognised
 * (possibly null), and when the session ends.
 */
package cn.edu.pellazo.ai_teacher.manager.baiduspeech;

public interface SpeechRecognizerListener {

    void onReady();

    void onResult(String result);

    void onFinish();
}
