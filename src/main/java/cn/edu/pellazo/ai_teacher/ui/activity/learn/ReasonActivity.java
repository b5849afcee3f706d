/*
 * Shows the reason screen from activity_learn_fw_reason with a toolbar whose up button is on and
 * title hidden. On create it hands the root layout and itself, as click listener, to
 * ViewUtil.recursionTravelView, and when a TextView is clicked its text goes to
 * ViewUtil.show_learn_term.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.ViewUtil;

public class ReasonActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.learn_term_reason_root)
    LinearLayout rootview;

    @BindView(R.id.learn_reason_toolbar)
    Toolbar learnReasonToolbar;

    /**
     * Starts the screen with a bare intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ReasonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_learn_fw_reason;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar field is read right after super.onCreate, so the bound views must already be
        // filled in by then.
        setSupportActionBar(learnReasonToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ViewUtil.recursionTravelView(rootview,this);

    }

    @Override
    public void onClick(View v) {
        // Only TextView clicks are acted on, and the view's text is the key passed on; any other
        // view is ignored.
        if (v instanceof TextView){
            TextView term = (TextView) v;
            ViewUtil.show_learn_term(term.getText().toString(),this);

        }
    }
}
