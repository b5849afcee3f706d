/*
 * Lists cases returned by a keyword search, requesting pages of size 50, with a search box,
 * pull-down refresh and pull-up load-more. onCreateView looks up the views, wires the list, the
 * text watcher and the search triggers, then requests the match-all query "*:*". Every request
 * goes through search, which hides the keyboard and calls searchByKeywords with the shared page
 * and size fields. isRefresh then decides whether the results replace or extend the adapter's
 * rows. New searches reset paging and clear the static CaseRecycleAdapter.mMap, and onDestroyView
 * resets that map and seachStr too.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.CaseRecycleAdapter;
import cn.edu.pellazo.ai_teacher.entity.CaseListEntity;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.SolrService;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.view.MyRecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 案例列表界面
 */
public class YurenCaseFragment extends Fragment {

    /**
     * Static, so it is shared by every instance and outlives the view. Only searchData sets it
     * true, when the box holds text; searchData and onDestroyView reset it to false.
     */
    public static Boolean seachStr = false;
    @BindView(R.id.learn_case_search_view)
    EditText searchView;
    @BindView(R.id.learn_case_search_button)
    TextView searchButton;  //搜索按钮
    SwipyRefreshLayout swipeRefreshLayout;
    @BindView(R.id.edit_tag_count)
    TextView editTagCount;
    @BindView(R.id.learn_case_recycler_view)
    MyRecyclerView recyclerView;
    @BindView(R.id.tv_seach_clear)
    TextView tv_seach_clear;
    @BindView(R.id.rl_none)
    RelativeLayout rlNone;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;//ScrollView


    /*recyclerView适配器adapter参数*/
    private CaseRecycleAdapter recyclerAdapter;
    List<CaseListEntity.Resource> mList = new ArrayList<>();//案例列表显示数据集合


    /**
     * Page index for the next request, starting at 1. Top refresh and searchData reset it, pull-up
     * load increments it, and a failed load-more decrements it again.
     */
    private int page = 1;
    private int size = 50;

