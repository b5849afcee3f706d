/*
 * Minimal screen that shows the activity_compose_case layout and makes its toolbar the action bar,
 * with an up arrow and no title. It is opened through the static startActivity helper, and it
 * registers no listeners of its own.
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

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;

public class ComposeCaseActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;

    @BindView(R.id.learn_toolbar)
    Toolbar learnToolbar;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_compose_case;
    }

    /**
     * Launch helper that builds an explicit Intent for this screen with no extras and starts it
     * from the given Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ComposeCaseActivity.class);
        context.startActivity(intent);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // learnToolbar is passed to setSupportActionBar right after super.onCreate returns.
        super.onCreate(savedInstanceState);
        setSupportActionBar(learnToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow and hidden title are set only when
        // an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

}
