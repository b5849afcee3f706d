/*
 * Shows one question-and-answer entry from the resource library: the question, the poster's avatar
 * and nickname, the creation date, the answer text and a review-status icon. The entry arrives
 * either as a whole AnswerResult in the launch intent or as just its id. onCreate works out the
 * id, draws whatever it already has with initView, then getData asks the server for the entry by
 * that id. When the reply succeeds, it replaces the shared result field and calls initView again.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.mine.AnswerResult;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.GlideUtil;
import cn.edu.pellazo.ai_teacher.utils.StatusBarUtil;
import cn.edu.pellazo.ai_teacher.utils.TimeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 资源库问答详情
 *
 */

public class ResourcesQuestionDetailActivity extends BaseActivity {

    /**
     * Extra keys for the two starters: QUESTION carries a serialized AnswerResult, QUESTION_ID
     * only its id as a string.
     */
    public static final String QUESTION = "question";
    public static final String QUESTION_ID = "question_id";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Entry being displayed; null means initView draws nothing, and a successful getData reply
     * overwrites it.
     */
    private AnswerResult result;
    /**
     * Id that getData sends to the server, parsed as an int; it comes from result when one was
     * passed, otherwise from the QUESTION_ID extra.
     */
    private String answerId = "";

    public static void startActivity(Activity activity, AnswerResult result){
        Intent intent = new Intent(activity, ResourcesQuestionDetailActivity.class);
        intent.putExtra(QUESTION, result);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String id){
        Intent intent = new Intent(activity, ResourcesQuestionDetailActivity.class);
        intent.putExtra(QUESTION_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_resources_question_detail;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this, false);
        ButterKnife.bind(this);
        // A passed entry takes priority: QUESTION_ID is read only when no QUESTION extra is
        // present.
        result = (AnswerResult) getIntent().getSerializableExtra(QUESTION);
        if(result == null){
            answerId = getIntent().getStringExtra(QUESTION_ID);
        }else{
            answerId = result.getId();
        }
        // Drawing before fetching shows passed data at once; getData then redraws with the server
        // copy.
        initView();
        getData();
    }

    private void initView(){
        if(result != null){
            if(!TextUtils.isEmpty(result.getQuestion())){
                tvTitle.setText(result.getQuestion());
            }
            if(result.getUserInfo() != null) {
                if (!TextUtils.isEmpty(result.getUserInfo().getUser_icon())) {
                    try {
                        // The stored icon path loses its first character before being appended to
                        // the fixed file host, e.g. "/a.png" becomes "a.png"; any exception here
                        // falls back to the default head image.
                        GlideUtil.getInstance().loadCircleImage(this, "http://files.example:80/" +
                                result.getUserInfo().getUser_icon().substring(1), R.mipmap.default_head, ivHead, 40);
                    } catch (Exception e) {
                        ivHead.setImageResource(R.mipmap.default_head);
                    }
                } else {
                    ivHead.setImageResource(R.mipmap.default_head);
                }
                if (!TextUtils.isEmpty(result.getUserInfo().getUser_nickname())) {
                    tvName.setText(result.getUserInfo().getUser_nickname());
                }
            }
            if(!TextUtils.isEmpty(result.getCreate_time())){
                tvTime.setText(TimeUtils.getFormatYMDWithLine(result.getCreate_time()));
            }
            if(!TextUtils.isEmpty(result.getAnswer())){
                tvContent.setText(result.getAnswer());
            }
            // Status 0, 1 and 2 pick the review, adopted and not-passed icons; any other value
            // leaves ivStatus unchanged.
            switch (result.getStatus()){
                case 0:
                    ivStatus.setImageResource(R.mipmap.icon_review);
                    break;
                case 1:
                    ivStatus.setImageResource(R.mipmap.icon_adopted);
                    break;
                case 2:
                    ivStatus.setImageResource(R.mipmap.icon_not_pass);
                    break;
            }
        }
    }

    private void getData(){
        try {
            Neo4jService api = RetrofitClient.createApi(Neo4jService.class);
            // If answerId is null, empty or not numeric, parseInt throws, the catch below swallows
            // it and no request is sent, so only the intent data stays on screen.
            api.feedbackId(Integer.parseInt(answerId)).enqueue(new Callback<AnswerResult>() {
                @Override
                public void onResponse(Call<AnswerResult> call, Response<AnswerResult> response) {
                    // Only a successful response with a body replaces result; otherwise the
                    // current view is kept.
                    if(response.isSuccessful() && response.body() != null){
                        result = response.body();
                        initView();
                    }
                }

                @Override
                public void onFailure(Call<AnswerResult> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
