/*
 * Drives the chat input bar, which switches between a text field and a hold-to-talk voice panel
 * with a list of hot topics. convertView must run first: it builds the hot-topic adapter, creates
 * the BaiduVoiceManager and wires all click, touch and recognition listeners. Typed text, a
 * hot-topic tap and finished speech all go through sendInput. sendInput echoes the text into
 * IMManager, posts a UserInput event, returns to the text layout and reports the switch to the
 * listener. isVoiceLoad records whether the voice panel is in its recording state, and the three
 * show4 methods are its only writers.
 */
package cn.edu.pellazo.ai_teacher.manager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.VoiceInputHotAdapter;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.event.UserInput;
import cn.edu.pellazo.ai_teacher.manager.speech.BaiduVoiceManager;
import cn.edu.pellazo.ai_teacher.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class InputLayoutManager extends BaseViewManager {
    private Context mContext;
    /**
     * True only in the recording state set by show4LoadVoice; it controls both the live result
     * display and whether releasing the button sends.
     */
    private boolean isVoiceLoad;
    private VoiceInputHotAdapter mInputHotAdapter;
    private BaiduVoiceManager mVoiceManager;
    /**
     * True while the text layout is shown; passed to the layout listener on each switch.
     */
    private boolean isShowEdit;
    private onInputLayoutChangeListener mLayoutChangeListener;

    public interface onInputLayoutChangeListener {
        void change(boolean isShowEdit);
    }
    public InputLayoutManager(Context context) {
        this.mContext = context;
    }

    /**
     * Fills the hot-topic list from Constants.AppAiHotType, which needs the adapter that
     * convertView builds.
     */
    public void setHotType(){
        mInputHotAdapter.setNewData(Constants.AppAiHotType);
    }

    @Override
    public void convertView() {
        RecyclerView hotRecycler = (RecyclerView) getView(R.id.layout_voice_hot_recycler);

        // Starts empty; content arrives later through setHotType.
        mInputHotAdapter = new VoiceInputHotAdapter(R.layout.layout_item_input_hot, new ArrayList<>());
        hotRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        hotRecycler.setAdapter(mInputHotAdapter);

        isShowEdit = true;
        // The order matters: registerListener sets the result listener on the voice manager, so
        // the manager must exist first.
        initManager();
        registerListener();

    }

    private void initManager() {
        //语音管理类
        mVoiceManager = new BaiduVoiceManager(mContext);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void registerListener() {
        // 长按语音按钮时
        getView(R.id.layout_voice_say_tv).setOnTouchListener((view, motionEvent) -> onTouch(motionEvent));
        //键盘取消按钮
        getView(R.id.layout_voice_close).setOnClickListener(view -> {
            // Returns to the text layout. The change listener is called without a null check, so
            // setLayoutChangeListener must run before any of these taps.
            getView(R.id.layout_text_input).setVisibility(View.VISIBLE);
            getView(R.id.layout_voice_input).setVisibility(View.GONE);
            isShowEdit=true;
            mLayoutChangeListener.change(isShowEdit);
        });
        //开启语音连接
        getView(R.id.activity_main_voice_img).setOnClickListener(view -> {
            getView(R.id.layout_text_input).setVisibility(View.GONE);
            getView(R.id.layout_voice_input).setVisibility(View.VISIBLE);
            // Resets the voice panel to its idle prompt before it is shown.
            show4BeforeLoad();
            isShowEdit=false;
            mLayoutChangeListener.change(isShowEdit);
        });
        //底部控制按钮
        getView(R.id.activity_main_tv).setOnClickListener(view -> {
            // Sends the typed text and then empties the field; blank text is dropped by sendInput,
            // but the field is still cleared.
            String input = ((EditText) getView(R.id.activity_main_et)).getText().toString();
            Log.i("content", view.getContext().toString());
            sendInput(input);//发送消息
            ((EditText) getView(R.id.activity_main_et)).setText("");
        });

        mVoiceManager.setResultListener(new BaiduVoiceManager.BaiduVoiceResultListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onResult(String result) {
                // Each result replaces the title only while recording, so results that arrive
                // after a cancel drag or after release leave the prompt alone.
                if (isVoiceLoad) {
                    ((TextView) getView(R.id.layout_voice_title_tv)).setText(result);
                }
            }

            @Override
            public void onFinish() {

            }
        });

        // A hot-topic tap sends that topic's text directly.
        mInputHotAdapter.setOnItemClickListener((adapter, view, position) -> sendInput(mInputHotAdapter.getItem(position)));
    }

    /**
     * Press starts recording. Dragging above the button's top edge switches to cancel. Release
     * sends the recognised text if still recording, otherwise cancels. A parent that takes over the
     * gesture sends CANCEL instead of UP, which cancels too. Returns true so MOVE and UP events keep
     * arriving after DOWN.
     */
    private boolean onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Recognition starts on press, and the title is cleared so only text from this
                // press can be sent on release.
                mVoiceManager.start();
                ((TextView) getView(R.id.layout_voice_title_tv)).setText("");
                show4LoadVoice();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The title is read before show4BeforeLoad resets it to the prompt. If no result
                // arrived, the title is still empty and sendInput drops it.
                if (isVoiceLoad) {
                    mVoiceManager.stop();
                    sendInput(((TextView) getView(R.id.layout_voice_title_tv)).getText().toString());
                } else {
                    mVoiceManager.cancel();
                }
                show4BeforeLoad();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                mVoiceManager.cancel();
                show4BeforeLoad();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // getY is relative to the button, so a negative value means the finger is above
                // its top edge; moving back down returns to recording.
                if (motionEvent.getY() > 0) {
                    show4LoadVoice();
                } else {
                    show4Cancel();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    public void sendInput(String input) {
        // Input must not be null, since it is trimmed here; whitespace-only input does nothing at
        // all, with no message, event or layout change.
        if (!TextUtils.isEmpty(input.trim())) {
            Log.e("Input: ", input);
            //IM反映数据发送
            IMManager.getInstance().send(input, BaseIMEntity.IM_TYPE_USER_INPUT);

            // The event is posted after the row has been added to the chat list.
            UserInput userInput = new UserInput(input);
            EventBus.getDefault().post(userInput);
            getView(R.id.layout_text_input).setVisibility(View.VISIBLE);
            getView(R.id.layout_voice_input).setVisibility(View.GONE);
            isShowEdit=true;
            mLayoutChangeListener.change(isShowEdit);
        }
    }

    /**
     * Cancel state: isVoiceLoad is false and only the cancel group is visible. Each show4 method
     * leaves exactly one of the three groups visible.
     */
    private void show4Cancel() {
        isVoiceLoad = false;

        getView(R.id.layout_voice_input_top_group).setVisibility(View.GONE);
        getView(R.id.layout_voice_cancel_group).setVisibility(View.VISIBLE);
        getView(R.id.layout_voice_loading_group).setVisibility(View.GONE);


        ((TextView) getView(R.id.layout_voice_say_tv)).setText(mContext.getString(R.string.stop_voice));
    }

    private void show4BeforeLoad() {
        isVoiceLoad = false;

        getView(R.id.layout_voice_input_top_group).setVisibility(View.VISIBLE);
        getView(R.id.layout_voice_cancel_group).setVisibility(View.GONE);
        getView(R.id.layout_voice_loading_group).setVisibility(View.GONE);

        ((TextView) getView(R.id.layout_voice_say_tv)).setText(mContext.getString(R.string.start_voice));
        ((TextView) getView(R.id.layout_voice_title_tv)).setText(mContext.getString(R.string.show_your_question));
    }

    private void show4LoadVoice() {
        isVoiceLoad = true;

        getView(R.id.layout_voice_input_top_group).setVisibility(View.GONE);
        getView(R.id.layout_voice_cancel_group).setVisibility(View.GONE);
        getView(R.id.layout_voice_loading_group).setVisibility(View.VISIBLE);

        ((TextView) getView(R.id.layout_voice_say_tv)).setText(mContext.getString(R.string.stop_voice));

    }

    public boolean isShowEdit() {
        return isShowEdit;
    }

    public void setLayoutChangeListener(onInputLayoutChangeListener layoutChangeListener){
        mLayoutChangeListener=layoutChangeListener;
    }

    /**
     * Call this when the screen goes away; only another convertView creates a new voice manager.
     */
    public void releaseVoiceManager() {
        mVoiceManager.release();
    }
}
