/*
 * Shows the results of the category filter. startActivity copies the caller's list into an
 * ArrayList extra. onCreate reads the list back and gives it to a CaseRecycleAdapter in a vertical
 * list with dividers. The toolbar becomes the action bar with an Up arrow and no title.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.CaseRecycleAdapter;
import cn.edu.pellazo.ai_teacher.entity.CaseListEntity;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类筛选结果: lists the cases found by the category filter. A tap opens the case detail
 * (handled by CaseRecycleAdapter).
 */
public class CaseClassResultActivity extends BaseActivity {

    /**
     * Intent extra key for the result list (an ArrayList of CaseListEntity.Resource).
     */
    public static final String LIST = "list";

    /**
     * The bound fields are package-private rather than private because the binding class assigns
     * them directly.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private CaseRecycleAdapter mAdapter;

    /**
     * The list must not be null, because new ArrayList<>(list) throws on null. The copy is needed
     * because putExtra takes a Serializable, which ArrayList is and List is not.
     */
    public static void startActivity(Context context, List<CaseListEntity.Resource> list) {
        Intent intent = new Intent(context, CaseClassResultActivity.class);
        // Resource is an inner class, so its enclosing CaseListEntity is serialized with it.
        intent.putExtra(LIST, new ArrayList<>(list));
        // The receiver gets a deserialized copy, so later changes on either side do not reach the
        // other.
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_case_class_result;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first: the base sets the content view and binds the views, so
        // toolbar and recycler are null before it runs.
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the check before configuring Up and the
        // title.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The cast is unchecked; the extra is read back as the ArrayList written by startActivity.
        List<CaseListEntity.Resource> list = (List<CaseListEntity.Resource>) getIntent().getSerializableExtra(LIST);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new CaseRecycleAdapter(this, list);
        recycler.setAdapter(mAdapter);
    }
}