    /**
     * True when the next result should replace the list (first load, top refresh, search). False
     * for load-more, where rows are appended and a failure rolls page back.
     */
    boolean isRefresh = true; //是否是下拉刷新

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.yuren_case_fragment_layout, container, false);

        initView(view);

        init_recycler();//初始化列表相关

        init_search_view();  //初始化搜索布局

        init_search_button();//初始化搜索按钮

        // The first load uses page 1, size 50 and isRefresh true from the field initializers.
        search("*:*");//执行请求函数

        return view;
    }

    private void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.learn_case_srl);
        searchView = view.findViewById(R.id.learn_case_search_view);
        searchButton = view.findViewById(R.id.learn_case_search_button);
        editTagCount = view.findViewById(R.id.edit_tag_count);
        recyclerView = view.findViewById(R.id.learn_case_recycler_view);
        tv_seach_clear = view.findViewById(R.id.tv_seach_clear);
        rlNone = view.findViewById(R.id.rl_none);
    }

    /**
     * 初始化列表相关参数
     */
    private void init_recycler() {
        //设置下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP is a pull-down and restarts from page 1. Any other direction counts as
                // load-more, e.g. page 3 becomes 4.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    isRefresh = true;
                    page = 1;   //下拉刷新,查询页码改变
                    size = 50;
                } else {
                    isRefresh = false;

                    page = page + 1; //上拉加载,查询页码改变
                }
                // Reuses the current box text so paging continues the same query, and an empty box
                // falls back to "*:*". Unlike searchData, this path leaves mMap and seachStr as
                // they are.
                String condition = searchView.getText().toString();
                if (condition == null || condition.equals("")) {
                    condition = "*:*";
                }

                search(condition);
            }
        });

        //子条列表数据
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        //将数据源和列表相关联,绘制列表
        recyclerAdapter = new CaseRecycleAdapter(getActivity(), new ArrayList<CaseListEntity.Resource>());
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * 搜索方法内容
     */
    private void searchData() {
        // Resets paging before querying so a new keyword starts at page 1 and replaces the current
        // rows instead of appending.
        isRefresh = true;
        page = 1;
        size = 50;
        seachStr = false;
        // Replaces the adapter's static map with an empty one on every new search, whether or not
        // there is a keyword.
        CaseRecycleAdapter.mMap = new HashMap<>();
        if (searchView.getText() != null && !searchView.getText().toString().isEmpty()) {
            String condition = searchView.getText().toString();
            seachStr = true;
            search(condition);
        } else {
            search("*:*");
        }
    }

    private void init_search_button() {
        //点击搜索
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchData();
            }
        });

        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press runs one search. Returning true
                // consumes the key; other keys pass through.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchData();//方法内容
                    return true;
                }
                return false;
            }
        });
        tv_seach_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides this button and shows 0/200; no
                // search is run.
                searchView.setText("");
            }
        });
    }

    private void init_search_view() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length including spaces, e.g. "abc " gives 4/200. The
                // clear button uses the trimmed length, so a box of only spaces hides it.
                editTagCount.setText(s.toString().length() + "/200");
                if (s.toString().trim() != null && s.toString().trim().length() > 0) {
                    tv_seach_clear.setVisibility(View.VISIBLE);
                } else {
                    tv_seach_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resets the static search state so a later view starts without the previous search's map
        // or flag.
        CaseRecycleAdapter.mMap = new HashMap<>();
        seachStr = false;

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Does nothing when no view has focus or the focused view has no window token.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            IBinder ib = view.getWindowToken();
            if (ib != null) {
                InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im.isActive()) {
                    im.hideSoftInputFromWindow(ib, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * 接口请求,获取列表数据后绘制列表
     */
    private void search(String condition) {
        // Runs for every request, including refresh and load-more.
        hideSoftInput();
        RetrofitClient.createAIApi(SolrService.class)
                .searchByKeywords(condition, page, size)
                .enqueue(new Callback<CaseListEntity>() {
                    @Override
                    public void onResponse(Call<CaseListEntity> call, Response<CaseListEntity> response) {
                        // A null body, as Retrofit returns for a non-2xx status, is handled like
                        // an empty result.
                        CaseListEntity caseListEntity = response.body();
                        if (caseListEntity != null && caseListEntity.getSearch_list() != null && caseListEntity.getSearch_list().size() > 0) {
                            // Old rows are cleared only once new rows have arrived. An empty
                            // refresh goes to the else branch instead.
                            if (isRefresh) { //下拉刷新,清除后刷新
                                recyclerAdapter.clearData();
                            }
                            recyclerAdapter.addFooterItem(caseListEntity.getSearch_list());
                            rlNone.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            // With page > 1, an empty page means load-more reached the end, so the
                            // existing rows stay and a toast reports that everything is loaded. On
                            // page 1, the list is cleared and rl_none is shown, e.g. for a keyword
                            // with no matches.
                            if (mList != null && mList.size() >= 0 && page > 1) { //上拉加载页码大于1,且后续没有数据
                                ToastUtil.getInstance().showToast("内容已全部加载");
                                swipeRefreshLayout.setRefreshing(false);

                            } else {//上拉加载无数据或者刚进入无数据,清除数据列表
                                //没有数据时，显示暂无数据
                                recyclerAdapter.clearData();
                                recyclerView.setVisibility(View.GONE);
                                rlNone.setVisibility(View.VISIBLE);
                            }

                        }

                        // Stops the refresh indicator in every response case.
                        swipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onFailure(Call<CaseListEntity> call, Throwable t) {
                        // Only load-more rolls back its increment, e.g. a failed request for page
                        // 4 leaves page at 3 so the next pull retries page 4. A failed refresh
                        // keeps the old rows visible.
                        if (!isRefresh) {
                            page = page - 1; //上拉加载失败,页码退回
                        }
                        rlNone.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        ToastUtil.getInstance().showToast(R.string.net_request_error);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


}
