/*
 * Renders a consult reply whose stored content is a JSON object with a "message" string and a
 * "message_json" map, and turns chosen phrases of the message into links. Each recognised key in
 * message_json adds spans over matching text: related_cases and new_question resend the phrase as
 * user input, case_ids open CaseInfoActivity, and method_name links method names to
 * MethodActivity. A method_name key also shows a feedback row whose message_useful and
 * message_no_useful buttons call changeSave. changeSave posts the feedback and records the choice
 * in the shared AiTeacherApplication.mMapLike, keyed by the item's create time, which later binds
 * read back to restore the icons.
 */
package cn.edu.pellazo.ai_teacher.adapter.showmessage;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.SavesimiliarityEntitiy;
import cn.edu.pellazo.ai_teacher.entity.event.UserInput;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.SolrService;
import cn.edu.pellazo.ai_teacher.ui.activity.MainActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.content.CaseInfoActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.content.MethodActivity;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowConsultMessage {

    public static void showDialogue(BaseViewHolder helper, BaseIMEntity item, Context mContext) {
        ((TextView) helper.getView(R.id.item_ai_content)).setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String content = item.getContent();
        try {
            JSONObject json = new JSONObject(content);
            String message = json.getString("message");
            // Spans are placed on builder using offsets found in message. This works because
            // message is the builder's whole text, so both share the same indices.
            builder.append(message);
            JSONObject message_json = json.getJSONObject("message_json");
            Iterator<String> keys = message_json.keys();  //获取所有的key值
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys other than the four handled below are ignored.
                if (key.equals("related_cases")) {
                    String rc = message_json.getString(key);
                    // indexOf links only the first occurrence of the phrase. For example, with
                    // message "see X or X" and related_cases "X", only characters 4 to 5 become a
                    // link.
                    int start = message.indexOf(rc);
                    builder.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View view) {
                            long createTime = item.getCreateTime();
                            // Links on messages created before MainActivity.lastTime do nothing,
                            // so only items created at or after that time can resend their phrase.
                            if (createTime >= MainActivity.lastTime) {
                                IMManager.getInstance().send(rc, BaseIMEntity.IM_TYPE_USER_INPUT);
                                UserInput userInput = new UserInput(rc);
                                // The phrase is added to the chat through IMManager.send and is
                                // also posted as a UserInput event for any subscriber.
                                EventBus.getDefault().post(userInput);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(mContext.getResources().getColor(R.color.text_blue));
                        }
                    }, start, start + rc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (key.equals("new_question")) {
                    String nq = message_json.getString(key);
                    int start = message.indexOf(nq);
                    builder.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View view) {
                            long createTime = item.getCreateTime();
                            if (createTime >= MainActivity.lastTime) {
                                IMManager.getInstance().send(nq, BaseIMEntity.IM_TYPE_USER_INPUT);
                                UserInput userInput = new UserInput(nq);
                                EventBus.getDefault().post(userInput);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(mContext.getResources().getColor(R.color.text_blue));
                        }
                    }, start, start + nq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Every id in the array gets a link at its first occurrence in message. A tap
                // shows the id as a toast and then opens its case page.
                if (key.equals("case_ids")) {
                    JSONArray case_ids = message_json.getJSONArray(key);

                    for (int i = 0; i < case_ids.length(); i++) {
                        String id = case_ids.getString(i);
                        int start = message.indexOf(id);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                ToastUtil.getInstance().showToast(id);
                                CaseInfoActivity.startActivity(mContext, id);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(mContext.getResources().getColor(R.color.text_blue));
                            }
                        }, start, start + id.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                if (key.equals("method_name")) {
                    // The feedback row is only made visible for replies that list method names.
                    RelativeLayout feedback = helper.getView(R.id.message_feedback);
                    feedback.setVisibility(View.VISIBLE);
                    ImageView imageView2 = helper.getView(R.id.imageView2);
                    ImageView imageView3 = helper.getView(R.id.imageView3);

                    LinearLayout useful = helper.getView(R.id.message_useful);

                    // mMapLike is created lazily both here and in changeSave, so either one can
                    // run first.
                    if (AiTeacherApplication.mMapLike == null) {
                        AiTeacherApplication.mMapLike = new HashMap<>();
                    }

                    // A non-empty stored value for this item's create time means feedback was
                    // already sent, and it picks which icon pair is shown. With no entry, the
                    // layout's own icons stay.
                    if (AiTeacherApplication.mMapLike.get("" + item.getCreateTime()) != null && !AiTeacherApplication.mMapLike.get("" + item.getCreateTime()).equals("")) {
                        if (AiTeacherApplication.mMapLike.get("" + item.getCreateTime()) == "1") {
                            imageView2.setBackground(mContext.getResources().getDrawable(R.drawable.ic_zan_ed));
                            imageView3.setBackground(mContext.getResources().getDrawable(R.drawable.ic_fandui_un));
                        } else {
                            imageView3.setBackground(mContext.getResources().getDrawable(R.drawable.ic_fandui_ed));
                            imageView2.setBackground(mContext.getResources().getDrawable(R.drawable.ic_zan_un));
                        }
                    }

                    useful.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The useful button passes imageView2 first and the not-useful button
                            // passes imageView3 first, so changeSave's first image parameter is
                            // always the tapped icon and its second is the other one.
                            changeSave("1", message, imageView2, imageView3, mContext, item.getCreateTime() + "");
                        }
                    });

                    LinearLayout no_useful = helper.getView(R.id.message_no_useful);
                    no_useful.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeSave("2", message, imageView3, imageView2, mContext, item.getCreateTime() + "");
                        }
                    });

                    // The method list is read after both buttons are wired, so a malformed
                    // method_name value still leaves the feedback row active.
                    JSONArray methods = message_json.getJSONArray(key);
                    for (int i = 0; i < methods.length(); i++) {
                        String method = methods.getString(i);
                        // Each method name is matched as literal text, so every occurrence in
                        // message is linked, and the span length method.length() is the matched
                        // text's length.
                        Pattern pattern = Pattern.compile(Pattern.quote(method));
                        Matcher matcher = pattern.matcher(message);
                        // find() walks matches left to right without overlap. For example, "AA" in
                        // "AAA" is linked once, at 0 to 2.
                        while (matcher.find()) {
                            int start = matcher.start();
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    MethodActivity.startActivity(mContext, method);
                                    if (AiTeacherApplication.mMapMethod == null) {
                                        AiTeacherApplication.mMapMethod = new HashMap<>();
                                    }
                                    // The tapped name is stored in the shared mMapMethod, which
                                    // updateDrawState checks. Once any link for a name is opened,
                                    // every link with that name is drawn in link_after_click on
                                    // redraw, across all messages.
                                    AiTeacherApplication.mMapMethod.put(method,method);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    if (AiTeacherApplication.mMapMethod != null && AiTeacherApplication.mMapMethod.get(method) != null) {
                                        ds.setColor(mContext.getResources().getColor(R.color.link_after_click));
                                    } else {
                                        ds.setColor(mContext.getResources().getColor(R.color.text_blue));
                                    }
                                }
                            }, start, start + method.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error is only logged. Spans added before it stay, and the text is still
            // set below, so an error before message is read leaves the view empty.
            e.printStackTrace();
        }
        ((TextView) helper.getView(R.id.item_ai_content)).setText(builder);
    }

    /**
     * Posts one solution-feedback record for the current user through the AI API's SolrService,
     * with value "1" from the useful button or "2" from the not-useful button, and the reply text
     * as solution_info. The call is asynchronous. Icons change and the choice is stored only after
     * a successful response, so a failed or non-2xx request keeps the previous state and shows the
     * network error toast.
     */
    private static void changeSave(String value, String message, ImageView imageView2, ImageView imageView3, Context mContext, String time) {
        SavesimiliarityEntitiy savesimiliarityEntitiy = new SavesimiliarityEntitiy();
        savesimiliarityEntitiy.setUser_id(UserPrefs.getInstance().getCurrentUser().getId());
        savesimiliarityEntitiy.setFeedback_value(value);
        savesimiliarityEntitiy.setUser_input("1");
        savesimiliarityEntitiy.setSolution_info(message);
        Call<ResponseBody> call = RetrofitClient.createAIApi(SolrService.class).PostSavesolutionfeedback(savesimiliarityEntitiy);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Value "1" sets the first image to ic_zan_ed and the second to ic_fandui_un.
                    // Any other value sets the first image to ic_fandui_ed and the second to
                    // ic_zan_un, which fits the swapped arguments from the not-useful button.
                    if (value.equals("1")) {
                        imageView2.setBackground(mContext.getResources().getDrawable(R.drawable.ic_zan_ed));
                        imageView3.setBackground(mContext.getResources().getDrawable(R.drawable.ic_fandui_un));
                    } else {
                        imageView2.setBackground(mContext.getResources().getDrawable(R.drawable.ic_fandui_ed));
                        imageView3.setBackground(mContext.getResources().getDrawable(R.drawable.ic_zan_un));
                    }
                    if (AiTeacherApplication.mMapLike == null) {
                        AiTeacherApplication.mMapLike = new HashMap<>();
                    }
                    // Saving under the create-time key is what lets showDialogue restore the icons
                    // when this message is bound again.
                    AiTeacherApplication.mMapLike.put(time, value);
                    ToastUtil.getInstance().showToast("感谢您的反馈!");
                } else {
                    ToastUtil.getInstance().showToast(R.string.net_request_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.getInstance().showToast(R.string.net_request_error);
            }
        });
    }
}
