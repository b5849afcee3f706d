/*
 * Entry screen for sharing, with three full-width images that open the write-case, questionnaire
 * and answer-question screens. onCreate binds the views, hides the action bar title, shows its up
 * arrow, then initView sizes the images. Each image is as wide as the screen, with a height that
 * is a fixed fraction of that width, and top margins built from the heights above. The shared
 * click handler routes each image to its activity.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.base.NoneBarBaseActivity;
import cn.edu.pellazo.ai_teacher.utils.DensityUtils;
import cn.edu.pellazo.ai_teacher.utils.MeasureUtils;
import cn.edu.pellazo.ai_teacher.utils.StatusBarUtil;

/**
 * 分享入口：写案例、填问卷、回答问题
 */

public class ShareActivity extends NoneBarBaseActivity {
    @BindView(R.id.iv_write_case)
    ImageView ivWriteCase;
    @BindView(R.id.iv_fill_questionnaire)
    ImageView ivFillQuestionnaire;
    @BindView(R.id.iv_answer_question)
    ImageView ivAnswerQuestion;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ShareActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_share;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        StatusBarUtil.StatusBarLightMode(this, false);
        initView();
    }

    private void initView() {
        // Height-to-width ratio for all three images; e.g. a 1080-pixel-wide screen gives a height
        // of (int)(0.35733333 * 1080) = 385.
        float scale = 0.35733333f;
        // The cast requires the images' parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams wlp = (RelativeLayout.LayoutParams) ivWriteCase.getLayoutParams();
        wlp.width = MeasureUtils.getScreenDisplayMetricsWidth(this);
        wlp.height = (int) (scale * wlp.width);
        ivWriteCase.setLayoutParams(wlp);

        RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) ivFillQuestionnaire.getLayoutParams();
        flp.width = MeasureUtils.getScreenDisplayMetricsWidth(this);
        flp.height = (int) (scale * flp.width);
        // Top margin is the first image's height minus dip2px(10), so this image starts that much
        // above where the first one ends.
        flp.setMargins(0, wlp.height - DensityUtils.dip2px(10), 0, 0);
        ivFillQuestionnaire.setLayoutParams(flp);

        RelativeLayout.LayoutParams alp = (RelativeLayout.LayoutParams) ivAnswerQuestion.getLayoutParams();
        alp.width = MeasureUtils.getScreenDisplayMetricsWidth(this);
        alp.height = (int) (scale * alp.width);
        // Top margin sums both heights above minus dip2px(20), keeping the same overlap as the
        // second image; with height 385 and dip2px(10) = 30 this gives 385 + 385 - 60 = 710.
        alp.setMargins(0, wlp.height + flp.height - DensityUtils.dip2px(20), 0, 0);
        ivAnswerQuestion.setLayoutParams(alp);
    }

    /**
     * One handler serves all three images; the switch on the view id picks the screen to open.
     */
    @OnClick({R.id.iv_write_case, R.id.iv_fill_questionnaire, R.id.iv_answer_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_write_case:
                WriteCaseActivity.startActivity(this);
                break;
            case R.id.iv_fill_questionnaire:
                QuestionnaireActivity.startActivity(this);
                break;
            case R.id.iv_answer_question:
                AnswerQuestionActivity.startActivity(this);
                break;
        }
    }
}
