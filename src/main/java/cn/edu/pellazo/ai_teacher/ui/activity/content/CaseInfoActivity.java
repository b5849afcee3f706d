/*
 * Shows one case fetched by the id passed in the launching Intent, and lets the current user rate
 * it, comment on it and collect it. onCreate reads the extras and calls show_case_info. Only when
 * that request succeeds are the views filled, the expand toggles wired, and initRating and
 * getComment started. So the rating and comment requests always follow a successful case load. The
 * loaded case sits in solrCase, which the expand toggles also read and write. The two star values
 * are held in star1/star2 until postStar sends them, and the collect icon's selected state mirrors
 * the server's collect flag.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.content;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.CommentRecycleAdapter;
import cn.edu.pellazo.ai_teacher.entity.CaseInfo;
import cn.edu.pellazo.ai_teacher.entity.CaseInfoEntity;
import cn.edu.pellazo.ai_teacher.entity.CaseListEntity;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.CommentService;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.NoScrollTextView;
import cn.edu.pellazo.ai_teacher.utils.StringUtils;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;
import cn.edu.pellazo.ai_teacher.view.EditTextWithScrollView;

import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaseInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until show_case_info gets a successful response; the expand listeners and collect()
     * read it, so they only work after that load.
     */
    CaseInfoEntity solrCase;
    @BindView(R.id.case_title)
    TextView caseTitle;
    @BindView(R.id.case_sex)
    TextView caseSex;
    @BindView(R.id.case_grade)
    TextView caseGrade;
    @BindView(R.id.case_external_factor)
    TextView caseExternalFactor;
    @BindView(R.id.case_problem_behavior)
    TextView caseProblemBehavior;
    @BindView(R.id.case_treat)
    TextView caseTreat;
    @BindView(R.id.case_method)
    TextView caseMethod;
    @BindView(R.id.case_anlijiedu)
    NoScrollTextView caseAnlijiedu;
    @BindView(R.id.case_content)
    NoScrollTextView caseContent;
    @BindView(R.id.case_info_toolbar)
    Toolbar caseInfoToolbar;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ratingbar2)
    RatingBar ratingbar2;
    @BindView(R.id.ratingbar1)
    RatingBar ratingbar1;
    @BindView(R.id.btn_post_star)
    Button btnPostStar;
    @BindView(R.id.edit_content)
    EditTextWithScrollView editContent;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.case_sex_item)
    LinearLayout case_sex_item;
    @BindView(R.id.case_grade_item)
    LinearLayout case_grade_item;
    @BindView(R.id.case_pb_item)
    LinearLayout case_pb_item;
    @BindView(R.id.case_ef_item)
    LinearLayout case_ef_item;
    @BindView(R.id.case_method_item)
    LinearLayout case_method_item;
    @BindView(R.id.case_treat_item)
    LinearLayout case_treat_item;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.case_abstract)
    LinearLayout case_abstract;
    @BindView(R.id.case_author)
    TextView caseAuthor;
    @BindView(R.id.ratingbar1_tag)
    TextView ratingbar1Tag;
    @BindView(R.id.ratingbar2_tag)
    TextView ratingbar2Tag;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_star)
    LinearLayout ll_star;
    @BindView(R.id.ic_collect)
    ImageView ic_collect;
    /**
     * Copied from the "id" extra in onCreate and sent with every rating, comment and collect
     * request.
     */
    private String caseId;

    private static final int MSG_COLLECT = 1001;
    private static final int MSG_COLLECT_DELAY = 500;
    /**
     * 0 means "not rated yet": the submit click refuses to post while either value is 0, and
     * initRating replaces both with the server's values when the user has already rated.
     */
    int star1 = 0, star2 = 0;
    /**
     * While true, the next expand click on a text longer than 1500 characters shows only its first
     * 1500 characters; the flag then flips, so the following click shows the whole text.
     */
    private boolean ckBoo1 = true, ckBoo2 = true;
    /**
     * Raw case text and explanation, kept so the expand toggles can set the text again after
     * changing length filters and so the full text can be handed to TextInfoActivity.
     */
    String strContent, strExplain;
    /**
     * Search terms to highlight in the case text; null when the activity was started without the
     * "list" extra.
     */
    List<String> listSeachStr;
    private ProgressDialog mDialog;
    /**
     * Replaced by a new adapter on every successful getComment.
     */
    CommentRecycleAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_case_info;
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
     * ClassCastException.
     */
    public static void startActivity(Context context, String id, List<String> listSeachStr) {
        Intent intent = new Intent(context, CaseInfoActivity.class);
        intent.putExtra("id", id);
        intent.putStringArrayListExtra("list", (ArrayList<String>) listSeachStr);
        context.startActivity(intent);
    }

    /**
     * Without the "list" extra, listSeachStr is null in onCreate and the texts are shown without
     * highlighting.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, CaseInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // The toolbar field is used here, so view binding must already be done when super.onCreate
        // returns.
        setSupportActionBar(caseInfoToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        caseId = getIntent().getStringExtra("id");
        listSeachStr = getIntent().getStringArrayListExtra("list");
        // Only enqueues the request; the views are filled later on the callback, while initView
        // runs at once.
        show_case_info();
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // The filter rejects any insertion that contains a character from its symbol pattern or
        // that would push the trimmed text over 500 characters.
        editContent.setFilters(new InputFilter[]{inputFilter});//设置表情过滤器和字数过滤器
        // Lets the comment list scroll together with the enclosing NestedScrollView instead of
        // scrolling on its own.
        recycler.setNestedScrollingEnabled(false);
        initListener();
    }

    private void initListener() {
        btnPostStar.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        // Wrapped in the 1-second click debounce; the icon is also made unclickable until
        // postCollect's callback turns it back on, so a second toggle can't start while one is in
        // flight.
        ic_collect.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ic_collect.setClickable(false);
                // Sends the opposite of the icon's current state; the icon itself only changes
                // once the server accepts it.
                postCollect(!ic_collect.isSelected());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_post_star:
                // Both bars must hold at least one star before anything is posted.
                if (star1 != 0 && star2 != 0) {
                    postStar();
                } else {
                    ToastUtil.getInstance().showToast("请先评星完整");
                }
                break;
            case R.id.btn_send:

                // The text is trimmed, so a message of only spaces counts as empty and is not
                // sent.
                if (!TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    sendMessage(editContent.getText().toString().trim());
                    // Cleared right after the request is enqueued, before its result is known, so
                    // the typed text is gone even if sending fails.
                    editContent.setText("");
                } else {
                    ToastUtil.getInstance().showToast("请先输入内容");
                }
                break;
            case R.id.ll_content:
                // Opens the full-text screen with the raw case text and the same search terms for
                // highlighting.
                TextInfoActivity.startActivity(this, strContent, listSeachStr);
                break;
        }
    }

    /**
     * Click debounce: a click runs onMultiClick only if at least 1000 ms have passed since the
     * last accepted click. For example, accepted at t=1000 ms, a click at t=1500 is rejected with
     * a toast, and one at t=2000 runs. Rejected clicks don't move lastClickTime, so repeated
     * tapping can't keep the action blocked.
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {

        private static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Starts at 0, so the first click always passes, since the current time is far larger than
         * 1000.
         */
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long curClickTime = System.currentTimeMillis();
            if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                // 超过点击间隔后再将lastClickTime重置为当前点击时间
                lastClickTime = curClickTime;
                onMultiClick(v);
            } else
                ToastUtil.getInstance().showToast("操作太频繁啦，慢点试试");
        }

        public abstract void onMultiClick(View v);
    }

    private void collect() {
        // Returns when the icon state and the case's stored collect flag agree, meaning there is
        // nothing to sync.
        if ((ic_collect.isSelected() && solrCase.getIs_collect())
                || (!ic_collect.isSelected() && !solrCase.getIs_collect())) {
            return;
        }
        // 收藏
        if (ic_collect.isSelected()) {
            postCollect(!ic_collect.isSelected());
        } else {// 取消
            cancelCollect();
        }
        // Records the icon state as the case's collect flag, so a later call with the same state
        // returns at the guard.
        solrCase.setIs_collect(ic_collect.isSelected());
    }

    private void cancelCollect() {
        CommentService service = RetrofitClient.createAIApi(CommentService.class);
        Call<ResponseBody> call = service.cancelCollect(caseId, UserPrefs.getInstance().getCurrentUser().getId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only failures are reported; the icon and solrCase are left as they are in every
                // case.
                if (!response.isSuccessful()) {
                    ToastUtil.getInstance().showToast(getResources().getString(R.string.load_message_fail));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.getInstance().showToast(getResources().getString(R.string.network_error));
            }
        });
    }
    /**
     * boo is the collect state asked for. On success the icon takes that state and a matching
     * toast is shown. Clickability is restored in every callback branch, so the icon is never left
     * disabled after a reply or a network failure.
     */
    private void postCollect(boolean boo) {
        CommentService service = RetrofitClient.createAIApi(CommentService.class);
        Call<ResponseBody> call = service.postCollect(caseId,
                UserPrefs.getInstance().getCurrentUser().getId(), boo);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ic_collect.setClickable(true);
                    ic_collect.setSelected(boo);
                    if (boo){
                        ToastUtil.getInstance().showToast("收藏成功");
                    } else {
                        ToastUtil.getInstance().showToast("取消成功");
                    }
                } else {
                    ic_collect.setClickable(true);
                    ToastUtil.getInstance().showToast(R.string.load_message_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ic_collect.setClickable(true);
                ToastUtil.getInstance().showToast(R.string.load_message_fail);
            }
        });
    }

    private void postStar() {
        CommentService service = RetrofitClient.createAIApi(CommentService.class);
        // The two scores go to the service as decimal strings, for example star1=4 becomes "4".
        Call<ResponseBody> call = service.postStar(caseId,
                UserPrefs.getInstance().getCurrentUser().getId(), "" + star1, "" + star2);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Locks both bars once the rating is stored: setmClickable(false) plus a touch
                    // listener that returns true and so consumes every touch. Hiding the submit
                    // button stops a second post. On failure the bars stay editable so the user
                    // can retry.
                    ratingbar1.setmClickable(false);
                    ratingbar2.setmClickable(false);
                    ratingbar1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    ratingbar2.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    btnPostStar.setVisibility(View.GONE);
                    ToastUtil.getInstance().showToast("评价成功");
                } else {
                    ToastUtil.getInstance().showToast(getResources().getString(R.string.load_message_fail));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.getInstance().showToast(getResources().getString(R.string.network_error));
            }
        });
    }

    /**
     * Maps a score 0–5 on the first bar to a label of how reasonable the case is, for example 4
     * gives "合理" and 0 clears the label. Any other value leaves the label unchanged.
     */
    private void changeStar1(int score) {
        switch (score) {
            case 0:
                ratingbar1Tag.setText("");
                break;
            case 1:
                ratingbar1Tag.setText("很不合理");
                break;
            case 2:
                ratingbar1Tag.setText("不合理");
                break;
            case 3:
                ratingbar1Tag.setText("不确定");
                break;
            case 4:
                ratingbar1Tag.setText("合理");
                break;
            case 5:
                ratingbar1Tag.setText("非常合理");
                break;
        }
    }

    /**
     * Same mapping for the second bar, with labels for how well the case matches, for example 2
     * gives "不匹配".
     */
    private void changeStar2(int score) {
        switch (score) {
            case 0:
                ratingbar2Tag.setText("");
                break;
            case 1:
                ratingbar2Tag.setText("很不匹配");
                break;
            case 2:
                ratingbar2Tag.setText("不匹配");
                break;
            case 3:
                ratingbar2Tag.setText("不确定");
                break;
            case 4:
                ratingbar2Tag.setText("匹配");
                break;
            case 5:
                ratingbar2Tag.setText("非常匹配");
                break;
        }
    }

    /**
     * Installs the change listeners first, then asks the server for this user's earlier rating of
     * the case. A non-empty successful reply means the user has rated before, so the bars are
     * locked the same way postStar locks them and show the stored values. Any other reply, or a
     * network failure, leaves the bars editable with no message.
     */
    private void initRating() {
        ratingbar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The float rating is truncated, so 3.5 stars would be stored as 3.
                star1 = (int) RatingCount;
                changeStar1(star1);
            }
        });
        ratingbar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                star2 = (int) RatingCount;
                changeStar2(star2);
            }
        });

        CommentService service = RetrofitClient.createAIApi(CommentService.class);
        Call<CaseInfo> call = service.getStar(caseId, UserPrefs.getInstance().getCurrentUser().getId());
        call.enqueue(new Callback<CaseInfo>() {
            @Override
            public void onResponse(Call<CaseInfo> call, Response<CaseInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ratingbar1.setmClickable(false);
                    ratingbar2.setmClickable(false);
                    ratingbar1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    ratingbar2.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    btnPostStar.setVisibility(View.GONE);
                    CaseInfo caseInfos = response.body();
                    // Taking the stored values into star1/star2 keeps the fields in step with what
                    // the bars and labels show.
                    star1 = caseInfos.getFeedback_value();
                    star2 = caseInfos.getFeedback_match_value();
                    changeStar1(star1);
                    changeStar2(star2);
                    ratingbar1.setStar(star1);
                    ratingbar2.setStar(star2);
                }
            }

            @Override
            public void onFailure(Call<CaseInfo> call, Throwable t) {

            }
        });
    }

    InputFilter inputFilter = new InputFilter() {
        // Compiled once per filter instance. The ranges cover two surrogate-pair blocks and the
        // U+2600–U+27FF symbol block, and a match anywhere in the inserted text rejects all of it.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            Matcher emojiMatcher = emoji.matcher(source);
            // Adds the trimmed length of the text already in the field to the trimmed length of
            // the text being inserted. For example, 498 existing characters plus a 5-character
            // paste gives 503, which is over 500, so none of the paste is kept even though 2
            // characters would fit.
            int num = editContent.getText().toString().trim().length() + source.toString().trim().length();

            if (emojiMatcher.find()) {
                // Returning an empty string replaces the inserted text with nothing, so the edit
                // is dropped.
                return "";
            } else if (num > 500) {
                return "";
            }
            // Null tells the framework to keep the input unchanged.
            return null;
        }
    };

    private void sendMessage(String content) {
        CommentService service = RetrofitClient.createAIApi(CommentService.class);
        Call<ResponseBody> call = service.sendMessage(caseId,
                UserPrefs.getInstance().getCurrentUser().getId(), content);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Reloads the whole comment list so the new comment appears.
                    getComment();
                    ToastUtil.getInstance().showToast("评论成功");
                } else {
                    ToastUtil.getInstance().showToast("评论失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.getInstance().showToast("评论失败");
            }
        });
    }

    public void getComment() {
        // Asks for page 1 with a page size of 9999, so one request fetches the comments of the
        // case in a single page. Each success builds a new adapter and layout manager instead of
        // updating the old ones.
        CommentService commentService = RetrofitClient.createAIApi(CommentService.class);
        //.enqueue相当于发送请求，response返回为对象response.body
        commentService.getComment(caseId, 1, 9999).enqueue(new Callback<CaseListEntity>() {
            @Override
            public void onResponse(Call<CaseListEntity> call, Response<CaseListEntity> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getContent() != null) {
                    mAdapter = new CommentRecycleAdapter(CaseInfoActivity.this, response.body().getContent());

                    recycler.setLayoutManager(new LinearLayoutManager(CaseInfoActivity.this, LinearLayoutManager.VERTICAL, false));
                    recycler.setAdapter(mAdapter);
                } else {
                    ToastUtil.getInstance().showToast("获取评论失败");
                }
            }

            @Override
            public void onFailure(Call<CaseListEntity> call, Throwable t) {
                ToastUtil.getInstance().showToast("获取评论失败");
            }
        });
    }


    /**
     * Reads the id from the Intent again; it is the same value as caseId. On success it fills
     * every section of the screen, then starts the rating and comment requests. On failure or a
     * network error it only shows a toast, and nothing else on the screen is loaded.
     */
    private void show_case_info() {
        String id = getIntent().getStringExtra("id");
        Neo4jService neo4jService = RetrofitClient.createAIApi(Neo4jService.class);
        Call<CaseInfoEntity> call = neo4jService.getCaseInfo
                (id, UserPrefs.getInstance().getCurrentUser().getId(), true);
        call.enqueue(new Callback<CaseInfoEntity>() {
            @Override
            public void onResponse(Call<CaseInfoEntity> call, Response<CaseInfoEntity> response) {
                if (response.isSuccessful()) {
                    solrCase = response.body();
                    ic_collect.setSelected(solrCase.getIs_collect());
                    // Each abstract field that is empty hides its whole row. When the abstract
                    // object itself is null, no row is touched and the rows keep their layout
                    // defaults.
                    if (solrCase.getAbstruct_info() != null) {
                        if (!TextUtils.isEmpty(solrCase.getAbstruct_info().getSex()))
                            caseSex.setText(solrCase.getAbstruct_info().getSex());
                        else
                            case_sex_item.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(solrCase.getAbstruct_info().getGrade()))
                            caseGrade.setText(solrCase.getAbstruct_info().getGrade());
                        else
                            case_grade_item.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(solrCase.getAbstruct_info().getPbs()))
                            caseProblemBehavior.setText(solrCase.getAbstruct_info().getPbs());
                        else
                            case_pb_item.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(solrCase.getAbstruct_info().getEes()))
                            caseExternalFactor.setText(solrCase.getAbstruct_info().getEes());
                        else
                            case_ef_item.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(solrCase.getAbstruct_info().getMethods()))
                            caseMethod.setText(solrCase.getAbstruct_info().getMethods());
                        else
                            case_method_item.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(solrCase.getAbstruct_info().getTreats()))
                            caseTreat.setText(solrCase.getAbstruct_info().getTreats());
                        else
                            case_treat_item.setVisibility(View.GONE);
                    }
                    strContent = solrCase.getContent();
                    strExplain = solrCase.getCase_explain();

                    caseTitle.setText(solrCase.getTitle());
                    // With search terms present, occurrences of the terms are coloured in the text
                    // via StringUtils.setColor.
                    if (listSeachStr != null && listSeachStr.size() > 0)
                        caseContent.setText(StringUtils.setColor(strContent, listSeachStr, Color.parseColor("#FF7E19")));
                    else
                        caseContent.setText(strContent);
                    // Line counts exist only after layout, so they are read in a posted runnable.
                    // The count is stored in solrCase for the expand listener, and the toggle is
                    // shown only when the text needs more than 4 lines.
                    caseContent.post(new Runnable() {
                        @Override
                        public void run() {
                            solrCase.setLineCount(caseContent.getLineCount());
                            if (caseContent.getLineCount() > 4) {
                                checkbox.setVisibility(View.VISIBLE);
                            } else {
                                checkbox.setVisibility(View.GONE);
                            }
                        }
                    });
                    // The checkbox tag holds the state: "0" collapsed, "1" expanded, so the layout
                    // must give it a string tag. Texts longer than 1500 characters expand in two
                    // steps. For a 3000-character text, the first click shows 1500 characters with
                    // the label still "展开". The second shows the text up to 9999 characters with
                    // "收起" and tag "1". The third collapses it to 4 lines.
                    checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (checkbox.getTag().equals("0")) {
                            if (solrCase.getContent().length() > 1500 && ckBoo1) {
                                ckBoo1 = false;
                                checkbox.setText("展开");
                                // A TextView length filter cuts the text when it is set, so it
                                // only takes effect through the setText at the end of this
                                // listener.
                                caseContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1500)});
                                caseContent.setMaxLines(solrCase.getLineCount());
                                caseContent.postInvalidate();
                                Drawable drawable = getResources().getDrawable(R.drawable.new_icon_more);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                checkbox.setCompoundDrawables(null, null, drawable, null);
                                checkbox.setTag("0");
                            } else {
                                checkbox.setText("收起");
                                // Raises the cap to 9999 characters and clears ckBoo1, so the next
                                // collapse and expand cycle starts again with the 1500-character
                                // step.
                                caseContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9999)});
                                caseContent.setMaxLines(solrCase.getLineCount());
                                caseContent.postInvalidate();
                                Drawable drawable = getResources().getDrawable(R.drawable.new_icon_away);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                checkbox.setCompoundDrawables(null, null, drawable, null);
                                ckBoo1 = true;
                                checkbox.setTag("1");
                            }
                        } else {
                            checkbox.setText("展开");
                            // Collapsing keeps the current length filter and only limits the text
                            // to 4 lines. Scrolling the page to the top brings the collapsed
                            // section back into view.
                            caseContent.setMaxLines(4);
                            caseContent.postInvalidate();
                            Drawable drawable = getResources().getDrawable(R.drawable.new_icon_more);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            checkbox.setCompoundDrawables(null, null, drawable, null);
                            checkbox.setTag("0");
                            scrollView.scrollTo(0, 0);
                        }
                        // Sets the text again from the raw copy, so the length filter just
                        // installed takes effect and the highlighting is rebuilt.
                        if (listSeachStr != null && listSeachStr.size() > 0)
                            caseContent.setText(StringUtils.setColor(strContent, listSeachStr, Color.parseColor("#FF7E19")));
                        else
                            caseContent.setText(strContent);
                    });
                    // The text gets a four-tab indent. TextUtils.concat is used in the highlighted
                    // branch so the colour spans survive the prefix.
                    if (listSeachStr != null && listSeachStr.size() > 0)
                        caseAnlijiedu.setText(TextUtils.concat("\t\t\t\t", StringUtils.setColor(strExplain, listSeachStr, Color.parseColor("#FF7E19"))));
                    else
                        caseAnlijiedu.setText("\t\t\t\t" + strExplain);
                    // Same measuring as for the case text: the explanation's full line count is
                    // kept in solrCase, and checkbox2 appears only above 4 lines.
                    caseAnlijiedu.post(new Runnable() {
                        @Override
                        public void run() {
                            solrCase.setLineCount2(caseAnlijiedu.getLineCount());
                            if (caseAnlijiedu.getLineCount() > 4) {
                                checkbox2.setVisibility(View.VISIBLE);
                            } else {
                                checkbox2.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Same tag-driven, two-step expand for the explanation, using ckBoo2 and the
                    // stored second line count; ckBoo1 is not touched.
                    checkbox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (checkbox2.getTag().equals("0")) {
                            if (solrCase.getCase_explain().length() > 1500 && ckBoo2) {
                                ckBoo2 = false;
                                checkbox2.setText("展开");
                                caseAnlijiedu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1500)});
                                caseAnlijiedu.setMaxLines(solrCase.getLineCount2());
                                caseAnlijiedu.postInvalidate();
                                Drawable drawable = getResources().getDrawable(R.drawable.new_icon_more);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                checkbox2.setCompoundDrawables(null, null, drawable, null);
                                checkbox2.setTag("0");
                            } else {
                                checkbox2.setText("收起");
                                caseAnlijiedu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9999)});
                                caseAnlijiedu.setMaxLines(solrCase.getLineCount2());
                                caseAnlijiedu.postInvalidate();
                                Drawable drawable = getResources().getDrawable(R.drawable.new_icon_away);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                checkbox2.setCompoundDrawables(null, null, drawable, null);
                                ckBoo2 = true;
                                checkbox2.setTag("1");
                            }
                        } else {
                            checkbox2.setText("展开");
                            caseAnlijiedu.setMaxLines(4);
                            caseAnlijiedu.postInvalidate();
                            Drawable drawable = getResources().getDrawable(R.drawable.new_icon_more);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            checkbox2.setCompoundDrawables(null, null, drawable, null);
                            checkbox2.setTag("0");
                            scrollView.scrollTo(0, 0);
                        }
                        if (listSeachStr != null && listSeachStr.size() > 0)
                            caseAnlijiedu.setText(TextUtils.concat("\t\t\t\t", StringUtils.setColor(strExplain, listSeachStr, Color.parseColor("#FF7E19"))));
                        else
                            caseAnlijiedu.setText("\t\t\t\t" + strExplain);
                    });
                    // Both requests start only here, after the case has loaded, so a failed case
                    // load leaves the rating and comment sections empty.
                    initRating();
                    getComment();
                } else {
                    ToastUtil.getInstance().showToast(getResources().getString(R.string.load_message_fail));
                }
            }

            @Override
            public void onFailure(Call<CaseInfoEntity> call, Throwable t) {
                ToastUtil.getInstance().showToast(getResources().getString(R.string.network_error));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
