/*
 * Video search screen. Results from Neo4jService.find_video are shown in a two-column grid through
 * CourseRecycleAdapter. A search starts when the keyboard query is submitted, when the button is
 * pressed with non-empty text, and once on creation with an empty condition. Each non-empty result
 * replaces the grid's contents, while an empty result or a failure only shows a toast and leaves
 * the current list in place.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.CourseRecycleAdapter;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Video;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseResourceActivity extends BaseActivity {

    @BindView(R.id.learn_search_course)
    SearchView searchView;

    @BindView(R.id.learn_course_search_button)
    Button searchButton;

    @BindView(R.id.learn_course_srl)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.learn_course_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.course_toolbar)
    Toolbar courseToolbar;

    /**
     * Created in init_recycler with an empty list; every search callback writes into this single
     * adapter.
     */
    private CourseRecycleAdapter recyclerAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_resource_course;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CourseResourceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(courseToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The adapter has to exist before search runs, because its callback writes into
        // recyclerAdapter.
        init_recycler();
        init_search_view();
        init_search_button();
        // The empty condition is sent as is, so the grid is filled on open without any user input.
        search("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void init_recycler() {
        // Pull-to-refresh is disabled, so a pull gesture on the list starts no refresh.
        swipeRefreshLayout.setEnabled(false);

        // Two spans in vertical orientation, not reversed, so items fill rows of two from top to
        // bottom.
        recyclerView.setLayoutManager(new GridLayoutManager(this,
                2, LinearLayoutManager.VERTICAL, false));
        recyclerAdapter = new CourseRecycleAdapter(this, new ArrayList<Video>());
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void init_search_view() {
        // The SearchView is made non-focusable when the screen is set up.
        searchView.setFocusable(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String condition) {
                search(condition);
                // Returning true marks the submit as handled, so the SearchView runs no default
                // submit action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves text changes to the SearchView's default handling, so
                // nothing is searched while the user types.
                return false;
            }
        });
    }

    private void init_search_button() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty query is rejected with a toast, so the button never sends an
                // empty condition; only the call in onCreate does that.
                if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                    search(searchView.getQuery().toString());
                } else {
                    ToastUtil.getInstance().showToast(getString(R.string.search_no_query));
                }
            }
        });
    }

    /**
     * Hides the soft keyboard, then sends the condition asynchronously.
     */
    private void search(String condition) {
        hideSoftInput();
        RetrofitClient.createAIApi(Neo4jService.class).find_video(condition).enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                List<Video> videos = response.body();
                // A missing body (for example a non-2xx reply) and an empty list are handled the
                // same way: a no-data toast, with the previous results kept.
                if (videos == null || videos.isEmpty()) {
                    ToastUtil.getInstance().showToast(getString(R.string.search_no_data));
                } else {
                    // The adapter is cleared before the new videos are added, so results from an
                    // earlier search don't stay in the grid.
                    recyclerAdapter.clearData();
                    recyclerAdapter.addFooterItem(videos);
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                // A network failure shows a request-error toast and leaves the grid unchanged.
                ToastUtil.getInstance().showToast(R.string.net_request_error);
            }
        });
    }
}
