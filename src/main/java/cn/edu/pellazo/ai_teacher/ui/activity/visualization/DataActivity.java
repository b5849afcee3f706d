/*
 * Shows the data center page with three tappable rows and opens the matching chart screen for each
 * one; the activity itself is the click listener for all three rows. The @BindView fields are read
 * right after super.onCreate, so they must be bound by then. Other screens open this page through
 * the static startActivity helper.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;

/**
 * 数据中心: entry page for the three chart screens (育人关注, 问题统计, 问题因素).
 */
public class DataActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.data_visua_attention)
    LinearLayout attention_layout;
    @BindView(R.id.data_visua_number)
    LinearLayout number_layout;
    @BindView(R.id.data_visua_relation)
    LinearLayout relation_layout;
    @BindView(R.id.data_toolbar)
    Toolbar dataToolbar;

    /**
     * Builds a plain explicit intent with no extras or flags and starts it from the caller's
     * context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_data;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar becomes the action bar, with the up arrow shown and the default title
        // hidden. The null check covers a theme that gives no action bar.
        setSupportActionBar(dataToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        attention_layout.setOnClickListener(this);
        number_layout.setOnClickListener(this);
        relation_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id other than the three rows falls to default and is ignored, so adding a row needs
        // both a listener in onCreate and a case here.
        switch (view.getId()) {
            case R.id.data_visua_attention: //育人关注
                DataVisualizationYurenActivity.startActivity(this);
                break;
            case R.id.data_visua_number: //问题统计
                DataVisuaNumberActivity.startActivity(this);
                break;
            case R.id.data_visua_relation: //问题因素
                DataVisualizationActivity.startActivity(this);
                break;
            default:
                break;
        }
    }
}
