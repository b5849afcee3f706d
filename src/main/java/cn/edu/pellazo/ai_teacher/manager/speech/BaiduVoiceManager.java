/*
 * Combines Baidu speech recognition and online synthesis in one object, and asks for the runtime
 * permissions they need. The constructor registers this object as the recognizer's event listener
 * and requests any missing permissions from the Context. Because of a cast, that Context must be
 * an Activity whenever a permission is missing. It then configures the shared SpeechSynthesizer
 * with credentials from string resources. The recognition methods send command events, and onEvent
 * turns engine events into BaiduVoiceResultListener calls, so a result listener must be set before
 * recognition starts.
 */
package cn.edu.pellazo.ai_teacher.manager.speech;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaiduVoiceEntity;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaiduVoiceManager implements EventListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private Context mContext;
    private EventManager mArs;
    private BaiduVoiceResultListener mResultListener;
    private SpeechSynthesizer speechSynthesizer;

    public void setResultListener(BaiduVoiceResultListener resultListener) {
        mResultListener = resultListener;
    }

    public BaiduVoiceManager(Context context) {
        this.mContext = context;
        //创建EventManager对象
        mArs = EventManagerFactory.create(this.mContext, "asr");
        mArs.registerListener(this);
        //初始化权限
        initPermission();
        // This is the same instance SpeechManager uses, so constructing either class reconfigures
        // it for both.
        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(context);
        // 设置appId，appKey.secretKey
        speechSynthesizer.setAppId(context.getString(R.string.app_id));
        speechSynthesizer.setApiKey(context.getString(R.string.app_key),
                context.getString(R.string.secret_key));
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER,"0");
        speechSynthesizer.auth(TtsMode.ONLINE);
        speechSynthesizer.initTts(TtsMode.ONLINE);

    }
    /**
     * Speaks with whatever synthesizer listener was last set on the shared instance, since this
     * class sets none.
     */
    public void speak(String content){
        speechSynthesizer.speak(content);
    }
    public interface BaiduVoiceResultListener {

        void onResult(String result);

        void onFinish();

        void onReady();
    }

    /**
     * Collects only the permissions not yet granted and requests them in one call with request
     * code 123. When all are already granted, no request is made.
     */
    private void initPermission() {
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> toApplyList = new ArrayList<>();

        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, perm) != PackageManager.PERMISSION_GRANTED) {
                toApplyList.add(perm);
                //进入到这里代表没有权限.
            }
        }
        // The array is sized to the list, so toArray fills it in place rather than allocating a
        // new one.
        String[] tmpList = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) mContext, toApplyList.toArray(tmpList), 123);
        }
    }


    /**
     * 启动百度语音
     */
    public void start() {
        //发送开始事件
        Map<String, Object> params = new LinkedHashMap<>();
        // Unlike SpeechRecognizer.start, this sets decoder to 0 instead of vad and pid. onEvent
        // also reports every partial hypothesis, not only the final one.
        String event = "asr.start";
        //设置拾音时对音量大小的回调是否开启
        params.put("accept-audio-volume", false);
        // 识别解码器
        params.put("decoder", 0);
        //设置JSON
        String json = new JSONObject(params).toString();
        mArs.send(event, json, null, 0, 0);
    }

    /**
     * 停止百度语音
     */
    public void stop() {
        mArs.send("asr.stop", null, null, 0, 0);
    }

    public void stopspeak(){speechSynthesizer.stop();}

    /**
     * 取消百度语音
     */
    public void cancel() {
        mArs.send("asr.cancel", null, null, 0, 0);
    }

    public void release() {
        // Unlike SpeechRecognizer.release, this only cancels, sending an empty JSON object. The
        // listener stays registered and the manager can still be used.
        mArs.send("asr.cancel", "{}", null, 0, 0);
    }

    /**
     * 事件回调
     *
     * @param name 事件名称，用以区分回调事件类型。
     * @param params 回参对应的JSON字符串
     * @param data 二进制数据
     * @param offset 本次回调二进制数据对应data参数的下标偏移位置
     * @param length 本次回调二进制数据data中的数据长度
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        switch (name) {
            // Each partial event with non-empty params is parsed with Gson and its best_result is
            // passed on, so the listener may receive many intermediate results per utterance.
            case "asr.partial"://识别结果
                if(!TextUtils.isEmpty(params)) {
                    BaiduVoiceEntity entity = new Gson().fromJson(params, BaiduVoiceEntity.class);
                    mResultListener.onResult(entity.getBest_result());
                }
                break;
            case "asr.ready"://准备就绪，可以开始说话
                mResultListener.onReady();
                break;
            case "asr.finish"://识别结束
                mResultListener.onFinish();
                break;
        }
    }

    /**
     * The permission outcome is not acted on here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }
}
