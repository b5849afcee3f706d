/*
 * Renders a chat reply that lists related cases. It parses the item's content as JSON and turns
 * each case title inside the message into a bulleted, tappable link that opens CaseInfoActivity
 * with the matching case id. It also shows useful and not-useful buttons. Feedback clicks go
 * through changeSave, which posts the choice to SolrService. Only on a successful response does
 * changeSave repaint the icons and record the value in AiTeacherApplication.mMapLike under the
 * item's creation time. show reads that same map to restore the icons when the row is bound again.
 * Tapped titles are remembered in mMapMethod so their links can be recolored.
 */
package cn.edu.pellazo.ai_teacher.adapter.showmessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.SavesimiliarityEntitiy;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.SolrService;
import cn.edu.pellazo.ai_teacher.ui.activity.content.CaseInfoActivity;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowRelateCase {
    /**
     * Expects content to be a JSON object with a string "message" and an object "message_json".
     * That object holds the parallel arrays "case_titles" and "case_ids", where id i belongs to
     * title i.
     */
    public static void show(BaseViewHolder helper,
                            final BaseIMEntity item, final Context context) {
        TextView textView = helper.getView(R.id.item_ai_content);
        // LinkMovementMethod is what makes the ClickableSpans below respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        helper.getView(R.id.message_feedback).setVisibility(View.VISIBLE);
        final ImageView imageView2=(ImageView)helper.getView(R.id.imageView2);
        final ImageView imageView3=(ImageView)helper.getView(R.id.imageView3);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String content = item.getContent();
        // Holds the message exactly as received, before trimming and bulleting, so feedback sends
        // the untouched text.
        final String similarCase;
        try {
            JSONObject json = new JSONObject(content);
            String message =  json.getString("message");
            similarCase=message;
            JSONObject message_json = json.getJSONObject("message_json");
            final JSONArray titles = message_json.getJSONArray("case_titles");
            final JSONArray ids = message_json.getJSONArray("case_ids");

            if(AiTeacherApplication.mMapLike==null){
                AiTeacherApplication.mMapLike=new HashMap<>();
            }
            // Restores the feedback state that changeSave saved for this creation time. With no
            // stored value, the icons keep whatever the layout or an earlier bind set.
            if (AiTeacherApplication.mMapLike.get(""+item.getCreateTime())!=null&&!AiTeacherApplication.mMapLike.get(""+item.getCreateTime()).equals("")) {
                if (AiTeacherApplication.mMapLike.get(""+item.getCreateTime()) == "1") {
                    imageView2.setBackground(context.getResources().getDrawable(R.drawable.ic_zan_ed));
                    imageView3.setBackground(context.getResources().getDrawable(R.drawable.ic_fandui_un));
                } else {
                    imageView3.setBackground(context.getResources().getDrawable(R.drawable.ic_fandui_ed));
                    imageView2.setBackground(context.getResources().getDrawable(R.drawable.ic_zan_un));
                }
            }


            ((LinearLayout)helper.getView(R.id.message_useful)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeSave("1",similarCase,imageView2,imageView3,context,item.getCreateTime()+"");
                }
            });
            ((LinearLayout)helper.getView(R.id.message_no_useful)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two icons are passed in swapped order here. As a result, changeSave with
                    // value 0 marks imageView3 as the chosen dislike and clears imageView2.
                    changeSave("0",similarCase,imageView3,imageView2,context,item.getCreateTime()+"");
                }
            });

            // Drops a single trailing full-width period and removes every full-width semicolon. An
            // empty message makes charAt throw; the catch below absorbs this and the text view
            // ends up empty.
            if (message.charAt(message.length() - 1) == '。') {
                message = message.substring(0, message.length() - 1);
            }
            message = message.replace("；", "");

            // Titles are de-duplicated before bulleting because replace hits every occurrence.
            // With titles [A, A], the first pass turns "A" into "\n• A" and a second pass would
            // make it "\n• \n• A".
            List<String> no_repeat_titles=new ArrayList<>();
            for (int i = 0; i < titles.length(); i++) {
                if(no_repeat_titles.contains(titles.getString(i))){
                    continue;
                }
                no_repeat_titles.add(titles.getString(i));
            }

            for (int i = 0; i < no_repeat_titles.size(); i++) {
                // Every occurrence of a title gets "\n• " in front of it. For example, "见A和B" with
                // titles [A, B] becomes "见\n• A和\n• B". The title is matched as plain text.
                message = message.replace(no_repeat_titles.get(i), "\n• " +
                        no_repeat_titles.get(i));
            }

            builder.append(message);

            // Spans are placed on the bulleted text. index moves past each match, so a repeated
            // title links its next occurrence. Example: in "见\n• A和\n• B", title A starts at 4 and
            // index becomes 5, then B is searched from 5 and found at 9.
            int index = 0;
            for (int i = 0; i < titles.length(); i++) {
                final String title = titles.getString(i);
                final String id = ids.getString(i);
                // If a title is not in the text, start is -1 and setSpan throws. The loop then
                // ends in the catch, and builder keeps the text plus only the spans set so far.
                int start = message.indexOf(title, index);
                index = start + title.length();
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        CaseInfoActivity.startActivity(context, id);
                        // mMapMethod is used as a set of tapped titles, with each title as both
                        // key and value. It is shared by every row, so a tap recolors the same
                        // title in other rows once they are redrawn.
                        if(AiTeacherApplication.mMapMethod==null){
                            AiTeacherApplication.mMapMethod=new HashMap<>();
                        }
                        AiTeacherApplication.mMapMethod.put(title,title);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); //去除超链接的下划线
                        // Tapped titles get link_after_click; all others get text_blue.
                        if(AiTeacherApplication.mMapMethod!=null&&AiTeacherApplication.mMapMethod.get(title)!=null){
                            ds.setColor(context.getResources().getColor(R.color.link_after_click));
                        }else{
                            ds.setColor(context.getResources().getColor(R.color.text_blue));
                        }
                    }

                }, start, start + title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch(Exception e) {
            // Any parse or span failure lands here. The text view still receives whatever builder
            // holds, which may be empty.
            e.printStackTrace();
        }

        textView.setText(builder);
    }
    /**
     * value is "1" for useful and "0" for not useful. imageView is the button pressed and
     * cancelImageView is the other one. time is the item's creation time as a string and becomes
     * the mMapLike key.
     */
    private static void changeSave(final String value, String similarCase, final ImageView imageView, final ImageView cancelImageView, final Context context ,final String time) {
        SavesimiliarityEntitiy savesimiliarityEntitiy=new SavesimiliarityEntitiy();
        // Requires a current user in UserPrefs. The request carries the user id, the feedback
        // value, a fixed user_input of "1" and the raw message.
        savesimiliarityEntitiy.setUser_id(UserPrefs.getInstance().getCurrentUser().getId());
        savesimiliarityEntitiy.setFeedback_value(value);
        savesimiliarityEntitiy.setUser_input("1");
        savesimiliarityEntitiy.setSimiliarity_case(similarCase);
        // enqueue runs the request asynchronously, and all UI changes happen in the callbacks.
        // Nothing changes on screen until the server answers.
        RetrofitClient.createAIApi(SolrService.class).PostSavesimiliarityfeedback(savesimiliarityEntitiy).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx status repaints the icons and stores the value. Any other status, or
                // a transport failure, shows the network error toast and leaves the icons and map
                // untouched.
                if(response.isSuccessful()){
                    if(value.equals("1")) {
                        imageView.setBackground(context.getResources().getDrawable(R.drawable.ic_zan_ed));
                        cancelImageView.setBackground(context.getResources().getDrawable(R.drawable.ic_fandui_un));
                    }else{
                        imageView.setBackground(context.getResources().getDrawable(R.drawable.ic_fandui_ed));
                        cancelImageView.setBackground(context.getResources().getDrawable(R.drawable.ic_zan_un));
                    }
                    if(AiTeacherApplication.mMapLike==null){
                        AiTeacherApplication.mMapLike=new HashMap<>();
                    }
                    // Stored so that the next bind of this row in show restores the same icons.
                    AiTeacherApplication.mMapLike.put(time,value);
                    ToastUtil.getInstance().showToast("感谢您的反馈!");
                }else{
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
