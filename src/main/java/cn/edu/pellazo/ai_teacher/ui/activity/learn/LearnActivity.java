/*
 * Learning-center screen with three jobs. Five topic labels open ExternalEnvironmentActivity, each
 * with its own fixed integer, and three panels open data-visualization screens. A FAQ search sends
 * the query with the current user's id and shows the returned answer in place of a list of six
 * preset questions. A checkbox switches a long answer between ten lines and its recorded full line
 * count, kept in lineCount. A one-image guide dialog appears on each visit until the
 * first_learn_guide preference is turned off, either by the dialog's acknowledge button or by
 * pressing back while it shows.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.dialog.GuideDialog;
import cn.edu.pellazo.ai_teacher.entity.FaqEntitiy;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.CommentService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.media.VideoActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.visualization.DataVisuaNumberActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.visualization.DataVisualizationActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.visualization.DataVisualizationYurenActivity;
import cn.edu.pellazo.ai_teacher.utils.NoScrollTextView;
import cn.edu.pellazo.ai_teacher.utils.SPUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//学习中心
public class LearnActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Scrolled to the bottom after an answer arrives so the answer area comes into view.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Holds the activity itself so anonymous listeners and the click switch can pass it where a
     * Context is needed.
     */
    private Context context = this;
    @BindView(R.id.tv_waibuhuanjing)
    TextView tv_waibuhuanjing;

    @BindView(R.id.tv_wentixingwei)
    TextView tv_wentixingwei;
    @BindView(R.id.tv_xuqiuqueshi)
    TextView tv_xuqiuqueshi;
    @BindView(R.id.tv_yurenduice)
    TextView tv_yurenduice;
    @BindView(R.id.tv_neibutezheng)
    TextView tv_neibutezheng;
    /**
     * Expand/collapse toggle for the answer; each successful search sets its listener again, so
     * the toggle captures that search's answer text.
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.learn_toolbar)
    Toolbar learnToolbar;
    /**
     * Search input; its watcher restores the preset list whenever the trimmed text becomes empty.
     */
    @BindView(R.id.edit_faq)
    EditText edit_faq;
    @BindView(R.id.tv_seach_faq)
    TextView tv_seach_faq;
    @BindView(R.id.tv_seach_clear)
    TextView tv_seach_clear;
    @BindView(R.id.ll_search_content)
    LinearLayout ll_search_content;
    @BindView(R.id.ll_search_answer)
    RelativeLayout ll_search_answer;
    /**
     * Shows the answer with a label in front; its line count drives both the first auto-scroll
     * check and the expanded height.
     */
    @BindView(R.id.tv_search_answer)
    NoScrollTextView tv_search_answer;
    /**
     * Six preset questions; tapping one copies its trimmed text into the search box and searches
     * that text at once.
     */
    @BindView(R.id.tv_seach_content1)
    TextView tv_seach_content1;
    @BindView(R.id.tv_seach_content2)
    TextView tv_seach_content2;
    @BindView(R.id.tv_seach_content3)
    TextView tv_seach_content3;
    @BindView(R.id.tv_seach_content4)
    TextView tv_seach_content4;
    @BindView(R.id.tv_seach_content5)
    TextView tv_seach_content5;
    @BindView(R.id.tv_seach_content6)
    TextView tv_seach_content6;
    /**
     * Entry panels for the three data-visualization screens.
     */
    @BindView(R.id.rl_yurenguanzhu)
    LinearLayout rl_yurenguanzhu;
    @BindView(R.id.rl_wentitongji)
    LinearLayout rl_wentitongji;
    @BindView(R.id.rl_wentiyinsu)
    LinearLayout rl_wentiyinsu;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_learn;
    }

    /**
     * Launcher that passes no extras, so the screen reads nothing from its intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LearnActivity.class);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar becomes the action bar so the up arrow arrives through
        // onOptionsItemSelected; the title text is hidden.
        setSupportActionBar(learnToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

        }
        // This activity is the single click listener for every view below; onClick dispatches on
        // the view id.
        tv_waibuhuanjing.setOnClickListener(this);
        tv_wentixingwei.setOnClickListener(this);
        tv_xuqiuqueshi.setOnClickListener(this);
        tv_yurenduice.setOnClickListener(this);
        tv_neibutezheng.setOnClickListener(this);
        tv_seach_faq.setOnClickListener(this);
        tv_seach_clear.setOnClickListener(this);
        tv_seach_content1.setOnClickListener(this);
        tv_seach_content2.setOnClickListener(this);
        tv_seach_content3.setOnClickListener(this);
        tv_seach_content4.setOnClickListener(this);
        tv_seach_content5.setOnClickListener(this);
        tv_seach_content6.setOnClickListener(this);
        rl_yurenguanzhu.setOnClickListener(this);
        rl_wentitongji.setOnClickListener(this);
        rl_wentiyinsu.setOnClickListener(this);
        // Only onTextChanged does work; it runs on typing and also when code calls setText on the
        // box.
        edit_faq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace counts as empty: e.g. "   " trims to length 0, so the answer area
                // hides and the preset list returns.
                if (s.toString().trim() == null || s.toString().trim().length() <= 0) {
                    ll_search_answer.setVisibility(View.GONE);
                    ll_search_content.setVisibility(View.VISIBLE);
                }
                // The clear button is visible only while the trimmed text is non-empty.
                tv_seach_clear.setVisibility((s.toString().trim() == null || s.toString().trim().length() <= 0) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The preference defaults to true, so the guide shows until the user acknowledges it or
        // backs out of it.
        if ((boolean) SPUtil.get(this, "first_learn_guide", true)) {
            showDialog();
        }

    }

    /**
     * Built lazily on first show and reused afterwards; dropped in onDestroy.
     */
    GuideDialog dialog;

    /**
     * Builds a guide with one image on first call and registers the acknowledge callback that
     * stores false, so later visits skip it.
     */
    private void showDialog() {
        if (dialog == null) {
            List<Integer> lst = new ArrayList<>();
            lst.add(R.mipmap.img_learn_guide);

            dialog = new GuideDialog(this, lst);
            dialog.setKnowClickListener(new GuideDialog.OnKnowClickListener() {
                @Override
                public void onClick() {
                    SPUtil.put(LearnActivity.this, "first_learn_guide", false);
                }
            });

        }
        dialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is currently showing.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the call still falls through to super and returns its
        // result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Each topic label passes its own fixed integer to ExternalEnvironmentActivity; the
            // five values are 7, 5, 8, 9 and 6 in case order.
            case R.id.tv_waibuhuanjing:
                ExternalEnvironmentActivity.startActivity(context, 7);
                break;
            case R.id.tv_wentixingwei:
                ExternalEnvironmentActivity.startActivity(context, 5);
                break;
            case R.id.tv_xuqiuqueshi:
                ExternalEnvironmentActivity.startActivity(context, 8);
                break;
            case R.id.tv_yurenduice:
                ExternalEnvironmentActivity.startActivity(context, 9);
                break;
            case R.id.tv_neibutezheng:
                ExternalEnvironmentActivity.startActivity(context, 6);
                break;
            case R.id.rl_yurenguanzhu:
                DataVisualizationYurenActivity.startActivity(this);
                break;
            case R.id.rl_wentitongji:
                DataVisuaNumberActivity.startActivity(this);
                break;
            case R.id.rl_wentiyinsu:
                DataVisualizationActivity.startActivity(this);
                break;
            // Blank or whitespace-only input shows a prompt toast and returns without sending a
            // request.
            case R.id.tv_seach_faq:
                if (TextUtils.isEmpty(edit_faq.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入搜索内容");
                    return;
                }
                searchFaq(edit_faq.getText().toString().trim());
                break;
            // Emptying the box fires the watcher, which hides the answer and shows the presets;
            // unchecking runs the checkbox listener, if one is set, which collapses to ten lines.
            case R.id.tv_seach_clear:
                edit_faq.setText("");
                checkbox.setChecked(false);
                break;
            case R.id.tv_seach_content1:
                // Setting the box text first keeps the input in step with the query; the same
                // trimmed text is then sent.
                edit_faq.setText(tv_seach_content1.getText().toString().trim());
                searchFaq(tv_seach_content1.getText().toString().trim());
                break;
            case R.id.tv_seach_content2:
                edit_faq.setText(tv_seach_content2.getText().toString().trim());
                searchFaq(tv_seach_content2.getText().toString().trim());
                break;
            case R.id.tv_seach_content3:
                edit_faq.setText(tv_seach_content3.getText().toString().trim());
                searchFaq(tv_seach_content3.getText().toString().trim());
                break;
            case R.id.tv_seach_content4:
                edit_faq.setText(tv_seach_content4.getText().toString().trim());
                searchFaq(tv_seach_content4.getText().toString().trim());
                break;
            case R.id.tv_seach_content5:
                edit_faq.setText(tv_seach_content5.getText().toString().trim());
                searchFaq(tv_seach_content5.getText().toString().trim());
                break;
            case R.id.tv_seach_content6:
                edit_faq.setText(tv_seach_content6.getText().toString().trim());
                searchFaq(tv_seach_content6.getText().toString().trim());
                break;
            //课程视频
            case R.id.learn_center_course_1:
                VideoActivity.startActivity(context, "http://203.0.113.10:8080/2.mp4", "如何建立良好的师生关系");
                break;
            case R.id.learn_center_course_2:
                VideoActivity.startActivity(context, "http://203.0.113.10:8080/2.mp4", "如何处理学生的叛逆");
                break;
            case R.id.learn_center_course_3:
                VideoActivity.startActivity(context, "http://203.0.113.10:8080/2.mp4", "学生早恋怎么办");
                break;


        }
    }

    /**
     * Enqueues the request asynchronously, so this method returns at once; Retrofit on Android
     * delivers the callbacks on the main thread, so they may touch views directly.
     */
    private void searchFaq(String content) {
        RetrofitClient.createAIApi(CommentService.class).seachFaq(content, UserPrefs.getInstance().getCurrentUser().getId()).enqueue(new Callback<FaqEntitiy>() {
            @Override
            public void onResponse(Call<FaqEntitiy> call, Response<FaqEntitiy> response) {
                // A non-2xx status, a missing body or message, or a null or empty value1 all count
                // as no answer; the toast matches the failure case and the screen is left
                // unchanged.
                if (!response.isSuccessful() || response.body() == null || response.body().getMessage() == null || response.body().getMessage().getValue1() == null || response.body().getMessage().getValue1().equals("")) {
                    ToastUtil.getInstance().showToast("该问题暂无回答");
                    return;
                }
                // Hides the preset list and shows the answer area.
                ll_search_content.setVisibility(View.GONE);
                ll_search_answer.setVisibility(View.VISIBLE);
                final String answer = "解答：" + response.body().getMessage().getValue1();
                tv_search_answer.setText(answer);
                // Line count is known only after layout, so it is read in a runnable posted to the
                // answer view.
                tv_search_answer.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the count that the expand branch later uses as maxLines; e.g. an
                        // answer laid out in 14 lines expands to 14.
                        lineCount = tv_search_answer.getLineCount();
                        // Above ten lines, the scroll view jumps to the bottom once, after its
                        // next layout pass.
                        if (tv_search_answer.getLineCount() > 10) {
                            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                public void onGlobalLayout() {
                                    // once: only the next layout scrolls down, then the user scrolls freely
                                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    // Posted so the scroll runs after the layout pass that called
                                    // this listener has finished.
                                    scrollView.post(new Runnable() {
                                        public void run() {
                                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
                // Replaced on each search, so expanding or collapsing always uses the latest
                // answer.
                checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        checkbox.setText("收起");
                        // Expanded: the line limit becomes the recorded count, the text is set
                        // again, and the icon switches.
                        tv_search_answer.setMaxLines(lineCount);
                        tv_search_answer.setText(answer);
                        tv_search_answer.postInvalidate();
                        Drawable img_off = getResources().getDrawable(R.drawable.new_icon_away);
                        // Compound drawables need explicit bounds; here they take the drawable's
                        // minimum size.
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        checkbox.setCompoundDrawables(null, null, img_off, null);
                        // Waits for the relayout caused by the larger limit, then scrolls to the
                        // bottom once so the expanded text is visible.
                        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout() {
                                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                scrollView.post(new Runnable() {
                                    public void run() {
                                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    }
                                });
                            }
                        });

                    } else {
                        // Collapsed: the limit returns to ten lines with the expand label and
                        // icon, and the view does not scroll.
                        checkbox.setText("展开");
                        tv_search_answer.setMaxLines(10);
                        tv_search_answer.setText(answer);
                        tv_search_answer.postInvalidate();
                        Drawable img_off = getResources().getDrawable(R.drawable.new_icon_more);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        checkbox.setCompoundDrawables(null, null, img_off, null);
                    }
                });
                // Created on the main thread, so the handler posts there; the 100 ms delayed
                // scroll runs whatever the answer's length.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 100);
            }

            @Override
            public void onFailure(Call<FaqEntitiy> call, Throwable t)
            {
                // Network errors show the same no-answer toast as an empty reply.
                ToastUtil.getInstance().showToast("该问题暂无回答");
            }
        });

    }

    // 解答完整显示时的行数
    int lineCount;

    @Override
    public void onBackPressed() {
        // Back first closes a showing guide and, like the acknowledge button, stores false so it
        // stops appearing; only otherwise does back leave.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            SPUtil.put(this, "first_learn_guide", false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the activity is gone avoids a leaked dialog window; the reference is
        // then dropped.
        dismissDialog();
        if (dialog != null) {
            dialog = null;
        }
    }
}
