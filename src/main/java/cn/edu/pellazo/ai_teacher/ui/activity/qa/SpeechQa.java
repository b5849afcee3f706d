/*
 * A voice question-and-answer screen. It speaks a prompt on creation and listens for speech while
 * resumed. Each recognized sentence is shown, sent to a QA web service with the current user's id,
 * and the returned answer is shown and spoken; when speaking ends, listening starts again. The
 * recognizer, synthesizer and lifecycle callbacks share can_restart_recognizer, which decides
 * whether a finished recognition session immediately starts a new one. onPause cancels recognition
 * and speech, and onResume starts listening again.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.qa;

import android.content.Context;
import android.content.Intent;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.manager.baiduspeech.SpeechManager;
import cn.edu.pellazo.ai_teacher.manager.baiduspeech.SpeechRecognizerListener;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.QaLjfService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpeechQa extends BaseActivity {

    @BindView(R.id.qa_text)
    TextView qaText;

    private SpeechManager speechManager;
    private SpeechRecognizerListener recognizerListener;
    private SpeechSynthesizerListener synthesizerListener;
    /**
     * When true, the recognizer's onFinish starts another session. It is set false once a result
     * arrives, so listening pauses while an answer is pending, and in onPause. It is set true
     * again when speaking ends or fails, when a reply can't be parsed, and in onResume.
     */
    private boolean can_restart_recognizer = true;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_speech_qa;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SpeechQa.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speechManager = new SpeechManager(this);
        // synthesizerListener is not built yet at this point, so the prompt is given null and its
        // end does not start listening; recognition starts from onResume.
        speechManager.startSpeak(getString(R.string.qa_tip), null);
        recognizerListener = new SpeechRecognizerListener() {
            @Override
            public void onResult(String result) {
                // Cleared before the request so that this session's onFinish does not start
                // listening over the pending answer.
                can_restart_recognizer = false;
                qaText.setText(result);
                // The call runs asynchronously, and the callbacks below decide what happens next.
                RetrofitClient.createQaLjfApi(QaLjfService.class)
                        .newQuestion(result, UserPrefs.getInstance().getCurrentUser().getId())
                        .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // On a failed response the flag stays false and nothing restarts
                        // recognition until the next onResume; an unparsable one listens again.
                        if(response.isSuccessful()){
                            try {
                                // The body is read as a JSON object and its "QA_ans" string is
                                // taken; bad JSON or a missing key throws into the catch below.
                                JSONObject jsonObject = new JSONObject(new String(response.body().bytes()));
                                String answer = jsonObject.getString("QA_ans");
                                // The answer's bytes, taken in the platform default charset, are
                                // decoded again as UTF-8; where the default is UTF-8 the text
                                // comes out unchanged.
                                String answ = new String(answer.getBytes(), "UTF-8");
                                qaText.setText(answ);
                                // Spoken only while the screen shows; onResume listens again.
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                                    speechManager.startSpeak(answ, synthesizerListener);
                            } catch (Exception e){
                                e.printStackTrace();
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                    can_restart_recognizer = true;
                                    speechManager.startRecognize(recognizerListener);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only shows a toast; the flag stays false, so listening
                        // resumes only at the next onResume.
                        ToastUtil.getInstance().showToast(getString(R.string.network_error));
                    }
                });
            }

            @Override
            public void onReady() {

            }

            @Override
            public void onFinish() {
                // Only a session that ended without a usable result restarts here; after a result,
                // the answer path restarts listening.
                if(can_restart_recognizer) {
                    speechManager.startRecognize(recognizerListener);
                }
            }
        };

        synthesizerListener = new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {

            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

            }

            @Override
            public void onSynthesizeFinish(String s) {

            }

            @Override
            public void onSpeechStart(String s) {

            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {

            }

            @Override
            public void onSpeechFinish(String s) {
                // The answer has been spoken, so the next question can be heard.
                can_restart_recognizer = true;
                speechManager.startRecognize(recognizerListener);
            }

            @Override
            public void onError(String s, SpeechError speechError) {
                // Speaking failed: listen for the next question all the same.
                can_restart_recognizer = true;
                speechManager.startRecognize(recognizerListener);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabled so that the restart chain in onFinish runs again after a pause.
        can_restart_recognizer = true;
        speechManager.startRecognize(recognizerListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first so that cancelling does not trigger a restart through onFinish.
        can_restart_recognizer = false;
        speechManager.cancelRecognize();
        speechManager.stopSpeak();
    }
}
