/*
 * Tests the 我的资源 screen and its three tab pages against a local server that is started and stopped
 * around each test. Each page is a ResourcesFragment found by its type argument: types 201 to 203
 * match tab indexes 0 to 2. A page counts as loaded once its list has rows or its empty view
 * shows. The tests open each tab's first item, fill a list past one page of ten and pull up for
 * the rest, and check the failure toasts with the server down.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.WriteCaseRequest;
import cn.edu.pellazo.ai_teacher.entity.mine.TextCaseResult;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的资源, its three lists and the detail each item opens. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesActivityTest {
    @Before
    public void setUp() {
        AppHost.startServer(0);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static ResourcesActivity open(String user, String pwd) throws Exception {
        // Signing in before opening makes the screen load that account's resources.
        AppHost.signIn(user, pwd);
        return (ResourcesActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ResourcesActivity.class));
    }

    /** The page of that type (201, 202, 203) while it has its view, or null. */
    private static ResourcesFragment page(ResourcesActivity resources, int type) {
        for (Fragment f : resources.getSupportFragmentManager().getFragments()) {
            // A fragment with no view is skipped, so a page is returned only while its views can
            // be read.
            if (f.getArguments().getInt("type") == type && f.getView() != null) {
                return (ResourcesFragment) f;
            }
        }
        return null;
    }

    /** Has the page loaded: a list or the empty view. */
    private static boolean loaded(ResourcesFragment page) {
        // A null page counts as not loaded, which lets waitFor poll before the fragment exists.
        return page != null && (page.rvResources.getChildCount() > 0 || page.llEmpty.getVisibility() == View.VISIBLE);
    }

    /** Taps the segment and returns its page once the page has loaded. */
    private static ResourcesFragment tab(ResourcesActivity resources, int index) {
        // Tab index 0, 1 or 2 maps to type 201, 202 or 203. The page is looked up again after the
        // wait, because it may not have existed before the tap.
        resources.mTabLayout.getChildAt(index).performClick();
        assertTrue(AppHost.waitFor(() -> loaded(page(resources, 201 + index)), 5000));
        return page(resources, 201 + index);
    }

    /** Taps the first row of the page's list and opens the screen it starts. */
    private static Activity openFirst(ResourcesFragment page) throws Exception {
        page.rvResources.getChildAt(0).performClick();
        // The intent the row started is taken from the application's shadow and opened through
        // AppHost to get the detail screen.
        return AppHost.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String title(ResourcesFragment page, int row) {
        return ((TextView) page.rvResources.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void eachSegmentListsMyResourcesAndOpensTheirDetails() throws Exception {
        ResourcesActivity resources = open("13800000001", "Teacher123");

        ResourcesFragment texts = tab(resources, 0);
        assertEquals("一次成功的家访", title(texts, 0));
        Activity text = openFirst(texts);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(text).contains("记录一次与学生家长面谈的经过与收获。")
                && AppHost.screen(text).contains("王老师"), 5000));
        // The detail screen got the whole case as a serializable extra. Its id is read back so the
        // id-only starter can be tried, and it must load the same text.
        String id = String.valueOf(((TextCaseResult) text.getIntent().getSerializableExtra(ResourcesTextCaseDetailActivity.CASE)).getId());
        ResourcesTextCaseDetailActivity.startActivity(resources, id);  // the id-only starter
        Activity byId = AppHost.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> AppHost.screen(byId).contains("记录一次与学生家长面谈的经过与收获。"), 5000));

        ResourcesFragment questionnaires = tab(resources, 1);
        assertEquals(1, questionnaires.rvResources.getAdapter().getItemCount());
        QuestionnaireActivity detail = (QuestionnaireActivity) openFirst(questionnaires);
        assertEquals("问卷详情", detail.tvTitle.getText().toString());
        WebView web = detail.mWebview.getWebView();
        String url = "http://aiteacher.example:80/html/questions/detailPage.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView records the loaded URL but runs no page, so onPageFinished is called
        // by hand. The JavaScript it triggers must carry the questionnaire as JSON with its
        // family_structure and id.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"family_structure\":\"单亲家庭\"") && js.contains("\"id\":1"));

        ResourcesFragment answers = tab(resources, 2);
        assertEquals("学生沉迷手机游戏怎么办？", title(answers, 0));
        Activity answer = openFirst(answers);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(answer).contains("先了解孩子玩游戏的原因")
                && AppHost.screen(answer).contains("王老师"), 5000));
    }

    @Test
    public void anEmptyListRetriesOnTapAndPullingUpLoadsTheNextPage() throws Exception {
        ResourcesActivity resources = open("13800000002", "Parent4567");
        ResourcesFragment texts = tab(resources, 0);
        assertEquals(View.VISIBLE, texts.llEmpty.getVisibility());

        Neo4jService api = RetrofitClient.createApi(Neo4jService.class);
        // Eleven cases are saved with creator_id 2, each with a 500-character description. For i =
        // 11 the title character is 壹, giving 我的第壹个案例.
        for (int i = 1; i <= 11; i++) {
            WriteCaseRequest c = new WriteCaseRequest();
            c.setTitle("我的第" + "一二三四五六七八九十壹".charAt(i - 1) + "个案例");
            c.setDescription(new String(new char[500]).replace('\0', '字'));
            c.setCreator_id("2");
            assertTrue(api.saveCase(c).execute().body().isSuccess());
        }
        // Tapping the empty view retries the load. The first load holds 10 rows with the last
        // saved case on top, so one case is left for the next page.
        texts.llEmpty.performClick();
        assertTrue(AppHost.waitFor(() -> texts.rvResources.getAdapter().getItemCount() == 10, 5000));
        assertEquals(View.GONE, texts.llEmpty.getVisibility());
        assertEquals("我的第壹个案例", title(texts, 0));

        // The layout's private mListener is read by reflection and called with BOTTOM, as a
        // pull-up would do. This must load the 11th case.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(texts.refreshLayout)).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        assertTrue(AppHost.waitFor(() -> texts.rvResources.getAdapter().getItemCount() == 11, 5000));
    }

    @Test
    public void aFailedLoadShowsTheListsMessageAndTheEmptyView() throws Exception {
        ResourcesActivity resources = open("13800000002", "Parent4567");
        AppHost.serverDown();
        tab(resources, 1);  // all three pages are open and have loaded (failed) once
        assertTrue(AppHost.waitFor(() -> loaded(page(resources, 201)) && loaded(page(resources, 203)), 5000));
        // Only the first two pages are checked, each against its own failure message. Toasts are
        // reset first so the wait sees a new one.
        String[] messages = {"获取文本案例失败，请重试。", "获取问卷案例失败，请重试。"};
        for (int i = 0; i < 2; i++) {
            ResourcesFragment page = page(resources, 201 + i);
            ShadowToast.reset();
            page.llEmpty.performClick();
            assertTrue(AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // After a failed retry the empty view stays visible, so it can be tapped again.
            assertEquals(View.VISIBLE, page.llEmpty.getVisibility());
        }
    }
}
