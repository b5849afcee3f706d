/*
 * Drives Baidu's event-based speech recognizer and reduces its event stream to three callbacks on
 * a SpeechRecognizerListener. Commands go out as named events through the EventManager created in
 * the constructor, and the engine answers through onEvent on this object. A listener must be set
 * before start, since onEvent calls it without a null check. release must be the final call,
 * because it drops the manager that start, stop and cancel use.
 */
package cn.edu.pellazo.ai_teacher.manager.baiduspeech;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class SpeechRecognizer implements EventListener {
    private Context context;
    private EventManager eventManager;
    private SpeechRecognizerListener speechRecognizerListener;

    public SpeechRecognizer(Context context) {
        this.context=context;
        // Registering this object makes the engine deliver every recognition event to onEvent.
        eventManager = EventManagerFactory.create(context, "asr");
        eventManager.registerListener(this);
    }

    public void setSpeechRecognizerListener(SpeechRecognizerListener speechRecognizerListener) {
        this.speechRecognizerListener = speechRecognizerListener;
    }

    public void start(){
        // LinkedHashMap keeps the parameters in insertion order in the JSON string.
        Map<String, Object> params = new LinkedHashMap<>();
        //设置拾音时对音量大小的回调是否开启
        params.put("accept-audio-volume", false);
        //设置VAD
        params.put("vad","dnn");
        //设置识别模型
        params.put("pid","1536");
        //设置JSON
        String json = new JSONObject(params).toString();
        //发送识别指令
        eventManager.send("asr.start",json,null,0,0);
    }

    public void stop(){
        eventManager.send("asr.stop",null,null,0,0);
    }

    public void cancel(){
        eventManager.send("asr.cancel",null,null,0,0);
    }

    /**
     * Cancels any running session and unregisters before dropping the manager; the null check
     * turns repeated calls into no-ops.
     */
    public void release(){
        if (eventManager!=null){
            eventManager.send("asr.cancel",null,null,0,0);
            eventManager.unregisterListener(this);
            eventManager=null;
        }
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {

        // Events other than ready, partial and finish are ignored.
        if(name.equals("asr.ready")){
            speechRecognizerListener.onReady();
        }else if(name.equals("asr.partial")){
            // 识别结束，结果是final_result
            RecogResult recogResult = RecogResult.parseJson(params);
            String[] result = recogResult.getResultsRecognition();

            // Partial events also arrive for intermediate hypotheses, but only the final one is
            // reported. It carries the first candidate, or null when the candidate list is empty
            // or missing.
            if (recogResult.isFinalResult()) {
                if (result != null && result.length > 0) {
                    speechRecognizerListener.onResult(result[0]);
                }else{
                    speechRecognizerListener.onResult(null);
                }
            }
        }else if(name.equals("asr.finish")){
            speechRecognizerListener.onFinish();
        }

    }
}
