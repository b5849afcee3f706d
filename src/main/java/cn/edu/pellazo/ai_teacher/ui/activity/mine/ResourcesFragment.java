/*
 * Displays one paged list of the current user's resources (text cases, questionnaires or question
 * answers), chosen by the type argument that getInstance stores. onCreateView binds the views,
 * reads the type and calls initView, which builds a ResourcesAdapter over the matching list field
 * and starts the first load. initData picks one of three fetchers. Each fetcher requests the
 * current page for the user's id from Neo4jService, then edits the shared list, notifies the
 * adapter, advances page and toggles the empty view. Pull-down reloads from page one, pull-up
 * loads the next page, and a row tap opens that record's detail screen.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.PageImpl;
import cn.edu.pellazo.ai_teacher.entity.mine.AnswerResult;
import cn.edu.pellazo.ai_teacher.entity.mine.MineFeatureEntity.MineType;
import cn.edu.pellazo.ai_teacher.entity.mine.QuestionnaireResult;
import cn.edu.pellazo.ai_teacher.entity.mine.TextCaseResult;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseFragment;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResourcesFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * three view fields below.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_resources)
    RecyclerView rvResources;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.refresh_layout)
    SwipyRefreshLayout refreshLayout;

    /**
     * Stays null if type matches no known kind; initView then shows only the empty view.
     */
    private ResourcesAdapter resourcesAdapter;

    /**
     * This is the next page to request, counting from 1. A full reload resets it to 1, and each
     * non-empty response advances it by one. Example: a first load that returns items moves it
     * from 1 to 2, so a pull-up requests page 2. If page 2 returns nothing it stays at 2, and the
     * next pull-up asks for page 2 again.
     */
    private int page = 1;
    /**
     * Overwritten from the arguments in onCreateView; this default applies only before that.
     */
    private int type = MineType.MINE_TYPE_RESOURCES_TEXT;

    /**
     * Create the fragment this way so the type sits in the arguments bundle, which the system
     * keeps when it recreates the fragment and which onCreateView reads.
     */
    public static ResourcesFragment getInstance(int type) {
        ResourcesFragment fragment = new ResourcesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MineType.MINE_RESOURCES_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        // Layout resource for this fragment; it must contain the ids bound below, or binding
        // throws.
        return R.layout.fragment_resources;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView, which uses all three view fields, and type must be
        // read before initView picks a list. The arguments must have been set, as getInstance
        // does, and getInt yields 0 if the key is absent.
        unbinder = ButterKnife.bind(this, rootView);
        type = getArguments().getInt(MineType.MINE_RESOURCES_TYPE);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null; network callbacks that arrive later touch those
        // nulls, and their catch blocks print the exception.
        unbinder.unbind();
    }

    private void initView() {
        // The adapter receives the fragment's own list object, so the callbacks' clear and addAll
        // calls change what it displays without a new adapter being built.
        switch (type) {
            case MineType.MINE_TYPE_RESOURCES_TEXT:
                resourcesAdapter = new ResourcesAdapter(context, lstText, type);
                break;
            case MineType.MINE_TYPE_RESOURCES_QUESTIONNAIRE:
                resourcesAdapter = new ResourcesAdapter(context, lstQuestionnaire, type);
                break;
            case MineType.MINE_TYPE_RESOURCES_ANSWER:
                resourcesAdapter = new ResourcesAdapter(context, lstQuestion, type);
                break;
        }
        // With no adapter there is no refresh listener and no request, so the empty view is all
        // that shows.
        if (resourcesAdapter == null) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            resourcesAdapter.setListener(onItemClickListener);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvResources.setLayoutManager(manager);
            rvResources.setAdapter(resourcesAdapter);
            //下拉刷新，上拉加载更多
            refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        initData(false);
                    } else {
                        initData(true);
                    }
                }
            });
            // Starts the first load as soon as the list is wired up.
            initData(false);
        }
    }

    /**
     * When upRefresh is false this is a full reload and page is reset to 1. When it is true, page
     * is kept, so the fetcher requests the page after the last non-empty one. Fetching is
     * asynchronous, and the request takes page as it is at call time.
     */
    private void initData(boolean upRefresh) {
        if (!upRefresh) {
            page = 1;
        }
        switch (type) {
            case MineType.MINE_TYPE_RESOURCES_TEXT:
                //文本案例
                getTextCase();
                break;
            case MineType.MINE_TYPE_RESOURCES_QUESTIONNAIRE:
                //问卷案例
                getQuestionnaireCase();
                break;
            case MineType.MINE_TYPE_RESOURCES_ANSWER:
                //问答案例
                getQuestionCase();
                break;
        }
    }

    /**
     * Shared with the adapter when type selects text cases; it must be edited in place, because
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<TextCaseResult> lstText = new ArrayList<>();

    /**
     * 文本案例
     */
    private void getTextCase() {
        // The request takes page as it stands now; the callback reads page again to decide between
        // replacing and appending.
        RetrofitClient.createApi(Neo4jService.class)
                .findCase(UserPrefs.getInstance().getCurrentUser().getId(), page)
                .enqueue(new Callback<PageImpl<TextCaseResult>>() {
                    @Override
                    public void onResponse(Call<PageImpl<TextCaseResult>> call, Response<PageImpl<TextCaseResult>> response) {
                        try {
                            // The spinner is stopped first so it ends whether or not the body is
                            // usable.
                            refreshLayout.setRefreshing(false);
                            // A failed status, or a missing body or content, leaves the list and
                            // page untouched; only the empty-view check below runs.
                            if (response.isSuccessful() && response.body() != null && response.body().getContent() != null) {
                                List<TextCaseResult> result = response.body().getContent();
                                // On page 1 a non-empty result replaces the list, and an empty one
                                // clears it and shows the empty view; later pages are appended.
                                if (page == 1) {
                                    if (result != null && result.size() > 0) {
                                        lstText.clear();
                                        resourcesAdapter.notifyDataSetChanged();
                                        lstText.addAll(result);
                                        resourcesAdapter.notifyDataSetChanged();
                                        llEmpty.setVisibility(View.GONE);
                                    } else {
                                        lstText.clear();
                                        resourcesAdapter.notifyDataSetChanged();
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    lstText.addAll(result);
                                    resourcesAdapter.notifyDataSetChanged();
                                }
                                // page advances only on a non-empty result, so an empty page is
                                // requested again on the next pull-up.
                                if (result != null && result.size() > 0) {
                                    page++;
                                }
                            }
                            // Runs on every response and sets the empty view from what the list
                            // now holds.
                            checkListText();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PageImpl<TextCaseResult>> call, Throwable t) {
                        try {
                            refreshLayout.setRefreshing(false);
                            // On failure the list and page are kept; the user sees a toast, and
                            // the empty view follows the items already shown.
                            ToastUtil.getInstance().showToast("获取文本案例失败，请重试。");
                            checkListText();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the empty view exactly when lstText has no items.
     */
    private void checkListText() {
        if (lstText != null && lstText.size() > 0) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared with the adapter when type selects questionnaires, and edited in place like lstText.
     */
    private List<QuestionnaireResult> lstQuestionnaire = new ArrayList<>();

    /**
     * 问卷案例
     */
    private void getQuestionnaireCase() {
        // Same flow as getTextCase, using previewQuestionnaire and lstQuestionnaire.
        RetrofitClient.createApi(Neo4jService.class)
                .previewQuestionnaire(UserPrefs.getInstance().getCurrentUser().getId(), page)
                .enqueue(new Callback<PageImpl<QuestionnaireResult>>() {
                    @Override
                    public void onResponse(Call<PageImpl<QuestionnaireResult>> call, Response<PageImpl<QuestionnaireResult>> response) {
                        try {
                            refreshLayout.setRefreshing(false);
                            if (response.isSuccessful() && response.body() != null && response.body().getContent() != null) {
                                List<QuestionnaireResult> result = response.body().getContent();
                                if (page == 1) {
                                    if (result != null && result.size() > 0) {
                                        lstQuestionnaire.clear();
                                        resourcesAdapter.notifyDataSetChanged();
                                        lstQuestionnaire.addAll(result);
                                        resourcesAdapter.notifyDataSetChanged();
                                        llEmpty.setVisibility(View.GONE);
                                    } else {
                                        lstQuestionnaire.clear();
                                        resourcesAdapter.notifyDataSetChanged();
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    lstQuestionnaire.addAll(result);
                                    resourcesAdapter.notifyDataSetChanged();
                                }
                                if (result != null && result.size() > 0) {
                                    page++;
                                }
                            }
                            checkListQuestionnaire();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PageImpl<QuestionnaireResult>> call, Throwable t) {
                        try {
                            refreshLayout.setRefreshing(false);
                            ToastUtil.getInstance().showToast("获取问卷案例失败，请重试。");
                            checkListQuestionnaire();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void checkListQuestionnaire() {
        if (lstQuestionnaire != null && lstQuestionnaire.size() > 0) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared with the adapter when type selects answers, and edited in place like lstText.
     */
    private List<AnswerResult> lstQuestion = new ArrayList<>();

    /**
     * 问答案例
     */
    private void getQuestionCase() {
        // Same flow as getTextCase, using feedback and lstQuestion.
        RetrofitClient.createApi(Neo4jService.class)
                .feedback(UserPrefs.getInstance().getCurrentUser().getId(), page)
                .enqueue(new Callback<PageImpl<AnswerResult>>() {
                    @Override
                    public void onResponse(Call<PageImpl<AnswerResult>> call, Response<PageImpl<AnswerResult>> response) {
                        try {
                            refreshLayout.setRefreshing(false);
                            if (response.isSuccessful() && response.body() != null && response.body().getContent() != null) {
                                List<AnswerResult> result = response.body().getContent();
                                if (page == 1) {
                                    if (result != null && result.size() > 0) {
                                        lstQuestion.clear();
                                        resourcesAdapter.notifyDataSetChanged();
                                        lstQuestion.addAll(result);
                                        resourcesAdapter.notifyDataSetChanged();
                                        llEmpty.setVisibility(View.GONE);
                                    } else {
                                        lstQuestion.clear();
                                        resourcesAdapter.notifyDataSetChanged();
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    lstQuestion.addAll(result);
                                    resourcesAdapter.notifyDataSetChanged();
                                }
                                if (result != null && result.size() > 0) {
                                    page++;
                                }
                            }
                            checkListQuestion();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PageImpl<AnswerResult>> call, Throwable t) {
                        try {
                            refreshLayout.setRefreshing(false);
                            ToastUtil.getInstance().showToast("获取问答失败，请重试。");
                            checkListQuestion();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void checkListQuestion() {
        if (lstQuestion != null && lstQuestion.size() > 0) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a tapped position to the list chosen by type and opens that record's detail activity.
     * The size check drops taps on positions the list no longer holds, and context must be an
     * Activity for the cast to succeed.
     */
    private ResourcesAdapter.OnItemClickListener onItemClickListener = new ResourcesAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {
            switch (type) {
                case MineType.MINE_TYPE_RESOURCES_TEXT:
                    if (pos < lstText.size()) {
                        ResourcesTextCaseDetailActivity.startActivity((Activity) context, lstText.get(pos));
                    }
                    break;
                case MineType.MINE_TYPE_RESOURCES_QUESTIONNAIRE:
                    if (pos < lstQuestionnaire.size()) {
                        QuestionnaireActivity.startActivity((Activity) context, lstQuestionnaire.get(pos));
                    }
                    break;
                case MineType.MINE_TYPE_RESOURCES_ANSWER:
                    if (pos < lstQuestion.size()) {
                        ResourcesQuestionDetailActivity.startActivity((Activity) context, lstQuestion.get(pos));
                    }
                    break;
            }
        }
    };

    /**
     * Tapping the empty view retries with upRefresh true, so page is not reset. After an empty or
     * failed first load page is still 1, so this re-requests the first page.
     */
    @OnClick(R.id.ll_empty)
    public void onViewClicked() {
        initData(true);
    }
}
