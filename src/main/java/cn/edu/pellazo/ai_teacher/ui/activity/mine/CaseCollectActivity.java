/*
 * Shows the current user's collected cases in a pull-to-refresh list and lets a long press remove
 * one. Each time the screen comes to the foreground, onResume turns on the spinner and reloads the
 * list from the server, and a swipe reloads it the same way. The single caseList object is shared
 * with the adapter, so each response edits it in place and then notifies the adapter. Depending on
 * the list size, either the refresh container or the empty layout is shown. A long press opens a
 * confirm dialog, and a row is removed locally only after a successful removal call.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.CaseAdapter;
import cn.edu.pellazo.ai_teacher.dialog.UpdateAppDialog;
import cn.edu.pellazo.ai_teacher.entity.CaseCollectResult;
import cn.edu.pellazo.ai_teacher.entity.CaseListEntity;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.CommentService;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.NetUtils;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaseCollectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_case_collect)
    RecyclerView rvCaseCollect;
    @BindView(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;

    /**
     * Created once in initRecyclerView and bound to caseList. getCollectList and the delete
     * callback both use it, so initRecyclerView must run before the first reload in onResume.
     */
    private CaseAdapter adapter;
    /**
     * The list object handed to the adapter. It is only cleared, refilled or shrunk, never
     * reassigned, so the adapter keeps working on the same object it was given.
     */
    private List<CaseListEntity.Resource> caseList = new ArrayList<>();

    /**
     * 进入CaseCollectActivity
     *
     * @param activity
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CaseCollectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_case_collect;
    }

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Runs here, before onResume sends the first request, so the adapter exists when a
        // response arrives.
        initRecyclerView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is turned on by hand because setRefreshing does not call the
        // OnRefreshListener, so the reload is started directly by the next call. This runs on
        // first open and on every return from another screen.
        swipeRefreshLayout.setRefreshing(true);
        getCollectList();
    }

    private void initRecyclerView() {
        // On a user swipe, the layout shows the spinner itself and calls this listener, which only
        // has to start the reload.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCollectList();
            }
        });
        rvCaseCollect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCaseCollect.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new CaseAdapter(this, caseList);
        // Long presses report an adapter position, and the listener checks it against caseList
        // before use.
        adapter.setLongClickListener(onItemLongClickListener);
        rvCaseCollect.setAdapter(adapter);

    }

    /**
     * 获取收藏列表
     */
    private void getCollectList() {
        // A network type of 0 is treated as offline. In that case a toast is shown, the spinner
        // stops and no request is sent.
        if (NetUtils.getAPNType(this) == 0) {
            ToastUtil.getInstance().showToast("请检查网络后重试");
            swipeRefreshLayout.setRefreshing(false);
        } else {
            // The request is asynchronous and carries the current user's id. The spinner stays on
            // until one of the two callbacks below turns it off.
            RetrofitClient.createApi(Neo4jService.class).findCollectList(
                    UserPrefs.getInstance().getCurrentUser().getId()).
                    enqueue(new Callback<CaseCollectResult>() {
                        @Override
                        public void onResponse(Call<CaseCollectResult> call, Response<CaseCollectResult> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                // There are three outcomes. A non-empty case_list replaces the old
                                // contents. An empty or null case_list, a null body or a non-2xx
                                // status all leave caseList empty. For example, a 200 with 3 cases
                                // gives 3 rows, and a 500 gives none.
                                if (response.body().getCase_list() != null && response.body().getCase_list().size() > 0) {
                                    caseList.clear();
                                    adapter.notifyDataSetChanged();
                                    caseList.addAll(response.body().getCase_list());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    caseList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                caseList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // Visibility follows the list size after the update. With 0 rows the
                            // refresh container is GONE and the empty layout shows, so swiping
                            // can't be reached and the next reload comes from onResume.
                            if (caseList.size() > 0) {
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                            } else {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(Call<CaseCollectResult> call, Throwable t) {
                            // A transport failure only stops the spinner. The previous rows and
                            // visibility stay as they were, and no message is shown.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }
    }

    /**
     * 数据适配器长按监听
     */
    private CaseAdapter.OnItemLongClickListener onItemLongClickListener = new CaseAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(final int position) {
            // The network check comes first, so no dialog opens while offline. It uses the same
            // 0-means-offline rule as getCollectList.
            if (NetUtils.getAPNType(CaseCollectActivity.this) == 0) {
                ToastUtil.getInstance().showToast("请检查网络后重试");
            } else {
                // A position that is no longer inside caseList, for example after a reload shrank
                // the list, is ignored and no dialog appears.
                if (position < caseList.size()) {
                    UpdateAppDialog dialog = new UpdateAppDialog(CaseCollectActivity.this);
                    dialog.setButton("取消", "删除");
                    dialog.setTvContent("确认删除案例收藏？");
                    dialog.setListener(new UpdateAppDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The case is the one at the long-pressed position when confirmed. The
                            // row is removed only after the server reports success, so a failed
                            // call leaves the list unchanged, and a reload meanwhile moves no other row.
                            final CaseListEntity.Resource collected = caseList.get(position);
                            // Built with createAIApi, unlike the list request, which uses
                            // createApi. It sends the case id, the current user id and false. Only
                            // the response status is checked; the body is not read.
                            RetrofitClient.createAIApi(CommentService.class).postCollect(collected.getId(),
                                    UserPrefs.getInstance().getCurrentUser().getId(), false).
                                    enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            if (response.isSuccessful()) {
                                                caseList.remove(collected);
                                                adapter.notifyDataSetChanged();
                                                // The same visibility rule as in getCollectList
                                                // applies afterwards. For example, deleting the only
                                                // remaining case hides the refresh container and
                                                // shows the empty layout.
                                                if (caseList.size() > 0) {
                                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                                    llEmpty.setVisibility(View.GONE);
                                                } else {
                                                    swipeRefreshLayout.setVisibility(View.GONE);
                                                    llEmpty.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                // A non-2xx reply keeps the row and shows the
                                                // load-failure string.
                                                ToastUtil.getInstance().showToast(getResources().getString(R.string.load_message_fail));
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            // A transport failure keeps the row and shows the
                                            // network-error string.
                                            ToastUtil.getInstance().showToast(getResources().getString(R.string.network_error));
                                        }
                                    });
                        }
                    });
                    dialog.show();
                }
            }
        }
    };
}
