/*
 * Shows the details of one method, loaded from a server by the method name passed in the launching
 * Intent. startActivity puts the name in the "method" extra. onCreate sets up the toolbar and
 * calls init, which shows the name at once and then requests the details through
 * Neo4jService.find_method_info. The JSON reply fills in the meaning, numbered treatments, a list
 * of tappable case titles that open CaseInfoActivity, and a video entry that opens VideoActivity.
 * Each key is optional, and any exception while reading or parsing the reply shows a load-failure
 * toast.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.media.VideoActivity;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MethodActivity extends BaseActivity {

    @BindView(R.id.method_name)
    TextView methodName;

    @BindView(R.id.method_meaning)
    TextView methodMeaning;

    @BindView(R.id.method_treat)
    TextView methodTreat;

    @BindView(R.id.method_case)
    TextView methodCase;

    @BindView(R.id.method_video)
    TextView methodVideo;

    @BindView(R.id.method_related_video)
    LinearLayout methodRelatedVideo;

    @BindView(R.id.method_toolbar)
    Toolbar methodToolbar;

    /**
     * Bound to id method_video_ll but typed as FrameLayout, so the layout must use a FrameLayout
     * for that id. It is the tap target for the video and is hidden together with
     * methodRelatedVideo when there is no video.
     */
    @BindView(R.id.method_video_ll)
    FrameLayout methodVideoFl;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_method;
    }

    /**
     * The only input is the method name under the key "method", which init reads back. The same
     * text is shown as the title and sent as the query.
     */
    public static void startActivity(Context context, String method) {
        Intent intent = new Intent(context, MethodActivity.class);
        intent.putExtra("method", method);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // methodToolbar is used right after this call, so the bound views must already be set when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        setSupportActionBar(methodToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow and the hidden title are set only
        // when an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        init();
    }

    private void init() {
        // A missing extra gives null, which shows an empty name and is passed on to the request as
        // is.
        String method = getIntent().getStringExtra("method");
        methodName.setText(method);

        // The activity is captured as a Context so the callbacks and click handlers below can
        // start activities and read resources.
        final Context activity = this;

        // The request runs asynchronously. With Retrofit on Android, onResponse is delivered on
        // the main thread, which lets it set view text directly.
        RetrofitClient.createAIApi(Neo4jService.class)
                .find_method_info(method)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The whole body is read into memory and decoded with the platform
                            // default charset. A null body, an unreadable stream or a reply that
                            // is not a JSON object throws into the catch below.
                            JSONObject info = new JSONObject(new String(response.body().bytes()));

                            // An absent key leaves its view with whatever the layout gave it.
                            if(info.has("meaning")) {
                                String meaning = info.getString("meaning");
                                // The four tabs act as a first-line indent for the meaning
                                // paragraph.
                                methodMeaning.setText("\t\t\t\t" + meaning);
                            }

                            if (info.has("treats")) {
                                JSONArray ts = info.getJSONArray("treats");

                                String treats = "";
                                for (int i = 0; i < ts.length(); i++) {
                                    // Numbers the treatments from 1 and puts a newline between
                                    // entries but not after the last. For ["rest","talk"] the text
                                    // is "(1) rest\n(2) talk".
                                    treats += "("+(i+1)+") "+ts.getString(i)+(i < ts.length() - 1 ? "\n" : "");
                                }
                                methodTreat.setText(treats);
                            }

                            if (info.has("cases")) {
                                // Without LinkMovementMethod the TextView does not pass taps to
                                // the ClickableSpans added below.
                                methodCase.setMovementMethod(LinkMovementMethod.getInstance());
                                JSONArray cases = info.getJSONArray("cases");

                                SpannableStringBuilder builder = new SpannableStringBuilder();

                                for (int i = 0; i < cases.length(); i++) {
                                    // start is the builder length before this title is appended,
                                    // so each span covers exactly its own title.
                                    final int start = builder.length();
                                    // The title includes its trailing newline, so the span does
                                    // too. For two cases "A" and "B", the spans cover 0 to 4 ("•
                                    // A\n") and 4 to 7 ("• B").
                                    final String title = "\u2022 " + cases.getJSONObject(i).getString("name") + (i < cases.length() - 1 ? "\n" : "");
                                    // Each case object needs both name and id. A missing one
                                    // throws a JSONException that skips the rest of the reply,
                                    // including the video part.
                                    final String id = cases.getJSONObject(i).getString("id");
                                    builder.append(title);
                                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            //新开一个案例详情的activity
                                            CaseInfoActivity.startActivity(activity, id);
                                            // On a tap, a ForegroundColorSpan is laid over the
                                            // same range of the shared builder, and the text is
                                            // set again so the TextView picks up the changed
                                            // spans.
                                            ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.link_after_click));   //后面的颜色变了
                                            builder.setSpan(span, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            methodCase.setText(builder);
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setUnderlineText(false);  //设置是否增加下划线
                                            ds.setColor(activity.getResources().getColor(R.color.text_blue));
                                        }
                                    }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // Set once after the loop, so the TextView shows all the titles
                                // with their spans.
                                methodCase.setText(builder);
                            }

                            // The video object needs both name and url. Only the name is shown.
                            if (info.has("video")) {
                                methodVideo.setMovementMethod(LinkMovementMethod.getInstance());
                                JSONObject video = info.getJSONObject("video");
                                String videoName = video.getString("name");
                                String videoUrl = video.getString("url");
                                methodVideo.setText(videoName);

                                // The click handler sits on the surrounding frame, not on the
                                // TextView, and passes the url and name to VideoActivity.
                                methodVideoFl.setOnClickListener((v) -> {
                                    VideoActivity.startActivity(activity, videoUrl, videoName);
                                });
                            } else {
                                // With no video, the section and its frame are both removed from
                                // the layout, not just made invisible.
                                methodRelatedVideo.setVisibility(View.GONE);
                                methodVideoFl.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            // Any exception above, including a JSONException partway through,
                            // keeps the views filled so far and then shows the load-failure toast.
                            e.printStackTrace();
                            ToastUtil.getInstance().showToast(R.string.load_message_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }
}
