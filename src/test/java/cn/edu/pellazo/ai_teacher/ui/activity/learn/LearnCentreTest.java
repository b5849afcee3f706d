/*
 * Runs the learning centre against the local server for a signed-in teacher. It covers entry from
 * home with the one-time guide, the teaching-age profile check, topic charts in a WebView, FAQ
 * search, course videos and the term catalogue pages. Screens are started by the code under test
 * and then opened from Robolectric's next-started intent in tap(), so each test walks them in
 * order. Chart pages are checked through ShadowWebView: the test fires onPageFinished by hand and
 * waits for the javascript: URL carrying the chart data. Term meanings are read from the latest
 * popup window.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.ui.activity.NewMainActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.media.VideoActivity;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learning centre, its topic charts, FAQ search, course videos and term pages. */
@RunWith(RobolectricTestRunner.class)
public class LearnCentreTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer(0);
        AppHost.signIn("13800000001", "Teacher123");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Clicks the view and opens the activity the click started. */
    private static Activity tap(View view) throws Exception {
        // The opened activity comes from the shadow application's queue of started intents, so the
        // click's intent must be the next unread one.
        view.performClick();
        return AppHost.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity tap(Activity from, int id) throws Exception {
        return tap(from.findViewById(id));
    }

    private static LearnActivity learn() throws Exception {
        return (LearnActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LearnActivity.class));
    }

    /**
     * Waits up to 5 s for the latest toast to equal text, and reports whether it did.
     */
    private static boolean toasts(String text) {
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns an empty string while no popup exists, so equals checks inside waitFor keep polling
     * instead of failing on null.
     */
    private static String popup(int id) {
        return popup() == null ? "" : ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensTheLearnCentreAndItsGuideShowsUntilKnown() throws Exception {
        Activity home = AppHost.follow(AppHost.launch(), 2000);
        assertTrue(AppHost.screen(home), home instanceof NewMainActivity);
        Activity learn = tap(home, R.id.rl_xuexizhongxin);
        assertTrue(learn instanceof LearnActivity);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.tv_know).performClick();      // one picture: 知道了 closes it
        assertFalse(guide.isShowing());

        learn();
        assertSame(guide, ShadowDialog.getLatestDialog());    // seen: no guide on the next visit
    }

    @Test
    public void aTeacherWithoutTeachingAgeIsAskedToCompleteTheProfileFirst() throws Exception {
        User user = UserPrefs.getInstance().getCurrentUser();
        // Teaching age 0 is saved to the stored user before launch, so the home tile meets an
        // incomplete profile.
        user.setTeaching_age(0);
        UserPrefs.getInstance().saveUser(user);
        Activity home = AppHost.follow(AppHost.launch(), 2000);
        home.findViewById(R.id.rl_xuexizhongxin).performClick();
        assertTrue(AppHost.waitFor(() -> popup() != null, 5000));    // also lets ButterKnife take clicks again
        assertNotNull(popup().getContentView().findViewById(R.id.tv_ok));
        // Nothing was started: the profile popup shows instead of the learn centre.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void topicPageDrawsTheStoredTreeAndANodeShowsItsMeaning() throws Exception {
        LearnActivity learn = learn();
        // The learn centre's own guide is dismissed first, so the topic page's guide becomes the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        ExternalEnvironmentActivity topic = (ExternalEnvironmentActivity) tap(learn, R.id.tv_wentixingwei);
        Dialog guide = ShadowDialog.getLatestDialog();
        for (int step = 0; step < 3; step++) {       // three guide pictures, 知道了 on each
            assertTrue(guide.isShowing());
            guide.findViewById(R.id.tv_know).performClick();
        }
        assertFalse(guide.isShowing());

        WebView web = topic.mWebview.getWebView();
        ShadowWebView page = shadowOf(web);
        // mWebview wraps the WebView, and its shadow records each loaded URL. The
        // problem-behaviour tile loads data_5.html.
        assertEquals("file:///android_asset/data_5.html", page.getLastLoadedUrl());
        // The page is not run, so onPageFinished is called by hand. The screen must then call
        // show_chart through a javascript: URL whose JSON tree has 问题行为 as root and includes the
        // 身体攻击 leaf.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        assertTrue(AppHost.waitFor(() -> page.getLastLoadedUrl().startsWith("javascript:show_chart('{\"name\":\"问题行为\""), 5000));
        assertTrue(page.getLastLoadedUrl().contains("{\"name\":\"身体攻击\"}"));

        // The page calls back through the interface registered as AndroidAIHaolaoshi. Invoking
        // getParamName by reflection acts as a node tap and must bring up a popup with that term's
        // name and meaning.
        Object bridge = page.getJavascriptInterface("AndroidAIHaolaoshi");
        bridge.getClass().getMethod("getParamName", String.class).invoke(bridge, "身体攻击");
        assertTrue(AppHost.waitFor(() -> popup(R.id.learn_term_info_content).equals("打、踢、推搡等直接伤害他人身体的行为。"), 5000));
        assertEquals("身体攻击", popup(R.id.learn_term_info_name));

        // the needs and the strategies pages ask their own endpoints
        int[] tiles = {R.id.tv_xuqiuqueshi, R.id.tv_yurenduice};
        String[] roots = {"基本需求", "育人对策分类"};
        for (int i = 0; i < tiles.length; i++) {
            ExternalEnvironmentActivity other = (ExternalEnvironmentActivity) tap(learn, tiles[i]);
            ShadowWebView otherPage = shadowOf(other.mWebview.getWebView());
            // The other two tiles load data_8.html and data_9.html (8 + i), and each must chart
            // its own root.
            assertEquals("file:///android_asset/data_" + (8 + i) + ".html", otherPage.getLastLoadedUrl());
            otherPage.getWebViewClient().onPageFinished(other.mWebview.getWebView(), otherPage.getLastLoadedUrl());
            String root = roots[i];
            assertTrue(AppHost.waitFor(() -> otherPage.getLastLoadedUrl().startsWith("javascript:show_chart('{\"name\":\"" + root + "\""), 5000));
        }
    }

    @Test
    public void faqSearchShowsTheAnswerOrSaysWhyNot() throws Exception {
        LearnActivity learn = learn();
        learn.tv_seach_faq.performClick();
        // Searching with an empty field gives the enter-content toast.
        assertTrue(toasts("请输入搜索内容"));

        learn.edit_faq.setText("学生打架了怎么处理");
        learn.tv_seach_faq.performClick();
        // A found answer shows ll_search_answer and hides the suggestion list ll_search_content.
        assertTrue(AppHost.waitFor(() -> learn.ll_search_answer.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, learn.ll_search_content.getVisibility());
        assertTrue(learn.tv_search_answer.getText().toString().startsWith("解答：先把双方分开"));
        learn.checkbox.performClick();
        assertEquals("收起", learn.checkbox.getText().toString());
        learn.checkbox.performClick();
        assertEquals("展开", learn.checkbox.getText().toString());

        learn.edit_faq.setText("新班主任如何做好班级管理");   // twelve lines: the page is scrolled down once
        learn.tv_seach_faq.performClick();
        assertTrue(AppHost.waitFor(() -> learn.tv_search_answer.getText().toString().startsWith("解答：1."), 5000));
        learn.checkbox.performClick();
        // Idling the main looper for a second runs any delayed work before the scroll position is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(learn.scrollView.getScrollY() > 0);
        learn.scrollView.scrollTo(0, 0);                        // the user scrolls up to read; later layouts leave it there
        learn.tv_search_answer.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the user's scroll and a new layout pass, scrollY must stay 0, so the page is not
        // scrolled down again on every layout.
        assertEquals(0, learn.scrollView.getScrollY());
        learn.checkbox.performClick();

        // Clearing hides the answer and brings the suggestions back.
        learn.tv_seach_clear.performClick();
        assertEquals(View.GONE, learn.ll_search_answer.getVisibility());
        assertEquals(View.VISIBLE, learn.ll_search_content.getVisibility());

        learn.edit_faq.setText("今天食堂吃什么");
        learn.tv_seach_faq.performClick();
        // An unknown question gives the no-answer toast, and the suggestions stay visible.
        assertTrue(toasts("该问题暂无回答"));
        assertEquals(View.VISIBLE, learn.ll_search_content.getVisibility());

        Set<String> answers = new HashSet<>();           // each suggested question finds its own answer
        for (int id : new int[]{R.id.tv_seach_content1, R.id.tv_seach_content2, R.id.tv_seach_content3,
                R.id.tv_seach_content4, R.id.tv_seach_content5, R.id.tv_seach_content6}) {
            // The answer is blanked before each tap, so the wait sees this tap's answer rather
            // than the previous one.
            learn.tv_search_answer.setText("");
            learn.findViewById(id).performClick();
            assertTrue(AppHost.waitFor(() -> learn.tv_search_answer.length() > 0, 5000));
            answers.add(learn.tv_search_answer.getText().toString());
        }
        // Six distinct texts show that no two suggestions share an answer.
        assertEquals(6, answers.size());
    }

    @Test
    public void courseTilesPlayTheirVideos() throws Exception {
        LearnActivity learn = learn();
        int[] tiles = {R.id.learn_center_course_1, R.id.learn_center_course_2, R.id.learn_center_course_3};
        String[] titles = {"如何建立良好的师生关系", "如何处理学生的叛逆", "学生早恋怎么办"};
        for (int i = 0; i < tiles.length; i++) {
            Activity video = tap(learn, tiles[i]);
            assertTrue(video instanceof VideoActivity);
            assertEquals(titles[i], ((TextView) video.findViewById(R.id.video_name)).getText().toString());
        }
    }

    @Test
    public void courseSearchFillsTheGridAndATapPlaysTheVideo() throws Exception {
        // startActivity only records the intent, which is then taken as the next started intent
        // and opened.
        CourseResourceActivity.startActivity(learn());
        CourseResourceActivity courses = (CourseResourceActivity) AppHost.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> courses.recyclerView.getAdapter().getItemCount() > 0, 5000));
        // The list is measured and laid out at 1080x1920 by hand, so that getChildAt(0) returns a
        // view to click.
        courses.recyclerView.measure(0, 0);
        courses.recyclerView.layout(0, 0, 1080, 1920);
        View item = courses.recyclerView.getChildAt(0);
        assertEquals("说服教育法示范课", ((TextView) item.findViewById(R.id.learn_resource_course_title)).getText().toString());
        Activity video = tap(item);
        assertEquals("说服教育法示范课", ((TextView) video.findViewById(R.id.video_name)).getText().toString());

        courses.searchButton.performClick();
        assertTrue(toasts("请输入搜索内容"));
        // A query with no result gives the not-found toast.
        courses.searchView.setQuery("没有这样的课", false);
        courses.searchButton.performClick();
        assertTrue(toasts("没有找到相关内容"));
        assertEquals(1, courses.recyclerView.getAdapter().getItemCount());   // the last list stays
    }

    private static void tapText(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the term, ignoring case. get(0)
        // throws if the term is not on the page.
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void termPagesShowTheMeaningOfATappedTerm() throws Exception {
        Activity ctx = learn();
        Class<?>[] pages = {ProblemBehaviorActivity.class, IndividualFeatureActivity.class, ReasonActivity.class};
        String[] terms = {"抑郁", "认知偏差", "孤儿"};   // each catalogue's terms stand in the graph
        Activity page = null;
        for (int i = 0; i < pages.length; i++) {
            // Each catalogue class has a static startActivity(Context), called by reflection so
            // all three pages share one loop.
            pages[i].getMethod("startActivity", Context.class).invoke(null, ctx);
            page = AppHost.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            tapText(page, terms[i]);
            String term = terms[i];
            // The popup must name the tapped term and show a non-empty meaning.
            assertTrue(AppHost.waitFor(() -> popup(R.id.learn_term_info_name).equals(term)
                    && popup(R.id.learn_term_info_content).length() > 0, 5000));
        }
    }
}
