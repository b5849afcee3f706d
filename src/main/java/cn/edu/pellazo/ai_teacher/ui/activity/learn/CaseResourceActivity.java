/*
 * Case browsing screen with two toggle buttons. ck1 shows YurenCaseFragment, and ck2 shows
 * ClassSeachFragment together with a reset/ok bar (ll_root2). On creation it requests the category
 * list in the background and shows the ck1 fragment straight away. Pressing ok sends the static
 * classSeachCaseInfo to SolrService, and initList turns the reply into a CaseClassResultActivity
 * launch or a toast. switchContent hides fragments instead of removing them, so each fragment is
 * added to the container once and keeps its state between tab switches. A ProgressDialog spans
 * each search request and is dismissed on every reply path.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.CaseRecycleAdapter;
import cn.edu.pellazo.ai_teacher.entity.CaseListEntity;
import cn.edu.pellazo.ai_teacher.entity.ClassSeachCaseInfo;
import cn.edu.pellazo.ai_teacher.entity.PareEntity;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.SolrService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.fragment.ClassSeachFragment;
import cn.edu.pellazo.ai_teacher.ui.activity.fragment.YurenCaseFragment;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaseResourceActivity extends BaseActivity {
    @BindView(R.id.cr_toolbar)
    Toolbar crToolbar;

    /**
     * Both fragments are created once per activity instance and reused by every switchContent
     * call; identity comparison against mFragment depends on these exact instances.
     */
    YurenCaseFragment yurenCaseFragment = new YurenCaseFragment();
    ClassSeachFragment classSeachFragment = new ClassSeachFragment();

    @BindView(R.id.radio_group) RadioGroup radio_group;
    @BindView(R.id.ck1)
    RadioButton ck1;
    @BindView(R.id.ck2)
    RadioButton ck2;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.ll_root2)
    LinearLayout ll_root2;

    /**
     * Placeholder that is never added, so it differs from both real fragments and the first
     * switchContent call always runs a transaction.
     */
    private Fragment mFragment = new Fragment();
    FragmentManager fragmentManager;
    FragmentTransaction ft;

    /**
     * Created anew by each postCaseInfo call; dismissed by the failure callback, by initList and
     * by switchContent, each only if it is still showing.
     */
    ProgressDialog mDialog;
    // 所有分类
    public static List<PareEntity> mListPareEntity;
    /**
     * Static request body shared across instances; this class only initializes it and sends it
     * unchanged in postCaseInfo.
     */
    public static ClassSeachCaseInfo  classSeachCaseInfo = new ClassSeachCaseInfo() ;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_resource_case;
    }

    /**
     * Launch helper so callers need not build the Intent themselves; no extras are passed.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CaseResourceActivity.class);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(crToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The category request is asynchronous, so the first fragment is shown without waiting for
        // it.
        getPare();
        switchContent(yurenCaseFragment);

        // Fires on both check and uncheck, and each time it recolours ck1, puts ck2 in the
        // opposite state, hides the filter bar and switches to the first fragment.
        ck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked text is white (#FFFFFF) and unchecked text is dark grey (#333333).
                ck1.setTextColor(isChecked ? Color.parseColor("#FFFFFF") : Color.parseColor("#333333"));
                ck2.setChecked(!isChecked);
                ll_root2.setVisibility(View.GONE);
                switchContent(yurenCaseFragment);
            }
        });
        ck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The filter tab is enabled only when the application-wide category list is
                // non-null and non-empty; otherwise a check only shows a toast and switches
                // nothing.
                if ( null != AiTeacherApplication.mPareList && AiTeacherApplication.mPareList.size() > 0) {
                    ck2.setTextColor(isChecked ? Color.parseColor("#FFFFFF") : Color.parseColor("#333333"));
                    // Unchecking ck1 here runs ck1's listener synchronously, which hides ll_root2
                    // and shows the first fragment; the steps below run after that and override
                    // it, so the filter fragment and bar end up visible.
                    ck1.setChecked(!isChecked);
                    if (!isChecked) return;  // unchecked by a tap on ck1: its listener does the rest

                    // Posts a new, empty PareContent on the default EventBus before the filter
                    // fragment is reset and shown.
                    EventBus.getDefault().post(new PareEntity.  PareContent()   );
                    classSeachFragment.resetFragment();

                    switchContent(classSeachFragment);
                    ll_root2.setVisibility(View.VISIBLE);
                } else if (isChecked) {
                    ToastUtil.getInstance().showToast("获取案例筛选标签失败");
                }

            }
        });

        initView();
    }

    /**
     * If `to` is already current, no transaction runs and only the dialog is dismissed. Otherwise
     * the current fragment is hidden, and `to` is either added to R.id.fragment (first time) or
     * shown (later times), then remembered as current. For example, the first switch to
     * classSeachFragment adds it, and the second one only shows it.
     */
    public void switchContent(Fragment to) {
        if (mFragment != to) {
            fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                // commit() schedules the transaction, so the fragment change is applied after this
                // method returns.
                ft.hide(mFragment).add(R.id.fragment, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                ft.hide(mFragment).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mFragment = to;
        }

        // Runs whether or not a switch happened, so any call here also closes a visible progress
        // dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Wires the filter bar. Reset clears the filter fragment and makes sure it is the visible one;
     * ok starts the search request.
     */
    private void initView() {

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classSeachFragment.resetFragment();
                switchContent(classSeachFragment);
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCaseInfo();
            }
        });
    }


    /**
     * Shows a spinner dialog, then sends classSeachCaseInfo asynchronously. Each call replaces
     * mDialog with a new dialog, so only the newest one is tracked for dismissal.
     */
    private void postCaseInfo() {
        mDialog = new ProgressDialog(CaseResourceActivity.this);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage(getString(R.string.class_seaching));
        mDialog.show();


        // Retrofit's enqueue on Android delivers both callbacks on the main thread, so they can
        // touch views and dialogs directly.
        RetrofitClient.createAIApi(SolrService.class).postGetCaseIndo(classSeachCaseInfo)
                .enqueue(new Callback<CaseListEntity>() {
                    @Override
                    public void onResponse(Call<CaseListEntity> call, Response<CaseListEntity> response) {
                        // A response without a body, such as a non-2xx reply, passes null on, and
                        // initList treats that the same as an empty result.
                        CaseListEntity body = response.body();
                        initList(body != null ? body.getSearch_list() : null);
                    }

                    @Override
                    public void onFailure(Call<CaseListEntity> call, Throwable t) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        Log.e("TAG", "1");
                        ToastUtil.getInstance().showToast(R.string.network_error);
                    }
                });
    }


    /**
     * Fetches the category list asynchronously into the static mListPareEntity. A successful reply
     * replaces any earlier value even when its body is null, and a failure leaves the earlier
     * value in place.
     */
    private void getPare() {
        RetrofitClient.createAIApi(SolrService.class).getPare()
                .enqueue(new Callback<List<PareEntity>>() {
                    @Override
                    public void onResponse(Call<List<PareEntity>> call, Response<List<PareEntity>> response) {
                        mListPareEntity = response.body();
                    }

                    @Override
                    public void onFailure(Call<List<PareEntity>> call, Throwable t) {
                        Log.e("TAG", "1");
                    }
                });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the item is still passed to super, and
        // super's result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Always closes the dialog first. A non-empty list opens CaseClassResultActivity with it, and
     * a null or empty list shows a no-cases toast instead.
     */
    public void initList(List<CaseListEntity.Resource> list) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (null != list && list.size() > 0) {
            CaseClassResultActivity.startActivity(CaseResourceActivity.this, list);
        } else {
            ToastUtil.getInstance().showToast("该分类暂无案例");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces CaseRecycleAdapter's static map with a new empty HashMap when this screen is
        // destroyed.
        CaseRecycleAdapter.  mMap= new HashMap<>();
    }
}
