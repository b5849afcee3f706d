/*
 * Wraps Baidu online speech synthesis and a SpeechRecognizer behind one object, so callers can
 * speak text and run recognition. The constructor configures the shared SpeechSynthesizer with
 * credentials from string resources, then authenticates and initialises it in online mode, so
 * speaking works only after construction. The recognition methods forward to the SpeechRecognizer
 * built in the constructor. releaseRecognize must be the last recognition call, because it drops
 * that recognizer's engine.
 */
package cn.edu.pellazo.ai_teacher.manager.baiduspeech;

import android.content.Context;

import cn.edu.pellazo.ai_teacher.R;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

public class SpeechManager {
    private Context context;
    private SpeechSynthesizer speechSynthesizer;
    private SpeechRecognizer speechRecognizer;
    public SpeechManager(Context context) {
        this.context=context;
        speechRecognizer=new SpeechRecognizer(context);
        // getInstance returns a process-wide synthesizer, and BaiduVoiceManager configures the
        // same instance, so constructing either class sets the credentials and speaker for both.
        speechSynthesizer=SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(context);
        // 设置appId，appKey.secretKey
        speechSynthesizer.setAppId(context.getString(R.string.app_id));
        speechSynthesizer.setApiKey(context.getString(R.string.app_key),
                context.getString(R.string.secret_key));
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER,"0");
        speechSynthesizer.auth(TtsMode.ONLINE);
        speechSynthesizer.initTts(TtsMode.ONLINE);


    }

    public void startSpeak(String content,SpeechSynthesizerListener speechSynthesizerListener){
        // The listener is replaced before each speak call, so callbacks for this utterance go to
        // the latest caller's listener.
        speechSynthesizer.setSpeechSynthesizerListener(speechSynthesizerListener);
        speechSynthesizer.speak(content);
    }

    public void stopSpeak(){
        speechSynthesizer.stop();
    }

    public void startRecognize(SpeechRecognizerListener speechRecognizerListener){
        speechRecognizer.setSpeechRecognizerListener(speechRecognizerListener);
        speechRecognizer.start();
    }

    public void stopRecognize(){
        speechRecognizer.stop();
    }

    public void cancelRecognize(){
        speechRecognizer.cancel();
    }

    public void releaseRecognize(){
        speechRecognizer.release();
    }
}
