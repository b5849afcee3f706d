/*
 * Shows a static page of terms under a toolbar with an up arrow. After binding, it hands the root
 * layout and this activity, as listener, to ViewUtil.recursionTravelView. Any TextView click that
 * reaches onClick passes the view's text to ViewUtil.show_learn_term.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.ViewUtil;

public class ProblemBehaviorActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.learn_pb_toolbar)
    Toolbar toolbar;
    @BindView(R.id.learn__term_pb_root)
    LinearLayout rootview;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_learn_fw_pb;
    }
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ProblemBehaviorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar acts as the action bar with the up arrow shown and the title hidden.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

        }
        // The root layout and this listener go to ViewUtil; onClick below handles whatever clicks
        // reach it.
        ViewUtil.recursionTravelView(rootview,this);
    }

    @Override
    public void onClick(View view) {
        // Clicks on views that are not TextViews are ignored; for a TextView its displayed text is
        // what gets passed.
        if(view instanceof TextView) {
            TextView term = (TextView) view;
            ViewUtil.show_learn_term(term.getText().toString(), this);
        }
    }
}
