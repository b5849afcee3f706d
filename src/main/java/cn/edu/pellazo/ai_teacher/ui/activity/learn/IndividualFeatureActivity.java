/*
 * Shows a fixed screen of individual-feature terms taken from its layout and opens an explanation
 * for the term text the user taps. onCreate sets up the toolbar and passes the root layout with
 * this activity as the listener to ViewUtil.recursionTravelView. onClick sends the text of a
 * clicked TextView to ViewUtil.show_learn_term.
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

public class IndividualFeatureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.learn_term_if_root)
    LinearLayout rootview;
    @BindView(R.id.learn_if_toolbar)
    Toolbar learnIfToolbar;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_learn_fw_if;
    }

    /**
     * Takes no extras, because the terms come from the layout itself.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, IndividualFeatureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(learnIfToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Uses the bound rootview, so the bound views must already be assigned at this point.
        ViewUtil.recursionTravelView(rootview, this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on views other than TextView are ignored; the whole displayed text is used as the
        // term name.
        if (v instanceof TextView) {
            TextView term = (TextView) v;
            ViewUtil.show_learn_term(term.getText().toString(),this);
        }
    }
}
